/*
 * Saves a spinner's chosen position as an int in the activity's database, under one of two keys
 * picked by kind. Any kind other than 0 writes the hide-animation key.
 */
package app.ellania;

import android.view.View;
import android.widget.AdapterView;

import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;

/**
 * Saves the choice of a spinner on ActivityDemoChargingScreen where the charging screen reads it:
 * kind 0 the display time (KEY_TIME_DURATION), kind 1 how the screen closes (KEY_HIDE_ANIMATION).
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final ActivityDemoChargingScreen activity;
    public final int kind;

    public SpinnerItemListener(ActivityDemoChargingScreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The stored value is the position, not the item's text, so whoever reads the key must map
        // it back through the same spinner order. The argument order is value first, then key.
        activity.database.setStaticInt(position, kind == 0 ? "KEY_TIME_DURATION" : "KEY_HIDE_ANIMATION");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
