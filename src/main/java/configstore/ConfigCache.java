/*
 * Immutable wrapper of one TaskResult, which may be null; ParameterHandler holds two of these,
 * activated and defaults.
 */
package configstore;

/**
 * Holds one set of remote-config values; getCached() is null when there is none.
 */
public final class ConfigCache {
    private final TaskResult cached;

    public ConfigCache(TaskResult cached) {
        this.cached = cached;
    }

    public TaskResult getCached() {
        return cached;
    }
}
