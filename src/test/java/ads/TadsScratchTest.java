package ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.*;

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
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        System.out.println("process state=" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        AppFlow.idle(5000);
        System.out.println("MAIN banner:");
        dump(main.findViewById(R.id.layoutBanner), "");
        System.out.println("inter=" + AdmobInterHelper.getInstance().interstitialAd + " applovin=" + AppLovinHelper.getInstance().interstitialAd
            + " count=" + AdmobInterHelper.getInstance().screenCount + "/" + AdmobInterHelper.getInstance().countThreshold + " interval=" + AdmobInterHelper.getInstance().intervalMillis + " current=" + AppOpenLifecycleManager.instance.getCurrentActivity());
        AppFlow.idle(31000);
        main.findViewById(R.id.layoutAlarmSettings).performClick();
        AppFlow.idle(2000);
        System.out.println("next=" + shadowOf(main).getNextStartedActivity() + " count=" + AdmobInterHelper.getInstance().screenCount);
        ActivityController<ChargingAnimationActivity> c = Robolectric.buildActivity(ChargingAnimationActivity.class).setup();
        AppFlow.idle(2000);
        c.pause().stop(); AppFlow.idle(2000);
        System.out.println("after stop process state=" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        c.start().resume(); AppFlow.idle(2000);
        System.out.println("after start process state=" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState() + " finishing=" + c.get().isFinishing() + " next=" + shadowOf(c.get()).getNextStartedActivity());
    }
}
