/*
 * Two-method sink: one call passes text unchanged, the other asks for it in quoted form.
 */
package output;

/**
 * Where PrefsHolder writes text: as it is, or quoted.
 */
public interface TextWriter {
    void write(String text);

    void writeQuoted(String text);
}
