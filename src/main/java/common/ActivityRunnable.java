/*
 * Runs one of several screens' delayed jobs from a handler: kind picks the job, and target is cast
 * to the class that job needs, so a wrong target for a kind throws ClassCastException when the
 * runnable runs. Each case reads and writes the target's public fields directly, so those fields
 * must be set before the runnable is posted.
 */
package common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import ads.BannerAdListener;

import app.helpers.AppUtils;

import charging.ui.CountdownTimer;

import com.ads.control.activity.InAppActivityNew;
import com.ads.control.activity.ThankYouActivity;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

/**
 * A posted task of one screen, picked by kind; target must be the class that kind expects. Kinds
 * that nothing posts do nothing.
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                // A second after a failed fingerprint the lock icon gives way to the prompt again.
                ((AntiTheftActivity) target).updateUnlockState();
                break;
            case 13: {
                // One second of the countdown: the number shows and fades; at 0 the text goes and
                // the listener is told.
                CountdownTimer timer = (CountdownTimer) target;
                TextView text = timer.textView;
                // The number is shown first and lowered after. A countdown from 3 shows 3, 2 and 1
                // on three runs and ends on the fourth, when the value is 0. This case never posts
                // itself again, so each next second must be posted by whoever posted this one.
                if (timer.currentValue <= 0) {
                    text.setText("");
                    text.setVisibility(View.GONE);
                    if (timer.onFinishListener != null) {
                        // The listener is optional; without one, the text is only cleared and
                        // hidden.
                        timer.onFinishListener.onCountdownFinished();
                    }
                } else {
                    text.setText(String.format(Locale.getDefault(), "%d", timer.currentValue));
                    text.startAnimation(timer.fadeOutAnimation);
                    timer.currentValue--;
                }
                break;
            }
            case 14:
                // The prices arrived; the plan texts are rebuilt from them.
                ((InAppActivityNew) target).setupPlanTexts();
                break;
            case 15:
                ((ThankYouActivity) target).finish();
                break;
            case 17: {
                // How long ago the last charge ended, refreshed every minute while the handler lives.
                ActivityBatteryHistory history = (ActivityBatteryHistory) target;
                // Milliseconds since chargeEndTime, formatted by AppUtils; the label is also
                // stored on the screen, not only shown.
                history.chargeTimeLabel = AppUtils.formatDuration(System.currentTimeMillis() - history.chargeEndTime);
                history.lastChargeStatusText.setText(history.chargeTimeLabel);
                // Posting this same runnable again makes the loop; a null refreshHandler stops it
                // after the current run.
                if (history.refreshHandler != null) {
                    history.refreshHandler.postDelayed(this, 60000L);
                }
                break;
            }
            case 18: {
                // Too many clicks on this banner: it is taken off the screen.
                RelativeLayout container = ((BannerAdListener) target).container;
                // Any exception from clearing the container is swallowed, so it never reaches the
                // handler's thread.
                try {
                    container.removeAllViews();
                    container.requestLayout();
                } catch (Exception ignored) {
                }
                break;
            }
            default:
                break;
        }
    }
}
