package ads;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

@RunWith(RobolectricTestRunner.class)
public class TadsScratchTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void explore() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        AppFlow.idle(5000);
        dump(main.findViewById(R.id.layoutBanner), "");
        System.out.println("inter=" + AdmobInterHelper.getInstance().interstitialAd + " applovin=" + AppLovinHelper.getInstance().interstitialAd);
        System.out.println("current=" + AppOpenLifecycleManager.instance.getCurrentActivity());
        main.findViewById(R.id.layoutAlarmSettings).performClick();
        AppFlow.idle(2000);
        System.out.println("next=" + shadowOf(main).getNextStartedActivity());
    }
}
