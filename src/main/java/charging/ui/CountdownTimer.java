/*
 * Holds the state of an on-screen countdown, while the stepping is done by ActivityRunnable kind
 * 13, posted as tickRunnable. The handler and fade are built with the object, so one instance
 * serves one run of the count.
 */
package charging.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import app.battery.detail.AntiTheftEvent;

import common.ActivityRunnable;

/**
 * Counts down from startValue in textView, one number a second, each shown with fadeOutAnimation.
 * The caller posts tickRunnable on handler; once the count is past 0 the text is hidden and
 * onFinishListener is told.
 */
public final class CountdownTimer {
    public final TextView textView;
    public final int startValue;
    public int currentValue;
    public Animation fadeOutAnimation;
    public AntiTheftEvent onFinishListener;
    /**
     * Bound to the main looper, so ticks reach textView on the UI thread wherever the timer was
     * built.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = new ActivityRunnable(this, 13);

    public CountdownTimer(TextView textView, int startValue) {
        this.textView = textView;
        this.startValue = startValue;
        this.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // One second from opaque to clear, matching the one-second step between numbers.
        this.fadeOutAnimation.setDuration(1000L);
    }
}
