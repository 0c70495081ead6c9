// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: a view that draws its PieData's slices as a ring and tells the listener which slice a tap selects.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws each slice as an arc stroked across the ring, then the translucent ring and the hole as
 * circles, where MPAndroidChart fills one path per slice.
 */
public class PieChart extends Chart {
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean highlightPerTap = true;
    private final RectF extraOffsets = new RectF();
    private OnChartValueSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float centerX, centerY, radius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in draws no value texts, entry labels or centre text, and does not spin on a drag. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left * density, top * density, right * density, bottom * density);
    }

    /**
     * Ignored here; in MPAndroidChart this coefficient sets how fast the chart's spin slows after
     * a fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private PieDataSet dataSet() {
        return (PieDataSet) data.getDataSets().get(0);
    }

    private float total() {
        float total = 0;
        for (PieEntry e : dataSet().getEntries()) total += e.getY();
        return total;
    }

    @Override
    protected boolean drawData(Canvas canvas) {
        if (data.getDataSets().isEmpty()) return false;
        PieDataSet set = dataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        if (total <= 0) return false;
        float shift = measureRing();
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        // Each slice is an arc stroked from the hole's edge to the rim.
        float mid = (radius + inner) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius - inner);
        float gap = (float) Math.toDegrees(set.sliceSpace * density / mid);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / total * phaseY;
            float dx = 0, dy = 0;
            if (highlight != null && (int) highlight.getX() == i) {
                double a = Math.toRadians(angle + sweep / 2);
                dx = (float) Math.cos(a) * shift;
                dy = (float) Math.sin(a) * shift;
            }
            oval.set(centerX + dx - mid, centerY + dy - mid, centerX + dx + mid, centerY + dy + mid);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), false, paint);
            angle += sweep;
        }
        if (drawHole) {
            float ring = radius * transparentCircleRadius / 100f;
            if (ring > inner) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                paint.setStrokeWidth(ring - inner);
                canvas.drawCircle(centerX, centerY, (ring + inner) / 2, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, inner, paint);
        }
        return true;
    }

    /** Places the ring in the view's current size; returns the selection shift. */
    private float measureRing() {
        float shift = dataSet().selectionShift * density;
        float width = getWidth() - extraOffsets.left - extraOffsets.right;
        float height = getHeight() - extraOffsets.top - extraOffsets.bottom;
        centerX = extraOffsets.left + width / 2;
        centerY = extraOffsets.top + height / 2;
        radius = Math.min(width, height) / 2 - shift;
        return shift;
    }

    /** The slice under a point, or -1. */
    private int indexAt(float x, float y) {
        measureRing();
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100f)) return -1;
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> entries = dataSet().getEntries();
        float total = total(), start = 0;
        for (int i = 0; i < entries.size(); i++) {
            start += 360f * entries.get(i).getY() / total;
            if (angle < start) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSets().isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            int index = indexAt(event.getX(), event.getY());
            // A tap on the selected slice, or beside the slices, clears the selection.
            if (index < 0 || (highlight != null && (int) highlight.getX() == index)) {
                highlight = null;
                if (listener != null) listener.onNothingSelected();
            } else {
                PieEntry entry = dataSet().getEntries().get(index);
                highlight = new Highlight(index);
                if (listener != null) listener.onValueSelected(entry, highlight);
            }
            invalidate();
        }
        return true;
    }
}
