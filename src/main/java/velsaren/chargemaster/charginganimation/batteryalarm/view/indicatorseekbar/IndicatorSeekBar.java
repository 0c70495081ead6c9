/*
 * Registers itself as its own change listener and turns the three SeekBar callbacks into calls on
 * the ValueListener. Each user-made progress change sends a ProgressValue, and lifting the finger
 * sends onSeekChanged with this bar. While a drag is under way, the tracking flag makes onDraw
 * write the formatted value over the thumb.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

import listeners.ValueListener;
import progress.ProgressValue;

/**
 * A SeekBar that shows its value above the thumb while it is dragged, written with the indicator
 * format ("${PROGRESS}%" shows 40 as "40%"), and reports to a ValueListener. Values set from code
 * are not reported.
 */
public class IndicatorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorTextFormat = "${PROGRESS}";
    private ValueListener listener;
    private boolean tracking;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 in scaled pixels, so it follows the user's font scale; the top padding
        // added below is one and a half times it, for example 36 px for 24 px text.
        indicatorPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        indicatorPaint.setColor(0xFF888888);
        // Room above the thumb for the indicator text.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (indicatorPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
        // Calling setOnSeekBarChangeListener from outside replaces this object and stops every
        // report to the ValueListener.
        setOnSeekBarChangeListener(this);
    }

    public final void setOnSeekChangeListener(ValueListener listener) {
        this.listener = listener;
    }

    public final void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        invalidate();
    }

    public final void setTypeface(Typeface typeface) {
        indicatorPaint.setTypeface(typeface);
        invalidate();
    }

    public final void setProgress(float progress) {
        // Math.round rounds half up, so 40.5 becomes 41 and 40.4 becomes 40.
        setProgress(Math.round(progress));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.onValueChanged(new ProgressValue(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        invalidate();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        invalidate();
        if (listener != null) {
            listener.onSeekChanged(this);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tracking && getThumb() != null) {
            // Every occurrence of the token is replaced, and a format without the token is drawn
            // as written.
            String text = indicatorTextFormat.replace("${PROGRESS}", String.valueOf(getProgress()));
            // The thumb's bounds are relative to the canvas shift SeekBar applies before drawing
            // the thumb, so left padding minus thumb offset is added back to get the view's x.
            float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX();
            // Subtracting the descent puts the text's lowest point just above the thumb's top
            // edge.
            canvas.drawText(text, x, getPaddingTop() + getThumb().getBounds().top - indicatorPaint.descent(), indicatorPaint);
        }
    }
}
