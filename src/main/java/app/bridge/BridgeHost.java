package app.bridge;

/**
 * The host that a BridgeHolder wraps.
 */
public interface BridgeHost {
}
