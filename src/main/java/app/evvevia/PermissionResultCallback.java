/*
 * Receives two kinds of result for a ChargingAnimationController: an ad finishing, which hands
 * over to showAppOpenOrFinish, and an activity result, whose handling depends on type. The
 * activity-result path moves the permission steps forward in a fixed order: notification
 * permission, then system write-settings, then playLottieIfGranted. The default and type 2
 * handlers each resume at the first step still missing, while type 1 only logs.
 */
package app.evvevia;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;

import ads.AdCompletionCallback;

import app.helpers.AppUtils;

public final class PermissionResultCallback implements AdCompletionCallback, androidx.activity.result.ActivityResultCallback {

    // Selects which permission request this callback handles.
    public final int type;
    public final ChargingAnimationController controller;

    public PermissionResultCallback(ChargingAnimationController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        this.controller.showAppOpenOrFinish();
    }

    @Override
    public final void onActivityResult(Object obj) {
        ChargingAnimationController controller;
        switch (this.type) {
            // Every type other than 1 and 2 lands here and expects obj to be a Boolean permission
            // grant; a null obj throws when it is unboxed.
            default:
                controller = this.controller;
                android.util.Log.i("CA_NewFeature", "RequestPermissionNotification Permission = " + ((Boolean) obj));
                boolean result = ((Boolean) obj).booleanValue();
                Context context = controller.activity;
                // The broadcast goes out only on a grant, but the write-settings check below runs
                // either way.
                if(result) {
                    Intent intent = new Intent();
                    intent.setAction("CA_TOOLBAR_NOTIFICATION_UPDATE");
                    context.sendBroadcast(intent);
                }
                if (!Settings.System.canWrite(context)) {
                    controller.openWriteSettings();
                } else {
                    controller.playLottieIfGranted();
                }
                return;
            case 1:
                // Type 1 starts no next step.
                ActivityResult result2 = (ActivityResult) obj;
                android.util.Log.i("CA_NewFeature", "RequestOverlayPermission Result");
                return;
            case 2:
                ActivityResult result3 = (ActivityResult) obj;
                controller = this.controller;
                android.util.Log.i("CA_NewFeature", "RequestNotificationPolicyAccess Result");
                // Type 2 does not read the ActivityResult; it re-checks both permissions directly
                // and calls the first step that is still needed.
                boolean hasNotificationPermission = AppUtils.hasNotificationPermission(controller.activity);
                boolean openWriteSettings2 = Settings.System.canWrite(controller.activity);
                if(!hasNotificationPermission) {
                    controller.requestNotificationPermission();
                } else if(!openWriteSettings2) {
                    controller.openWriteSettings();
                } else {
                    controller.playLottieIfGranted();
                }
                return;
        }
    }
}
