package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ads.control.activity.GuideLineActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity;

/** Every ad load ends in no fill: the placeholders go and the screens the user asks for open. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {
    @Test
    public void nativeAndBannerPlaceholdersGoAfterNoFill() {
        SplashScreenActivity splash = AppFlow.start();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<LanguageActivity> lc = Robolectric.buildActivity(LanguageActivity.class, pick).create();
        TadsScratchTest.dump(lc.get().findViewById(R.id.ad_container), "C ");
        lc.start().postCreate(null).resume();
        TadsScratchTest.dump(lc.get().findViewById(R.id.ad_container), "R ");
        lc.visible();
        TadsScratchTest.dump(lc.get().findViewById(R.id.ad_container), "V ");
        LanguageActivity language = lc.get();
        ShimmerFrameLayout shimmer = language.findViewById(R.id.shimmer_layout);
        assertTrue("loading placeholder", shimmer.isShimmerStarted());
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        AppFlow.idle(50);
        assertEquals("banner placeholder", 1, guide.adContainer.getChildCount());

        AppFlow.idle(2_000);
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(0, guide.adContainer.getChildCount());
    }

    @Test
    public void interstitialWithNoFillStillOpensTheScreen() {
        AppFlow.start();
        AlarmSettingActivity alarms = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        AppFlow.idle(31_000);
        alarms.findViewById(R.id.full_sound_layout).performClick();
        AppFlow.idle(1_000);
        assertNull(AdmobInterHelper.getInstance().interstitialAd);
        AppFlow.follow(alarms, SoundPickerActivity.class);
    }
}
