// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.IndexAxisValueFormatter: the formatter base app/chart/UnitAxisFormatter extends.
package com.github.mikephil.charting.formatter;

/**
 * Holds no labels, so values format as plain numbers, unlike MPAndroidChart's, which maps indices
 * to labels.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
}
