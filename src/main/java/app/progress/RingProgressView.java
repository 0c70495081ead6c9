/*
 * Draws the three inherited progress values as stroked arcs placed end to end around a circle. The
 * constructor turns the parent's three paints into 4 dp strokes, and onDraw replaces the parent's
 * drawing with these arcs.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import velsaren.chargemaster.charginganimation.batteryalarm.view.RoundCornerProgressBar;

/** The three segments of RoundCornerProgressBar drawn clockwise round a ring from the top. */
public class RingProgressView extends RoundCornerProgressBar {

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels; for example, 8 px at density 2.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{progressPaint, secondaryPaint, threePaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Inset by a full stroke width on each side so the centred stroke stays inside the view.
        // The side of the square is the smaller of width and height, anchored at the top left.
        RectF oval = new RectF(inset, inset, size - inset, size - inset);
        float start = -90f;
        float[] parts = {progress, secondaryProgress, threeProgress};
        Paint[] paints = {progressPaint, secondaryPaint, threePaint};
        for (int i = 0; i < 3; i++) {
            // Each value is a percent of a full turn. For example, progress 25 and secondary 50
            // sweep 90 and 180 degrees, and the second arc starts at 0 where the first ended.
            // Negative values draw nothing, and the total can pass 360 and overlap.
            float sweep = 360f * Math.max(0f, parts[i]) / 100f;
            canvas.drawArc(oval, start, sweep, false, paints[i]);
            start += sweep;
        }
    }
}
