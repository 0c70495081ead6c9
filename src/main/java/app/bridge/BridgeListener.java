package app.bridge;

/**
 * What a BridgeConfig notifies; held as the config's listener.
 */
public interface BridgeListener {
}
