/*
 * Draws up to three rounded segments side by side from the left edge, each as wide as its value's
 * share of the width out of 100. The setters store a value or colour and request a redraw. The
 * public fields can also be written directly, but then nothing redraws until something else
 * invalidates the view.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar of three segments out of 100, left to right: progress, secondary progress and
 * the rest (three progress), each in its own colour.
 */
public class RoundCornerProgressBar extends View {
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint threePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public float secondaryProgress;
    public float threeProgress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.GRAY);
        secondaryPaint.setColor(Color.GREEN);
        threePaint.setColor(Color.LTGRAY);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSecondaryProgress(float secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    public void setThreeProgress(float threeProgress) {
        this.threeProgress = threeProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setSecondaryProgressColor(int color) {
        secondaryPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float x = 0f;
        // The two arrays pair each value with its paint by index, so this order is the
        // left-to-right drawing order.
        float[] parts = {progress, secondaryProgress, threeProgress};
        Paint[] paints = {progressPaint, secondaryPaint, threePaint};
        for (int i = 0; i < 3; i++) {
            // Negative values give zero width. For example, width 300 with 40, 30 and 30 gives
            // 120, 90 and 90 pixels, starting at x 0, 120 and 210.
            float len = w * Math.max(0f, parts[i]) / 100f;
            // A corner radius of half the height gives every segment fully round ends.
            canvas.drawRoundRect(new RectF(x, 0f, x + len, h), h / 2f, h / 2f, paints[i]);
            x += len;
        }
    }
}
