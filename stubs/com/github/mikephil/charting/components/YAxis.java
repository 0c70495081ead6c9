// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a vertical axis of a LineChart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
