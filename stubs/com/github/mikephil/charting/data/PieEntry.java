// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry: one slice's value (kept as y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
