/*
 * Each date method counts back whole days from the current day on the device clock and formats the
 * result; isEditable is a separate check on a text field.
 */
package status;

import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the three stored history days, as a fixed key (display false, what the service
 * compares to know the day changed) or as a title in the user's locale (display true).
 */
public final class BatteryStatusFormatter {

    public static String todayDate(boolean display) {
        return date(0, display);
    }

    public static String yesterdayDate(boolean display) {
        return date(1, display);
    }

    public static String beforeYesterdayDate(boolean display) {
        return date(2, display);
    }

    public static String date(int daysBack, boolean display) {
        Calendar calendar = Calendar.getInstance();
        // Adding -daysBack to DAY_OF_YEAR rolls across month and year ends; e.g. the first of
        // March minus 1 gives the last day of February.
        calendar.add(Calendar.DAY_OF_YEAR, -daysBack);
        // The key pattern uses Locale.US so stored keys keep ASCII digits and the same form
        // whatever the device language; the display pattern follows the device locale, so weekday
        // and month names appear in the user's language.
        String pattern = display ? "EEE, dd MMM yyyy" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, display ? Locale.getDefault() : Locale.US).format(calendar.getTime());
    }

    /** A text field takes typing only while it has a key listener. */
    public static boolean isEditable(EditText view) {
        return view.getKeyListener() != null;
    }
}
