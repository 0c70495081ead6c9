/*
 * Immutable wrapper that keeps the one BridgeHost given at construction.
 */
package app.bridge;

public final class BridgeHolder {

    public final BridgeHost host;

    public BridgeHolder(final BridgeHost host) {
        this.host = host;
    }
}
