/*
 * Picks the owning fragment's class by mode, 0, 1 or any other value, and reads that fragment's
 * unit flag on each call. The passed fragment must match its mode, or the cast fails.
 */
package app.chart;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.Locale;

// Formats axis values as temperatures in the unit chosen by the owning fragment
public final class UnitAxisFormatter extends IndexAxisValueFormatter {
    public final int mode;
    public final Fragment fragment;
    public UnitAxisFormatter(Fragment fragment, int Mode){
        mode = Mode;
        this.fragment = fragment;
    }
    @Override
    public final String getFormattedValue(float value) {
        String temperatureUnit;
        switch (mode){
            // temperature chart
            case 0:
                temperatureUnit = ((TemperatureChartFragment)fragment).celsius ? "%.1f°C" : "%.1f°F";
                // Example: 21.5 in Celsius gives "21.5°C" with one decimal in the default locale,
                // while 0 gives an empty label.
                return value != 0 ? String.format(Locale.getDefault(), temperatureUnit, value) : "";
            case 1:
                temperatureUnit = ((ThreeSeriesChartFragment)fragment).metric ? "%.1f°C" : "%.1f°F";
                return value != 0 ? String.format(Locale.getDefault(), temperatureUnit, value) : "";
            default:
                temperatureUnit = ((TwoSeriesChartFragment)fragment).metric ? "%.1f°C" : "%.1f°F";
                return value != 0 ? String.format(Locale.getDefault(), temperatureUnit, value) : "";
        }
    }
}
