package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import velsaren.chargemaster.charginganimation.batteryalarm.activity.CheckUpdateActivity;

import app.helpers.AppUtils;

/**
 * Index 0 goes back. Any other index opens the store page.
 */
public final class CheckUpdateClickListener implements View.OnClickListener {
    private final int index;
    private final CheckUpdateActivity activity;

    public CheckUpdateClickListener(CheckUpdateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                CheckUpdateActivity checkUpdateActivity = this.activity;
                checkUpdateActivity.onBackPressed();
                break;
            }
            default: {
                CheckUpdateActivity checkUpdateActivity = this.activity;
                checkUpdateActivity.getClass();
                // storeUrlFromConfig is appended after "id=" as it stands, with no encoding.
                Intent intentStore = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + checkUpdateActivity.storeUrlFromConfig));
                // The store intent is started through updateAppLauncher, so its result comes back
                // to that launcher. AppUtils.setAppOpenAdAllowed(false) runs after the launch call.
                checkUpdateActivity.updateAppLauncher.launch(intentStore);
                AppUtils.setAppOpenAdAllowed(false);
                break;
            }
        }
    }
}
