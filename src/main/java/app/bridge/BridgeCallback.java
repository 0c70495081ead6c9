package app.bridge;

/**
 * What a BridgeConfig reports to; held as the config's callback.
 */
public interface BridgeCallback {
}
