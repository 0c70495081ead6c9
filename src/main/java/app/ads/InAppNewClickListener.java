/*
 * Handles taps on the newer purchase screen, where the user first selects a plan and then buys it.
 * Mode 2, mode 3 and any other mode select the weekly, monthly and yearly-layout cards. Each
 * stores plan number 1, 2 or 3 in startPage, shows only that plan's feature icon, highlights only
 * that card, and sets the price and button texts. Mode 1 reads startPage back to pick the product
 * to buy. Mode 0 closes the screen unless it was opened from the splash screen.
 */
package app.ads;

import android.view.View;

import com.ads.control.activity.InAppActivityNew;

import app.helpers.AppUtils;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class InAppNewClickListener implements View.OnClickListener {
    /**
     * Set once per listener. Values of 4 and above, and negatives, fall to the default branch,
     * which selects plan 3.
     */
    public final int mode;
    public final InAppActivityNew activity;

    public InAppNewClickListener(InAppActivityNew activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                InAppActivityNew inAppActivityNew = activity;
                if (inAppActivityNew.fromSplash) {
                    // Opened from the splash screen: the screen is not closed here
                    return;
                } else {
                    inAppActivityNew.finish();
                    return;
                }
            case 1:
                InAppActivityNew inAppActivityNew12 = activity;
                // startPage holds the plan number written by the selection modes below. Any value
                // outside 1 to 3 makes the buy tap do nothing.
                int selectedProduct = inAppActivityNew12.startPage;
                if (selectedProduct == 1) {
                    inAppActivityNew12.launchPurchase(inAppActivityNew12.getString(R.string.product_id_weekly_new), true);
                    return;
                } else if (selectedProduct == 2) {
                    // With this feature flag on, plan 2 buys the monthly product. With it off, the
                    // same card buys the yearly product, and the flag is read at tap time.
                    if (AppUtils.isFeatureEnabled("enable_sub_key_week_new")) {
                        inAppActivityNew12.launchPurchase(inAppActivityNew12.getString(R.string.product_id_monthly_new), true);
                        return;
                    } else {
                        inAppActivityNew12.launchPurchase(inAppActivityNew12.getString(R.string.product_id_yearly_new), true);
                        return;
                    }
                } else if (selectedProduct == 3) {
                    // Only plan 3 passes false, the same value the older screen passes for its
                    // lifetime product.
                    inAppActivityNew12.launchPurchase(inAppActivityNew12.getString(R.string.product_id_lifetime_new), false);
                    return;
                } else {
                    return;
                }
            case 2:
                InAppActivityNew inAppActivityNew2 = activity;
                inAppActivityNew2.startPage = 1;
                // All three icons are hidden before the chosen one is shown, so exactly one stays
                // visible whichever card was selected before.
                inAppActivityNew2.featureIcon1.setVisibility(View.GONE);
                inAppActivityNew2.featureIcon2.setVisibility(View.GONE);
                inAppActivityNew2.featureIcon3.setVisibility(View.GONE);
                inAppActivityNew2.featureIcon1.setVisibility(View.VISIBLE);
                // Same reset-then-highlight order for the cards: every layout gets the grey border
                // first, then this card gets the selected border.
                inAppActivityNew2.weeklyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew2.monthlyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew2.yearlyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew2.weeklyPlanLayout.setBackgroundResource(R.drawable.round_low_selected_with_border);
                inAppActivityNew2.oneTimePriceText.setText(R.string.in_app_subscription_weekly_title);
                inAppActivityNew2.purchaseButton.setText(R.string.go_unlimited);
                return;
            case 3:
                InAppActivityNew inAppActivityNew3 = activity;
                inAppActivityNew3.startPage = 2;
                inAppActivityNew3.featureIcon1.setVisibility(View.GONE);
                inAppActivityNew3.featureIcon2.setVisibility(View.GONE);
                inAppActivityNew3.featureIcon3.setVisibility(View.GONE);
                inAppActivityNew3.featureIcon2.setVisibility(View.VISIBLE);
                inAppActivityNew3.weeklyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew3.monthlyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew3.yearlyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew3.monthlyPlanLayout.setBackgroundResource(R.drawable.round_low_selected_with_border);
                inAppActivityNew3.oneTimePriceText.setText(R.string.in_app_subscription_weekly_title);
                // The button text follows the same flag that decides what plan 2 buys, so the
                // trial wording appears only when the flag is on.
                if (AppUtils.isFeatureEnabled("enable_sub_key_week_new")) {
                    inAppActivityNew3.purchaseButton.setText(R.string.btn_str_7_days_free_trial);
                    return;
                } else {
                    inAppActivityNew3.purchaseButton.setText(R.string.go_unlimited);
                    return;
                }
            default:
                InAppActivityNew inAppActivityNew4 = activity;
                inAppActivityNew4.startPage = 3;
                inAppActivityNew4.featureIcon1.setVisibility(View.GONE);
                inAppActivityNew4.featureIcon2.setVisibility(View.GONE);
                inAppActivityNew4.featureIcon3.setVisibility(View.GONE);
                inAppActivityNew4.featureIcon3.setVisibility(View.VISIBLE);
                inAppActivityNew4.weeklyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew4.monthlyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew4.yearlyPlanLayout.setBackgroundResource(R.drawable.round_low_grey_with_border);
                inAppActivityNew4.yearlyPlanLayout.setBackgroundResource(R.drawable.round_low_selected_with_border);
                // Plan 3 has its own price title, while plans 1 and 2 share the weekly title.
                inAppActivityNew4.oneTimePriceText.setText(R.string.in_app_subscription_lifetime_title_new);
                inAppActivityNew4.purchaseButton.setText(R.string.go_unlimited);
                return;
        }

    }
}
