/*
 * Every write passes through to the single TextWriter given at construction, and all number forms
 * funnel into write rather than into the writer.
 */
package output;

/**
 * Writes values as text through a TextWriter. write passes the text on as it is, writeAlt quoted;
 * the number forms write the signed decimal, which DecimalWriter overrides.
 */
public class PrefsHolder {
    public final TextWriter writer;

    public PrefsHolder(TextWriter writer) {
        this.writer = writer;
    }

    /**
     * Each number form turns the value into its signed decimal text and routes it through write,
     * so an override of write also changes numbers; e.g. byte -1 writes "-1", not "255".
     */
    public void writeByte(byte value) {
        write(String.valueOf(value));
    }

    public void writeShort(short value) {
        write(String.valueOf(value));
    }

    public void writeInt(int value) {
        write(String.valueOf(value));
    }

    public void writeLong(long value) {
        write(String.valueOf(value));
    }

    public void write(String text) {
        writer.write(text);
    }

    public void writeAlt(String text) {
        writer.writeQuoted(text);
    }
}
