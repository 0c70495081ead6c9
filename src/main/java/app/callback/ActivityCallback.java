/*
 * A runnable whose target is cast according to kind. Kind 6 makes LanguageActivity's confirm
 * button visible unless the screen is finishing. Every other kind, not only 29, treats the target
 * as an AntiTheftActivity, and a target of the wrong type throws ClassCastException when run.
 */
package app.callback;

import android.view.View;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

/**
 * Delayed step of a screen, picked by kind: 6 shows LanguageActivity's confirm button, 29 unlocks
 * AntiTheftActivity after the right pattern or fingerprint: a ringing alarm (defaultMode) stops,
 * otherwise the settings open.
 */
public final class ActivityCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            LanguageActivity activity = (LanguageActivity) target;
            if (!activity.isFinishing()) activity.btnConfirm.setVisibility(View.VISIBLE);
        } else {
            AntiTheftActivity activity = (AntiTheftActivity) target;
            // In defaultMode the alarm is the thing to end; in any other mode the pattern view is
            // shown instead.
            if (activity.antiTheftMode == AntiTheftActivity.defaultMode) {
                activity.stopAlarm();
            } else {
                activity.setPatternVisible(true);
            }
        }
    }
}
