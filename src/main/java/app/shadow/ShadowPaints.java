/*
 * Holds a reusable path and paints for drawing a soft black shadow whose alpha fades from 68
 * through 20 to 0 out of 255.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public final Path path = new Path();
    public final Paint erasePaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint blurPaint;
    public final Paint cornerPaint;

    public final int shadowAlphaStart = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    public final int shadowAlphaMid = ColorUtils.setAlphaComponent(Color.BLACK, 20);
    public final int shadowAlphaEnd = ColorUtils.setAlphaComponent(Color.BLACK, 0);

    /**
     * These static gradient arrays are shared by every instance, so writing through one instance
     * changes them for all.
     */
    public static final int[] cornerColors = new int[3];
    public static final float[] cornerStops = {0f, 0.5f, 1f};
    public static final int[] edgeColors = new int[4];
    /**
     * The repeated 0 stop puts the first two colors at the same position, giving a hard step at
     * the start of the edge gradient.
     */
    public static final float[] edgeStops = {0f, 0f, 0.5f, 1f};

    public ShadowPaints() {
        shadowPaint.setColor(shadowAlphaStart);
        erasePaint.setColor(0);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // Copied after blurPaint is styled, so the corner paint inherits dithering and the fill
        // style.
        cornerPaint = new Paint(blurPaint);
    }
}
