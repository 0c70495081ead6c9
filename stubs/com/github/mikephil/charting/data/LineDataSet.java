// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: the points of one line and how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    public Mode mode = Mode.LINEAR;
    public float lineWidth = 1f;
    public DashPathEffect dash;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public int circleColor = 0xFF8CEAFF;
    public float circleRadius = 4f;
    public boolean drawFilled;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Stores the width as given; MPAndroidChart clamps it to 0.2–10 and converts dp to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Stores any radius; MPAndroidChart converts dp to pixels and ignores radii below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    /** The width of the legend's line form; the stand-in charts draw no legend. */
    public void setFormLineWidth(float width) {
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }
}
