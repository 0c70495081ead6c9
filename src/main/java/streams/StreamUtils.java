/*
 * Drains a stream byte by byte until end of stream and then closes it; an IOException while
 * reading or closing is swallowed, so callers get no signal of failure.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /** Reads the stream to its end and closes it. */
    public static void processStream(InputStream stream) {
        try {
            while (stream.read() != -1) {
            }
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
