/*
 * A Callable that, when called, points RemoteConfig at a new FetchSettings.
 */
package config;

import java.util.concurrent.Callable;

/** Task run on RemoteConfig.executor; kind 1 applies new fetch settings. */
public final class FetchTask implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final FetchSettings settings;

    public FetchTask(int kind, RemoteConfig config, FetchSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only the reference is swapped, so later reads of config.settings see this instance; null
        // is returned because Callable<Void> requires it.
        config.settings = settings;
        return null;
    }
}
