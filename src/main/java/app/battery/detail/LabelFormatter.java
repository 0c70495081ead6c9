/*
 * Turns an axis value into its label using the unit of the mode. The result is whole milliamps,
 * watts to one decimal, a rounded percentage, volts to two decimals, or an hour as "HH:00", all
 * formatted in the default locale.
 */
package app.battery.detail;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Axis labels of the battery charts; the mode is the axis it serves: the y axes of current
 * (0, 8, 10, 12, mA), power (2, 4, 6, W), level (14, 16, 18, %) and voltage (23, 25, 27, V)
 * charts, and every other mode the hour-of-day x axes.
 */
public final class LabelFormatter extends ValueFormatter {
    public final int mode;

    public LabelFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (mode) {
            case 0:
            case 8:
            case 10:
            case 12:
                // The cast truncates rather than rounds, so 250.9 gives "250mA".
                return String.format(Locale.getDefault(), "%dmA", (long) value);
            case 2:
            case 4:
            case 6:
                return String.format(Locale.getDefault(), "%.1fW", value);
            case 14:
            case 16:
            case 18:
                // Math.round of a float gives an int, which %d accepts; 49.5 gives "50%".
                return String.format(Locale.getDefault(), "%d%%", Math.round(value));
            case 23:
            case 25:
            case 27:
                return String.format(Locale.getDefault(), "%.2fV", value);
            default:
                // Rounds to the nearest hour and pads to two digits: 13.6 gives "14:00" and 7
                // gives "07:00".
                return String.format(Locale.getDefault(), "%02d:00", Math.round(value));
        }
    }
}
