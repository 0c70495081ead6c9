/*
 * Runs deferred work for the settings screen: index 0 reveals and animates the highlighted button
 * row, and any other index calls openPendingTarget.
 */
package app.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;

import app.evvevia.SettingsRefreshListener;

public final class SettingActivityRunnable implements Runnable {
    private final int index;
    private final SettingActivity activity;

    public SettingActivityRunnable(SettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                SettingActivity settingActivity = this.activity;

                // The animation is loaded on each run and given a SettingsRefreshListener with
                // index 1 before it starts.
                final Animation animationLoadAnim = AnimationUtils.loadAnimation(settingActivity.getApplicationContext(), 2130771993);
                animationLoadAnim.setAnimationListener(new SettingsRefreshListener(this.activity, 1));

                int highlight = settingActivity.highlightSetting;
                // 0 selects the alarm row and 1 the language row. Any other value shows nothing,
                // and the loaded animation goes unused.
                if (highlight == 0) {
                    // The row is made visible before the animation starts, so the animation plays
                    // on a shown view.
                    settingActivity.alarmButtonContainer.setVisibility(View.VISIBLE);
                    settingActivity.alarmButtonContainer.startAnimation(animationLoadAnim);
                    break;
                } else if (highlight == 1) {
                    settingActivity.langButtonContainer.setVisibility(View.VISIBLE);
                    settingActivity.langButtonContainer.startAnimation(animationLoadAnim);
                    break;
                }
                break;
            }
            default: {
                SettingActivity settingActivity = this.activity;
                settingActivity.openPendingTarget();
                break;
            }
        }
    }
}
