/*
 * Routes taps on the purchase screen to the activity. The mode set at construction decides whether
 * the screen closes or which product id, read from string resources, goes to launchPurchase.
 */
package app.ads;

import android.view.View;

import com.ads.control.activity.InAppActivity;

import ads.AdmobInterHelper;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Mode 0 closes the screen. Modes 1 to 5 buy the weekly, monthly, yearly, yearly without first
 * trial and yearly new products. Other modes buy lifetime. The last launchPurchase argument is true
 * for every subscription and false only for lifetime.
 */
public final class InAppClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so any value above 5, and any negative one, falls to the
     * lifetime purchase.
     */
    public final int mode;
    public final InAppActivity activity;

    public InAppClickListener(InAppActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                InAppActivity inAppActivity = activity;
                // Both branches finish the activity. The fromSign branch also fetches the
                // interstitial helper's singleton after finishing.
                if (inAppActivity.fromSign) {
                    inAppActivity.finish();
                    AdmobInterHelper.getInstance();
                    return;
                }
                inAppActivity.finish();
                return;
            case 1:
                InAppActivity inAppActivity2 = activity;
                // The id is looked up in resources at tap time, so a product can be changed in
                // resources without touching this switch.
                inAppActivity2.launchPurchase(inAppActivity2.getString(R.string.product_id_weekly), true);
                return;
            case 2:
                InAppActivity inAppActivity3 = activity;
                inAppActivity3.launchPurchase(inAppActivity3.getString(R.string.product_id_monthly), true);
                return;
            case 3:
                InAppActivity inAppActivity4 = activity;
                inAppActivity4.launchPurchase(inAppActivity4.getString(R.string.product_id_yearly), true);
                return;
            case 4:
                InAppActivity inAppActivity5 = activity;
                inAppActivity5.launchPurchase(inAppActivity5.getString(R.string.product_id_yearly_no_first_trial), true);
                return;
            case 5:
                InAppActivity inAppActivity6 = activity;
                inAppActivity6.launchPurchase(inAppActivity6.getString(R.string.product_id_yearly_new), true);
                return;
            default:
                InAppActivity inAppActivity7 = activity;
                inAppActivity7.launchPurchase(inAppActivity7.getString(R.string.product_id_lifetime), false);
                return;
        }
    }
}
