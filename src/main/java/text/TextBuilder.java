/*
 * Static helper; the builder it returns is new and unshared, so the caller may keep appending to
 * it.
 */
package text;

/**
 * Starts a StringBuilder from two pieces, for texts that the caller goes on appending to.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
