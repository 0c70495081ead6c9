// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing (not served by a registry): the easing curves the code animates with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInCirc = t -> 1f - (float) Math.sqrt(1f - t * t);

    public static final EasingFunction EaseInOutQuad = t -> t < 0.5f ? 2f * t * t : 1f - (2f - 2f * t) * (2f - 2f * t) / 2f;
}
