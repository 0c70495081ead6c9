// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: range, lines, grid and labels of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float axisMinimum = Float.NaN;
    public float axisMaximum = Float.NaN;
    public int axisLineColor = Color.GRAY;
    public boolean drawAxisLine = true;
    public int gridColor = Color.LTGRAY;
    public float gridLineWidth = 1f;
    public DashPathEffect gridDash;
    public boolean drawGridLines = true;
    public boolean drawGridLinesBehindData = true;
    public boolean drawLabels = true;
    public ValueFormatter valueFormatter;

    /**
     * Only stores the value; MPAndroidChart's setAxisMinimum also marks the minimum as custom, so
     * the axis stops taking it from the data, and setAxisMaximum does likewise for the maximum.
     */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        drawGridLinesBehindData = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String format(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }
}
