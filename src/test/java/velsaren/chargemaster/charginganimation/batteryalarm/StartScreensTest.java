/*
 * Checks three rules of the start screens under Robolectric. The splash fills its views only after
 * the consent step's answer runs on the main looper. A start through the splash clears a stored
 * pro flag when no purchase is found. Back on LanguageActivity is ignored only when the screen
 * comes from the first-run intent.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppUtils;
import billing.PurchaseHelper;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

/** Rules of the start screens: consent before the splash's views, the purchase state, Back on the language screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @Test
    public void splashSetsUpViewsOnlyOnceConsentEnds() {
        // create() leaves the consent stand-in's posted answer queued
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        // Before the looper runs, dataReady is false and the animation view is not yet bound,
        // which shows that the views wait for consent.
        assertFalse(splash.dataReady);
        assertNull(splash.lottieAnimationView);
        // idle(0) runs only the tasks that are already due, and the queued answer is one of them.
        AppFlow.idle(0);
        assertTrue(splash.dataReady);
        assertEquals(View.VISIBLE, splash.lottieAnimationView.getVisibility());
        assertEquals(splash.getString(R.string.app_CA_name), splash.tvTitle.getText().toString());
    }

    @Test
    public void splashKeepsUnpaidUserFree() {
        // The flag is set before the start so that the test shows the splash clearing it; a fresh
        // store would pass without any clearing.
        AppUtils.setPro(true); // left over from an earlier run
        SplashScreenActivity splash = AppFlow.start();
        assertFalse(PurchaseHelper.isPurchased(splash));
        assertFalse(AppUtils.getBooleanPref("is_pro"));
        assertEquals(View.VISIBLE, splash.desc.getVisibility());
        assertEquals(splash.getString(R.string.loading), splash.t.getText().toString());
    }

    @Test
    public void backIsIgnoredOnFirstRunLanguageScreenButClosesItOtherwise() {
        // The first-run intent carries the extra that hides the back button and blocks Back.
        Intent pick = shadowOf(AppFlow.start()).getNextStartedActivityForResult().intent;
        LanguageActivity first = Robolectric.buildActivity(LanguageActivity.class, pick).setup().get();
        first.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(first.isFinishing());
        assertEquals(View.GONE, first.findViewById(R.id.btnBack).getVisibility());

        // This screen is built with no intent and so without the extra; Back then finishes it.
        LanguageActivity later = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        later.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(later.isFinishing());
    }
}
