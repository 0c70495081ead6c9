/*
 * Robolectric tests that feed click callbacks straight into the ad listeners on a guide screen,
 * then read the shared preference flags and the ad slot. Each test counts clicks across listeners
 * up to a cap of three, then checks what the cap turns off.
 */
package ads;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;

import com.ads.control.activity.GuideLineActivity;
import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppUtils;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** Clicks on shown ads, as the ad SDKs report them to the code's listeners: caps per unit and per session. */
@RunWith(RobolectricTestRunner.class)
public class AdClickCapTest {
    @Test
    public void appLovinBannerAndNativeClicksShareOneSessionCap() {
        GuideLineActivity screen = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        RelativeLayout slot = screen.adContainer;
        String unit = screen.getString(R.string.applovin_banner_ads);
        BannerAdListener banner = new BannerAdListener(slot, new MaxAdView(unit, screen), unit);
        // One native click plus two banner clicks make the third AppLovin click of the session, so
        // native clicks count towards the same cap as banner clicks.
        new NativeAdListener(1, screen, null, slot, "GuideLineActivity", slot, "native", null).onNativeAdClicked(null);
        banner.onAdClicked(null);
        assertFalse(AppUtils.getBooleanPref("applovin_disable_session"));
        banner.onAdClicked(null);
        assertTrue("third click of the session", AppUtils.getBooleanPref("applovin_disable_session"));

        // A child is added first so that emptying the slot shows as a drop from one child to none.
        slot.addView(new View(screen));
        banner.onAdClicked(null);
        AppFlow.idle(200);
        assertEquals("third click on one banner takes it off", 0, slot.getChildCount());

        slot.addView(new View(screen));
        // With the session cap set, a new load clears the slot's child and creates no banner view.
        AppLovinHelper.getInstance().loadBanner(screen, slot);
        assertEquals("no AppLovin banner for the rest of the session", 0, slot.getChildCount());
        assertNull(screen.maxBannerView);
    }

    @Test
    public void admobNativeClicksReachTheSessionCapAndHandTheNextScreenToAppLovin() {
        GuideLineActivity screen = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        RelativeLayout slot = screen.adContainer;
        PreloadNativeListener clicks = new PreloadNativeListener(AdmobInterHelper.getInstance(), "unit", slot, 1, screen, null);
        clicks.onAdClicked();
        clicks.onAdClicked();
        assertFalse(AppUtils.getBooleanPref("admob_disable_session"));
        slot.addView(new View(screen));
        clicks.onAdClicked();
        assertTrue(AppUtils.getBooleanPref("admob_disable_session"));
        // The time of the capping click is stored as a positive value.
        assertTrue(AppUtils.prefs.getLong("admob_time_click", 0) > 0);
        AppFlow.idle(200);
        assertEquals("third click on one unit empties its slot", 0, slot.getChildCount());

        // Clearing AppLovin's interstitial first means the non-null check below can only pass
        // through a fresh load for the new screen.
        AppLovinHelper.getInstance().interstitialAd = null;
        Robolectric.buildActivity(GuideLineActivity.class).setup();
        AppFlow.idle(200);
        assertTrue(AppUtils.getBooleanPref("admob_disable_session_temp"));
        assertNotNull("AppLovin's interstitial loads for the new screen", AppLovinHelper.getInstance().interstitialAd);
    }
}
