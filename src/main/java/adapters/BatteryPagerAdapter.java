/*
 * Builds the fragment for each of the three pages of one quantity's day charts. getItem switches
 * first on mode and then on position. getCount is 3, so the pager only asks for positions 0 to 2,
 * and any position past 1 falls to the last branch. Every fragment gets the same FontManager
 * before it is returned. The field that receives it has a different name across the chart classes
 * (fontProvider, typefaceProvider, typefaces), so each branch sets its own.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chart.ChartFragment;
import app.chart.ChartFragment2;
import app.chart.DayChartFragment;
import app.chart.FillLineChartFragment;
import app.chart.MarkedChartFragment;
import app.chart.MarkedChartFragment2;
import app.chart.MarkedLineChartFragment;
import app.chart.NightChartFragment;
import app.chart.PlainChartFragment;
import app.chart.SimpleChartFragment;
import app.chart.SimpleLineChartFragment;
import app.chart.SplitLineChartFragment;
import app.chart.TemperatureChartFragment;
import app.chart.ThreeSeriesChartFragment;
import app.chart.TwoSeriesChartFragment;
import app.chart.style2.FontManager;

/**
 * The three day charts of one quantity: mode 0 power, 1 current, 2 level, 3 temperature,
 * 4 voltage. Page 0 plots the day before yesterday, 1 yesterday and 2 today (each fragment takes
 * its list from BatteryValuesCallback).
 */
public final class BatteryPagerAdapter extends FragmentPagerAdapter {
    /**
     * One instance shared by every fragment this adapter builds, not one per page.
     */
    public final FontManager fontManager;
    /**
     * Chooses the quantity; any value outside 0 to 3, not only 4, takes the default branch.
     */
    public final int mode;

    public BatteryPagerAdapter(FragmentManager fm, FontManager fontManager, int mode) {
        super(fm);
        this.fontManager = fontManager;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        FontManager fonts = this.fontManager;
        // Example: mode 2 with position 1 gives a NightChartFragment whose typefaces field holds
        // this adapter's fonts.
        switch (mode) {
            case 0:
                if (position == 0) {
                    ChartFragment f = new ChartFragment();
                    f.fontProvider = fonts;
                    return f;
                } else if (position == 1) {
                    PlainChartFragment f = new PlainChartFragment();
                    f.fontProvider = fonts;
                    return f;
                } else {
                    MarkedChartFragment f = new MarkedChartFragment();
                    f.fontProvider = fonts;
                    return f;
                }
            case 1:
                if (position == 0) {
                    FillLineChartFragment f = new FillLineChartFragment();
                    f.typefaceProvider = fonts;
                    return f;
                } else if (position == 1) {
                    SplitLineChartFragment f = new SplitLineChartFragment();
                    f.typefaceProvider = fonts;
                    return f;
                } else {
                    MarkedLineChartFragment f = new MarkedLineChartFragment();
                    f.typefaceProvider = fonts;
                    return f;
                }
            case 2:
                if (position == 0) {
                    SimpleLineChartFragment f = new SimpleLineChartFragment();
                    f.typefaceProvider = fonts;
                    return f;
                } else if (position == 1) {
                    NightChartFragment f = new NightChartFragment();
                    f.typefaces = fonts;
                    return f;
                } else {
                    DayChartFragment f = new DayChartFragment();
                    f.typefaces = fonts;
                    return f;
                }
            case 3:
                if (position == 0) {
                    TemperatureChartFragment f = new TemperatureChartFragment();
                    f.typefaces = fonts;
                    return f;
                } else if (position == 1) {
                    TwoSeriesChartFragment f = new TwoSeriesChartFragment();
                    f.fontProvider = fonts;
                    return f;
                } else {
                    ThreeSeriesChartFragment f = new ThreeSeriesChartFragment();
                    f.fontProvider = fonts;
                    return f;
                }
            // Mode 4 (voltage) and every unknown mode land here.
            default:
                if (position == 0) {
                    SimpleChartFragment f = new SimpleChartFragment();
                    f.fontProvider = fonts;
                    return f;
                } else if (position == 1) {
                    ChartFragment2 f = new ChartFragment2();
                    f.fontProvider = fonts;
                    return f;
                } else {
                    MarkedChartFragment2 f = new MarkedChartFragment2();
                    f.fontProvider = fonts;
                    return f;
                }
        }
    }
}
