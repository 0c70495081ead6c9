// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: which entry is selected (for a pie, the slice's index as x).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
