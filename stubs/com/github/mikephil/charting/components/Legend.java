// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: where the legend sits (the code turns it off or leaves it unlabeled; the stand-in charts draw no legend, so the placement is not kept).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    /**
     * Ignored here, as are the next setters; MPAndroidChart's Legend stores each value.
     */
    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDrawInside(boolean value) {
    }
}
