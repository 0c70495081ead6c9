/*
 * Click handler whose behavior is fixed by an action code at construction; the purchase branch
 * reaches billing through the activity stored on the ad helper.
 */
package app.chart.style2;

import android.view.View;

import common.AdHelper;
import app.ads.BaseAdActivity;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;

/**
 * Action 0 reloads the ad. Any other value starts the host screen's purchase flow.
 */
public final class ChargingClickListener implements View.OnClickListener {

    public final int action;
    public final AdHelper host;

    public ChargingClickListener(AdHelper adHelper, int i) {
        this.action = i;
        this.host = adHelper;
    }

    @Override
    public final void onClick(View view) {
        AdHelper adHelper = this.host;
        switch (action) {
            case 0:
                adHelper.loadAd();
                return;
            default:
                // The helper's activity must be a BaseAdActivity or this cast throws; a
                // BaseAdActivity of any other type gets no purchase flow, and the click is
                // ignored.
                BaseAdActivity activity = (BaseAdActivity) adHelper.activity;
                if (activity instanceof ChargingAnimationActivity) {
                    ChargingAnimationActivity mainActivity = (ChargingAnimationActivity) activity;
                    // Each screen passes itself to its own billingDataSource, so the flow is
                    // launched from whichever screen was clicked.
                    mainActivity.billingDataSource.launchPurchaseFlow(mainActivity);
                    return;
                } else if (activity instanceof ActivityDemoChargingScreen) {
                    ActivityDemoChargingScreen demoActivity = (ActivityDemoChargingScreen) activity;
                    demoActivity.billingDataSource.launchPurchaseFlow(demoActivity);
                    return;
                } else {
                    return;
                }
        }
    }
}
