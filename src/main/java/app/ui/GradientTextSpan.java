/*
 * Paints the characters of a span with a horizontal linear gradient from startColor to endColor.
 */
package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * GradientTextSpan - used for rendering gradient text spans
 */
public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final int startColor;
    public final int endColor;
    public final String text;

    public GradientTextSpan(String text, int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The gradient runs from x = 0 to the measured width of the stored text with this paint;
        // for example, 120 px wide spans 0 to 120, and CLAMP holds endColor past that width.
        float width = paint.measureText(text);
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
