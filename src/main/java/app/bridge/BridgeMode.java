/*
 * Bridge modes whose toString returns a lowercase label: native, javascript or none.
 */
package app.bridge;

public enum BridgeMode {

    NATIVE("native"),

    JAVASCRIPT("javascript"),

    NONE("none");

    public final String label;

    BridgeMode(final String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
