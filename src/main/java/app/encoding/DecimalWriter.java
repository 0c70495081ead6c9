/*
 * Formats bytes, shorts, ints and longs as unsigned base-10 text. The text goes to writeAlt when
 * useAltSink is true and to write otherwise; both are inherited from PrefsHolder.
 */
package app.encoding;

import output.PrefsHolder;
import output.TextWriter;

public final class DecimalWriter extends PrefsHolder {

    public final boolean useAltSink;

    public DecimalWriter(TextWriter format, boolean useAltSink) {
        super(format);
        this.useAltSink = useAltSink;
    }

    @Override
    public final void writeByte(byte byteValue) {
        // Masking with 255 reads the byte as unsigned, so (byte) -1 is written as 255.
        if (this.useAltSink) {
            String value = String.valueOf((byteValue & 255));
            writeAlt(value);
            return;
        }
        String value = String.valueOf((byteValue & 255));
        write(value);
    }

    @Override
    public final void writeInt(int intValue) {
        if (this.useAltSink) {
            // Widening and masking keep the low 32 bits as an unsigned value, so -1 becomes
            // 4294967295.
            String value = Long.toString((long) intValue & 0xFFFFFFFFL, 10);
            writeAlt(value);
            return;
        }
        String value = Long.toString((long) intValue & 0xFFFFFFFFL, 10);
        write(value);
    }

    @Override
    public final void writeLong(long longValue) {
        int start = 63;
        String value = "0";
        if (longValue != 0L) {
            if (longValue > 0L) {
                value = Long.toString(longValue, 10);
            } else {
                // Negative values are written as unsigned 64-bit numbers.
                char[] digits = new char[64];
                // An unsigned shift followed by division by 5 gives the unsigned quotient by 10.
                // For -1, read as 2^64-1, this yields 1844674407370955161.
                long quotient = (longValue >>> 1) / 5;
                long radix = 10;
                // The wrapped product makes the difference equal to the last digit, 5 for -1. The
                // loop then prepends the quotient's digits from the right, giving
                // 18446744073709551615 in 20 of the 64 slots.
                digits[63] = Character.forDigit((int) (longValue - quotient * radix), 10);
                for (; quotient > 0L; quotient /= radix) {
                    start--;
                    digits[start] = Character.forDigit((int) (quotient % radix), 10);
                }
                value = new String(digits, start, 64 - start);
            }
        }
        if (this.useAltSink) {
            writeAlt(value);
            return;
        }
        write(value);
    }

    @Override
    public final void writeShort(short shortValue) {
        if (this.useAltSink) {
            // Masking with 0xFFFF reads the short as unsigned, so (short) -1 is written as 65535.
            String value = String.valueOf((shortValue & 0xFFFF));
            writeAlt(value);
            return;
        }
        String value = String.valueOf((shortValue & 0xFFFF));
        write(value);
    }
}
