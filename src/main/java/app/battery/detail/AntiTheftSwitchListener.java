/*
 * Handles the anti-theft screen's switches, with one class serving four of them. The mode picks
 * which COLUMN_ANTI_THEFT_ setting receives the checked state: 0 fingerprint unlock, 1 the main
 * enable switch, 2 flash, and any other mode vibrate. Only mode 1 also updates other views.
 */
package app.battery.detail;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;

public final class AntiTheftSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AntiTheftActivity activity;

    public AntiTheftSwitchListener(AntiTheftActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (mode) {
            case 0: {
                AntiTheftActivity activity = this.activity;
                activity.settings.setStaticBoolean("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK", checked);
                // Kept on the activity as well as in settings, so the two stay in step.
                activity.fingerprintUnlockEnabled = checked;
                return;
            }
            case 1: {
                AntiTheftActivity activity = this.activity;
                activity.settings.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", checked);
                if (checked) {
                    // enableBt is set to match without raising another change event, and the
                    // status TextView swaps between one text-and-colour pair for on and another
                    // for off.
                    activity.enableBt.setCheckedNoEvent(true);
                    ((TextView) activity.findViewById(2131363295)).setText(2131951879);
                    ((TextView) activity.findViewById(2131363295)).setTextColor(ContextCompat.getColor(activity, 2131099801));
                } else {
                    activity.enableBt.setCheckedNoEvent(false);
                    ((TextView) activity.findViewById(2131363295)).setText(2131951839);
                    ((TextView) activity.findViewById(2131363295)).setTextColor(ContextCompat.getColor(activity, 2131099845));
                }
                return;
            }
            case 2:
                activity.settings.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH", checked);
                return;
            // Any mode other than 0, 1 or 2 lands here.
            default:
                activity.settings.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE", checked);
                return;
        }
    }
}
