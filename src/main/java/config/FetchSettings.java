/*
 * Holds the minimum fetch interval, 3600 by default; the second constructor copies it from a
 * filled-in instance.
 */
package config;

/** Settings of the remote-settings fetch (built from a filled-in instance). */
public final class FetchSettings {
    public long minimumFetchInterval = 3600L;

    public FetchSettings() {
    }

    public FetchSettings(FetchSettings builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
