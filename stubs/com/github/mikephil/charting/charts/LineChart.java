// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: a view that draws its LineData's lines, fills, circles and icons over a grid with axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Takes no touch at all, so there is no tap highlight, drag or zoom as in the library, and the
 * inherited highlight is never drawn.
 */
public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn and never used to scale a set, though the library's LineChart draws a right axis
     * and can plot sets against it.
     */
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private float visibleXRangeMaximum = Float.NaN;
    private float[] viewPortOffsets;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Here this only cuts x to the first window: data from 0 to 30 with a range of 7 shows 0 to 7,
     * and no scrolling reaches the rest as it would in the library.
     */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    private float px(float x) {
        return area.left + (x - xMin) / (xMax - xMin) * area.width();
    }

    private float py(float y) {
        return area.bottom - (y - yMin) / (yMax - yMin) * area.height();
    }

    @Override
    protected boolean drawData(Canvas canvas) {
        // The ranges are the axes' limits where the code set them, else those of the data.
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Object set : data.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return false;
        // Unlike the library, no space is added above and below the data's y range, so the highest
        // and lowest values sit on the area's top and bottom edges.
        if (!Float.isNaN(xAxis.axisMinimum)) xMin = xAxis.axisMinimum;
        if (!Float.isNaN(xAxis.axisMaximum)) xMax = xAxis.axisMaximum;
        if (!Float.isNaN(axisLeft.axisMinimum)) yMin = axisLeft.axisMinimum;
        if (!Float.isNaN(axisLeft.axisMaximum)) yMax = axisLeft.axisMaximum;
        if (!Float.isNaN(visibleXRangeMaximum)) xMax = Math.min(xMax, xMin + visibleXRangeMaximum);
        if (!(xMax > xMin)) xMax = xMin + 1f;
        if (!(yMax > yMin)) yMax = yMin + 1f;

        float d = density;
        if (viewPortOffsets != null) {
            area.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        } else {
            // Fixed insets of 40 dp for the left labels, 20 dp for the bottom labels and 10 dp
            // elsewhere, where the library measures its labels, legend and description.
            area.set(axisLeft.enabled && axisLeft.drawLabels ? 40 * d : 10 * d, 10 * d, getWidth() - 10 * d,
                    getHeight() - (xAxis.enabled && xAxis.drawLabels ? 20 * d : 10 * d));
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, paint);
        }
        if (axisLeft.drawGridLinesBehindData) drawAxes(canvas);
        for (Object set : data.getDataSets()) {
            drawSet(canvas, (LineDataSet) set);
        }
        if (!axisLeft.drawGridLinesBehindData) drawAxes(canvas);
        return true;
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        if (axisLeft.enabled) {
            textPaint.setColor(axisLeft.textColor);
            textPaint.setTypeface(axisLeft.typeface);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 5; i++) {
                // Labels sit at exact fifths of the range, so 0 to 7 gives 0, 1.4, 2.8, 4.2, 5.6
                // and 7, not the rounded steps the library picks.
                float value = yMin + (yMax - yMin) * i / 5f;
                float y = py(value);
                if (axisLeft.drawGridLines) {
                    line(canvas, axisLeft.gridColor, axisLeft.gridLineWidth, axisLeft, area.left, y, area.right, y);
                }
                if (axisLeft.drawLabels) {
                    canvas.drawText(axisLeft.format(value), area.left - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
                }
            }
            if (axisLeft.drawZeroLine && yMin < 0 && yMax > 0) {
                line(canvas, Color.GRAY, 1f, null, area.left, py(0), area.right, py(0));
            }
            if (axisLeft.drawAxisLine) {
                line(canvas, axisLeft.axisLineColor, 1f, null, area.left, area.top, area.left, area.bottom);
            }
        }
        if (xAxis.enabled) {
            textPaint.setColor(xAxis.textColor);
            textPaint.setTypeface(xAxis.typeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i <= 4; i++) {
                // Likewise exact quarters of the x range, not the library's rounded steps.
                float value = xMin + (xMax - xMin) * i / 4f;
                float x = px(value);
                if (xAxis.drawGridLines) {
                    line(canvas, xAxis.gridColor, xAxis.gridLineWidth, xAxis, x, area.top, x, area.bottom);
                }
                if (xAxis.drawLabels) {
                    canvas.drawText(xAxis.format(value), x, area.bottom + textPaint.getTextSize() + 2 * density, textPaint);
                }
            }
            if (xAxis.drawAxisLine) {
                line(canvas, xAxis.axisLineColor, 1f, null, area.left, area.bottom, area.right, area.bottom);
            }
        }
    }

    private void line(Canvas canvas, int color, float width, AxisBase dashOf,
                      float x1, float y1, float x2, float y2) {
        paint.setColor(color);
        paint.setStrokeWidth(width * density);
        paint.setPathEffect(dashOf != null ? dashOf.gridDash : null);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        // animateY grows the values up from the bottom of the chart.
        Path path = new Path();
        float lastX = 0, lastY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX());
            float y = area.bottom - (area.bottom - py(entries.get(i).getY())) * phaseY;
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (lastX + x) / 2;
                path.cubicTo(mid, lastY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        canvas.save();
        canvas.clipRect(area);
        if (set.drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(lastX, area.bottom);
            fill.lineTo(px(entries.get(0).getX()), area.bottom);
            fill.close();
            if (set.fillDrawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                set.fillDrawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(0));
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor(0));
        paint.setStrokeWidth(set.lineWidth * density);
        paint.setPathEffect(set.dash);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        textPaint.setColor(set.getColor(0));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            if (e.getX() < xMin || e.getX() > xMax) continue;
            float x = px(e.getX());
            float y = area.bottom - (area.bottom - py(e.getY())) * phaseY;
            float r = set.circleRadius * density;
            if (set.drawCircles) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, r, paint);
                if (set.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, r / 2, paint);
                }
            }
            Drawable icon = e.getIcon();
            if (set.drawIcons && icon != null) {
                int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(canvas);
            }
            if (set.drawValues) {
                // The entry's plain float text, such as 12.0, not passed through a value formatter
                // as in the library.
                canvas.drawText(String.valueOf(e.getY()), x, y - r - 2 * density, textPaint);
            }
        }
    }
}
