/*
 * Immutable bridge settings: a callback, a listener, primary and fallback BridgeMode values and an
 * enabled flag. A null fallback is replaced by BridgeMode.NONE, so readers never see it as null.
 */
package app.bridge;

public final class BridgeConfig {

    public final BridgeCallback callback;
    public final BridgeListener listener;
    public final BridgeMode primaryMode;
    public final BridgeMode fallbackMode;
    public final boolean enabled;

    public BridgeConfig(final BridgeCallback callback, final BridgeListener listener,
                        final BridgeMode primaryMode, final BridgeMode fallbackMode,
                        final boolean enabled) {
        this.callback = callback;
        this.listener = listener;
        this.primaryMode = primaryMode;
        // A missing fallback mode is stored as NONE
        this.fallbackMode = (fallbackMode != null) ? fallbackMode : BridgeMode.NONE;
        this.enabled = enabled;
    }
}
