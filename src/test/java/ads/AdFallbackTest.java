/*
 * Robolectric tests that run the app's real screens with every ad load ending in no fill, then
 * check what each screen shows, removes or opens afterwards. The splash is started from the
 * manifest, and its language request intent is used to build the next screen. Looper time is then
 * advanced so loads can fail and timers can fire.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ads.control.activity.GuideLineActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

/** Every ad load ends in no fill: the placeholders go and the screens the user asks for open. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {
    @Test
    public void nativeAndBannerPlaceholdersGoAfterNoFill() {
        SplashScreenActivity splash = AppFlow.start();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        // At first only create runs, so the placeholder is checked before start, resume and any
        // idle time.
        ActivityController<LanguageActivity> language = Robolectric.buildActivity(LanguageActivity.class, pick).create();
        ShimmerFrameLayout shimmer = language.get().findViewById(R.id.shimmer_layout);
        assertTrue("native placeholder", shimmer.isShimmerStarted());
        language.start().postCreate(null).resume().visible();
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        AppFlow.idle(50);
        assertEquals("banner placeholder", 1, guide.adContainer.getChildCount());

        // Two seconds of looper time let both loads fail and their placeholders be taken out.
        AppFlow.idle(2_000);
        assertEquals(0, ((ViewGroup) language.get().findViewById(R.id.ad_container)).getChildCount());
        assertEquals(0, guide.adContainer.getChildCount());
    }

    @Test
    public void appOpenAdOnReturnLeavesTheScreenAsItWas() {
        SplashScreenActivity splash = AppFlow.start();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        ActivityController<LanguageActivity> language = Robolectric.buildActivity(LanguageActivity.class, pick).setup();
        // The screen goes to the background, and a second of looper time passes before the return.
        language.pause().stop();
        AppFlow.idle(1_000);
        // Logs and earlier starts are cleared so the checks below see only what the return
        // produced.
        ShadowLog.clear();
        shadowOf(language.get()).clearNextStartedActivities();
        language.start();
        // the app comes back to the foreground, as the process lifecycle reports it
        AppOpenLifecycleManager.instance.onStart(ProcessLifecycleOwner.get());
        language.resume();
        AppFlow.idle(1_000);
        // No ad appears, so the log line under the tag ben.kt is the only sign that the check ran.
        assertTrue("the app-open check ran", ShadowLog.getLogsForTag("ben.kt").stream().anyMatch(l -> l.msg.contains("OpenAd not shown")));
        assertNull(shadowOf(language.get()).getNextStartedActivity());
        assertFalse(language.get().isFinishing());
    }

    @Test
    public void appOpenCheckWithNoScreenTrackedLeavesTheAppRunning() {
        // the process lifecycle reports the start before any screen is tracked
        AppOpenLifecycleManager.instance.onStart(ProcessLifecycleOwner.get());
        AppFlow.idle(1_000);
        // After the check the manager still tracks no activity, and reaching this line shows that
        // nothing threw.
        assertNull(AppOpenLifecycleManager.instance.getCurrentActivity());
    }

    @Test
    public void interstitialBetweenScreensFailsOverAndTheScreenOpens() {
        // Clearing AppLovin's interstitial makes the non-null check below prove that a new load
        // went through the fallback.
        AppLovinHelper.getInstance().interstitialAd = null;
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        assertNull(AdmobInterHelper.getInstance().interstitialAd);
        assertNotNull("AdMob's no fill hands the load to AppLovin", AppLovinHelper.getInstance().interstitialAd);
        AppFlow.idle(31_000);
        main.findViewById(R.id.layoutAlarmSettings).performClick();
        AppFlow.idle(1_000);
        // follow fails unless the next started activity is AlarmSettingActivity, so the tap still
        // opens the settings screen after the interstitial step.
        AppFlow.follow(main, AlarmSettingActivity.class);
    }
}
