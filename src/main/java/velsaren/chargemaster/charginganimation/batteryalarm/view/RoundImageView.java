/*
 * Clips the image's drawing to a rounded rectangle the size of the view, and rebuilds it on every
 * draw so it follows size changes.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to rounded corners.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts twelve density-independent pixels to screen pixels, so at density 2 the radius
        // is 24.
        float radius = 12f * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
