/*
 * Setters store a value and invalidate, and onDraw rebuilds the picture from that state each time:
 * a full-span track, the progress arc over it, and getText centred in the largest square that fits
 * the view.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A 270° gauge. Normally the progress (0 to 100) fills it from the start and the centre shows
 * it as a percent. In two-direction mode the progress (-50 to 50) goes either way from the top
 * and the centre shows the real value, progress / 50 of realValueMax (mA).
 */
public class ArcProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private float realValueMax = 100f;
    private boolean twoDirections;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels by screen density, shared by track and arc; round caps give
        // both arcs rounded ends.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{trackPaint, arcPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the label follow the user's font size setting as well as screen
        // density.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTwoDirections(boolean twoDirections) {
        this.twoDirections = twoDirections;
        invalidate();
    }

    public void setRealValueMax(float realValueMax) {
        this.realValueMax = realValueMax;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The clamp range depends on the mode at call time, so set the mode before the progress;
        // e.g. in normal mode -20 becomes 0, and switching to two directions afterwards keeps 0.
        this.progress = twoDirections ? Math.max(-50f, Math.min(50f, progress)) : Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public String getText() {
        if (twoDirections) {
            // Scales progress back to the real value; e.g. progress 25 with realValueMax 1200
            // gives 600mA, and -50 gives -1200mA.
            return String.format(Locale.getDefault(), "%dmA", Math.round(progress / 50f * realValueMax));
        }
        return String.format(Locale.getDefault(), "%d%%", Math.round(progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroked arc inside the view; the square takes
        // the smaller side and starts at the top left, so a wide view draws at its left.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        // Canvas angles run clockwise from 3 o'clock, so start 135 is lower left and a 270 sweep
        // ends lower right, leaving the gap at the bottom.
        canvas.drawArc(oval, 135f, 270f, false, trackPaint);
        if (twoDirections) {
            // Starts at 270, the top; a positive progress sweeps clockwise and a negative one
            // anticlockwise, up to 135 either way, e.g. 50 reaches the lower-right end and -50 the
            // lower-left.
            canvas.drawArc(oval, 270f, progress / 50f * 135f, false, arcPaint);
        } else {
            // E.g. progress 50 sweeps 135 degrees from lower left, ending at the top.
            canvas.drawArc(oval, 135f, progress / 100f * 270f, false, arcPaint);
        }
        // Moving the baseline down by half of ascent plus descent centres the text vertically on
        // the square's middle.
        canvas.drawText(getText(), size / 2f, size / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
