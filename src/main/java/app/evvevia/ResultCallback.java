/*
 * Gets both interstitial completions and activity results for ChargingScreenController. onResult
 * goes on with the pending action only while the activity is neither finishing nor destroyed, and
 * waits 300 ms when the ad did not finish. onActivityResult shows the product price when AdHelper
 * finds the activity eligible and both its helper and its billing source exist.
 */
package app.evvevia;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.billing.BillingDataSource;

import ads.AdResultCallback;

import common.AdHelper;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;


public final class ResultCallback implements ActivityResultCallback, AdResultCallback {
    public final ChargingScreenController controller;

    public ResultCallback(ChargingScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(boolean finished) {
        ChargingScreenController c = controller;
        if (!c.activity.isFinishing() && !c.activity.isDestroyed()) {
            c.postActionDelayed(!finished);
            c.pendingLaunch = false;
        }
    }

    @Override
    public void onActivityResult(Object resultOpt) {
        ActivityResult result = (ActivityResult) resultOpt;
        ChargingScreenController c = controller;
        // resultHandled is never cleared, so every later result from any screen launched through
        // activityLauncher is ignored.
        if (c.resultHandled) {
            return;
        }
        c.resultHandled = true;
        ChargingAnimationActivity a = c.activity;
        if (AdHelper.isEligible(a)) {
            AdHelper h = a.adHelper;
            if (h != null) {
                BillingDataSource fm = a.billingDataSource;
                if (fm != null) {
                    h.showPrice(fm.getProductPrice());
                }
            }
        }
    }
}
