/*
 * Bridge types whose toString returns a lowercase label: html, native or javascript.
 */
package app.bridge;

public enum BridgeType {

    HTML("html"),

    NATIVE("native"),

    JAVASCRIPT("javascript");

    public final String label;

    BridgeType(final String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
