// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet: the entries and colours shared by line and pie data sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private List<Integer> colors = new ArrayList<>(List.of(0xFF8CEAFF));
    public boolean drawValues = true;
    public boolean drawIcons = true;

    /**
     * The label is dropped; MPAndroidChart's DataSet keeps it.
     */
    protected DataSet(List<E> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public List<E> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(List.of(color));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
