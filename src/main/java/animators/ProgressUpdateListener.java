/*
 * On each animation frame, writes the animator's current value as a percentage in the default
 * locale into the panel's subtitle; for example, 42 becomes "42%". The animator must produce
 * Integer values, or the cast fails.
 */
package animators;

import android.animation.ValueAnimator;

import java.util.Locale;

import charging.ui.SettingsPanel;

/**
 * Shows the intro's running progress (0 to 100) as a percentage under the settings panel title.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SettingsPanel panel;
    public final int kind;

    public ProgressUpdateListener(SettingsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        panel.subtitleText.setText(String.format(Locale.getDefault(), "%d%%", (Integer) animator.getAnimatedValue()));
    }
}
