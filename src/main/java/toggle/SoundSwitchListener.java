/*
 * On each switch change it reads the activity's current pick mode and stores the new checked state
 * under that mode's key in the activity's prefs.
 */
package toggle;

import android.widget.CompoundButton;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity;

/**
 * The sound picker's on/off switch (kind 1): saved under the key of the picker's mode, the same
 * key the screen read it from. Mode 0 has no switch.
 */
public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by pick mode, so the order must match the modes; slot 0 is null because mode 0 has
     * no switch, and e.g. mode 2 writes KEY_BATTERY_LOW_SOUND.
     */
    private static final String[] KEYS = {null, "KEY_FULL_REMINDER_SOUND", "KEY_BATTERY_LOW_SOUND",
            "KEY_BATTERY_TEMP_SOUND", "KEY_BATTERY_PLUGIN_ENABLE", "KEY_BATTERY_UNPLUG_ENABLE"};
    public final SoundPickerActivity activity;
    public final int kind;

    public SoundSwitchListener(SoundPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int mode = activity.pickMode;
        // Mode 0 and any mode beyond the table are ignored, so the null slot and out-of-range
        // indexes are never used.
        if (mode >= 1 && mode < KEYS.length) {
            activity.prefs.setStaticBoolean(KEYS[mode], checked);
        }
    }
}
