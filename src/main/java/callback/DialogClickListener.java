/*
 * Both buttons of the battery-full dialog go through one listener. It stops the alarm, then
 * dismisses the service's fullDialog and clears the field; for kind 0 it then opens
 * AlarmSettingActivity in a new task.
 */
package callback;

import android.content.Intent;
import android.view.View;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/**
 * Buttons of the service's battery-full dialog. Both stop the alarm and close the dialog; kind 0
 * (charging settings) then opens the alarm settings, kind 1 (stop) does nothing more.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ChargingAnimService service;
    public final int kind;

    public DialogClickListener(ChargingAnimService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        service.stopAlarm();
        // The null check lets a second click, or a dialog already closed elsewhere, pass quietly;
        // clearing the field keeps the dialog from being dismissed twice.
        if (service.fullDialog != null) {
            service.fullDialog.dismiss();
            service.fullDialog = null;
        }
        if (kind == 0) {
            Intent intent = new Intent(service, AlarmSettingActivity.class);
            // NEW_TASK is needed because the start comes from a service, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ChargingAnimService.startActivitySafely(service, intent);
        }
    }
}
