/*
 * Builds a new SimpleDateFormat on each call, so concurrent callers share no formatter state;
 * Locale.US keeps the digits ASCII.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String currentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
