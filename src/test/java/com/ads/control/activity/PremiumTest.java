/*
 * Robolectric tests of the purchase screens, using a billing client that knows no products until a
 * test purchase is injected. Each test first checks the unpaid path, where nothing is granted and
 * no thank-you screen starts. It then uses BillingClientWrapper.setTestPurchase to complete a
 * purchase and follows the ThankYouActivity that opens.
 */
package com.ads.control.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingDataSource;
import app.helpers.AppUtils;
import billingapi.BillingClientWrapper;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** Premium: the main screen's offer, and the two paywalls (nothing in the app opens these: built as declared). */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Test
    public void mainScreenOfferBuysUnpaidThenATestPurchaseThanksAndTurnsAdsOff() throws Exception {
        BillingDataSource.instance = null; // a fresh process: no billing source from another test's app
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.premium_banner).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        // With no products, the dialog's price field shows a fallback message in place of a price.
        assertEquals("No products available!", ((TextView) offer.findViewById(R.id.premium_price)).getText().toString());
        offer.findViewById(R.id.premium_buy).performClick();
        AppFlow.idle(1_000);
        assertEquals("No products available or in testing, please try again later!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isAdFree());

        // The injected purchase reaches the app during the following second of looper time, and
        // that is when the thank-you screen is started.
        BillingClientWrapper.setTestPurchase("charging_animation_pro");
        AppFlow.idle(1_000);
        ThankYouActivity thanks = AppFlow.follow(main, ThankYouActivity.class);
        assertTrue(AppUtils.isAdFree());
        // Three seconds later the thank-you screen has finished by itself.
        AppFlow.idle(3_000);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void plansShowDefaultPricesAndABuyStaysUnpaid() {
        InAppActivity paywall = Robolectric.buildActivity(InAppActivity.class).setup().get();
        AppFlow.idle(1_000);
        // billing knows no products: each plan shows the code's own price text
        assertEquals("3$/" + paywall.getString(R.string.text_week), text(paywall, R.id.weeklyFPrice));
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.weeklyPlanLayout).getVisibility());
        assertEquals(View.GONE, paywall.findViewById(R.id.threeMonthPlanLayout).getVisibility());

        paywall.findViewById(R.id.weeklyPlanLayout).performClick();
        AppFlow.idle(1_000);
        // No screen starts, so tapping a plan without billing products completes no purchase.
        assertNull(shadowOf(paywall).getNextStartedActivity());
        assertFalse(AppUtils.isPremiumUser());
        // A tap on the logo image closes the paywall.
        paywall.logoImage.performClick();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void testPurchaseOfTheChosenPlanThanksAndTurnsAdsOff() throws Exception {
        InAppActivityNew paywall = Robolectric.buildActivity(InAppActivityNew.class).setup().get();
        AppFlow.idle(1_000);
        // With no product details, the weekly price is formatted with 0$.
        assertEquals(String.format(paywall.getString(R.string.weekly_price), "0$"), paywall.priceWeekly.getText().toString());
        paywall.yearlyPlanLayout.performClick();
        // Choosing the yearly plan switches the one-time price text to the lifetime title.
        assertEquals(paywall.getString(R.string.in_app_subscription_lifetime_title_new), paywall.oneTimePriceText.getText().toString());
        paywall.purchaseButton.performClick();
        AppFlow.idle(1_000);
        assertNull("billing answers unpaid", shadowOf(paywall).getNextStartedActivity());
        assertFalse(AppUtils.isAdFree());

        // The injected product id is the lifetime one, so the purchase matches the plan chosen
        // above.
        BillingClientWrapper.setTestPurchase(paywall.getString(R.string.product_id_lifetime_new));
        AppFlow.follow(paywall, ThankYouActivity.class);
        assertTrue(AppUtils.isAdFree());
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        // The ad-free state lasts beyond the paywall: a newly built guide screen hides its ad
        // slot.
        assertEquals("no banner for a premium user", View.GONE, guide.adContainer.getVisibility());
    }

    /**
     * Reads a TextView's text by id from the paywall; the cast throws if the view with that id is
     * not a TextView.
     */
    private static String text(InAppActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
