/*
 * The cancel reaction depends on kind: kind 0 stops the service alarm, kind 2 may replay the main
 * screen's entrance animation, and any other kind does nothing.
 */
package callback;

import android.content.DialogInterface;

import app.chart.style2.RateDialog;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/**
 * A dialog was cancelled (Back or a touch outside). kind 0: the service's battery-full dialog, whose
 * alarm stops. kind 1: a PermissionDialogs note, which only closes, like its close buttons. kind 2:
 * the RateDialog, cancelled like its "nope" button.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 0) {
            ((ChargingAnimService) target).stopAlarm();
        } else if (kind == 2) {
            // Only a liked dialog that was opened from settings replays the animation; its
            // activity must then be a ChargingAnimationActivity, or the cast throws.
            RateDialog rateDialog = (RateDialog) target;
            if (rateDialog.liked && rateDialog.fromSettings) {
                ((ChargingAnimationActivity) rateDialog.activity).playEntranceAnimation();
            }
        }
    }
}
