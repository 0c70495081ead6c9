// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: the view base of LineChart and PieChart (data, no-data text, animation).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart extends View {
    protected ChartData<?> data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected String noDataText = "No chart data available.";
    private Typeface noDataTypeface;
    protected boolean touchEnabled = true;
    protected Highlight highlight;
    /** Share of each value drawn while animateY runs, 0 to 1. */
    protected float phaseY = 1f;
    protected final float density = getResources().getDisplayMetrics().density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(10f * density);
    }

    /** Takes any ChartData, as the code hands a LineChart a ChartData typed by its data set interface. */
    public void setData(ChartData<?> data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public ChartData<?> getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataTypeface = typeface;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Keeps only the first highlight, where the library keeps every one.
     */
    public void highlightValues(Highlight[] highlights) {
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || !drawData(canvas)) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTypeface(noDataTypeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }

    /** Draws the data; false when it holds no values, so the no-data text shows instead. */
    protected abstract boolean drawData(Canvas canvas);
}
