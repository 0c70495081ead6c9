package ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ads.control.activity.*;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.*;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;

@RunWith(RobolectricTestRunner.class)
public class TadsScratchTest {
    static void dump(View v, String ind) {
        if (v == null) { System.out.println(ind + "null"); return; }
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility()
            + (v instanceof android.widget.TextView ? " text=" + ((android.widget.TextView) v).getText() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void explore() {
        SplashScreenActivity splash = AppFlow.start();
        System.out.println("process state=" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        LanguageActivity lang = Robolectric.buildActivity(LanguageActivity.class, pick).setup().get();
        AppFlow.idle(5000);
        System.out.println("LANG native:");
        dump(lang.findViewById(R.id.ad_container), "");
        System.out.println("inter=" + AdmobInterHelper.getInstance().interstitialAd + " applovin=" + AppLovinHelper.getInstance().interstitialAd
            + " count=" + AdmobInterHelper.getInstance().screenCount + "/" + AdmobInterHelper.getInstance().countThreshold + " interval=" + AdmobInterHelper.getInstance().intervalMillis);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GuideLineActivity.class);
        GuideLineActivity g = Robolectric.buildActivity(GuideLineActivity.class, i).setup().get();
        AppFlow.idle(3000);
        System.out.println("GUIDE:");
        dump(g.getWindow().getDecorView().findViewById(android.R.id.content), "");
        InAppActivity ia = Robolectric.buildActivity(InAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), InAppActivity.class)).setup().get();
        AppFlow.idle(3000);
        System.out.println("INAPP:");
        dump(ia.getWindow().getDecorView().findViewById(android.R.id.content), "");
        InAppActivityNew ian = Robolectric.buildActivity(InAppActivityNew.class, new Intent(RuntimeEnvironment.getApplication(), InAppActivityNew.class)).setup().get();
        AppFlow.idle(3000);
        System.out.println("INAPPNEW:");
        dump(ian.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }
}
