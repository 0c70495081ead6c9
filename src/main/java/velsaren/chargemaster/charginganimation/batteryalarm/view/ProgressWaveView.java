/*
 * Draws a filled shape from the bottom edge up to a height set by progress, with one cubic curve
 * across the full width as its top edge. setProgress clamps and stores the level, then asks for a
 * redraw. onDraw rebuilds the shared path from the current size on every draw.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Fills the view from the bottom up to the battery level (0 to 100) with a wave-topped colour. */
public class ProgressWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public ProgressWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps the value to 0..100, so 150 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }


    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // For example, h 200 and progress 40 give top = 200 - 80 = 120.
        float top = h - h * progress / 100f;
        // The wave's height is h/20 but never more than the filled height, so at progress 0 the
        // curve lies flat on the bottom edge and nothing shows.
        float amplitude = Math.min(h / 20f, h - top);
        path.reset();
        path.moveTo(0, h);
        path.lineTo(0, top);
        path.cubicTo(w / 3f, top - amplitude, w * 2 / 3f, top + amplitude, w, top);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
