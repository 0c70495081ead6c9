// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet: the slices of a pie and the gaps between them.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public float sliceSpace;
    public float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Kept as given; MPAndroidChart clamps to 0–20 dp and converts to pixels.
     */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
