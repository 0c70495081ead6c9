// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis: the horizontal axis of a LineChart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /** LineChart draws the labels at the bottom, the one position the code asks for. */
    public void setPosition(XAxisPosition position) {
    }
}
