/*
 * A single tick runnable on the main-looper handler drives everything: start posts it after one
 * interval, and each run either finishes or calls onTick and reposts itself.
 */
package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTick every interval on the main thread until the duration has run out, then onFinish. A
 * negative duration ticks until cancel. cancel keeps remainingTime, so start goes on from where it
 * stopped; once it has run out (or is set to 0), start begins a full duration again.
 */
public abstract class CountdownTimer {
    public final long interval;
    public final long duration;
    public long remainingTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A negative duration skips the countdown, so remainingTime never changes and ticking
            // goes on until cancel.
            if (duration >= 0) {
                remainingTime -= interval;
                // The first tick already subtracts one interval, so onTick runs one time fewer
                // than duration / interval; e.g. interval 1000 and duration 3000 give onTick at 1
                // s and 2 s, then onFinish at 3 s.
                if (remainingTime <= 0) {
                    remainingTime = 0;
                    onFinish();
                    return;
                }
            }
            onTick();
            handler.postDelayed(this, interval);
        }
    };

    public CountdownTimer(long interval, long duration) {
        this.interval = interval;
        this.duration = duration;
        this.remainingTime = duration;
    }

    public final void start() {
        // Removing any pending tick first means calling start twice never leaves two tick chains
        // running.
        cancel();
        if (remainingTime <= 0) {
            remainingTime = duration;
        }
        handler.postDelayed(tick, interval);
    }

    public final void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick();

    public abstract void onFinish();
}
