package tres;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.chart.DayChartFragment;
import battery.storage.ChargingDatabase;
import model.SampleRecord;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

@RunWith(RobolectricTestRunner.class)
public class TresScratchTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + v.getId() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup && ind.length() < 40) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void monitor() throws Exception {
        ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());
        db.insertBatteryHistory(new SampleRecord(1f, 20, 30f, 4f, 100, 1));
        db.insertBatteryHistory(new SampleRecord(2f, 30, 30f, 4f, 100, 1));
        db.insertBatteryHistory(new SampleRecord(3f, 45, 30f, 4f, 100, 3));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BatteryMonitorActivity.class).putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        BatteryMonitorActivity a = Robolectric.buildActivity(BatteryMonitorActivity.class, i).setup().get();
        for (int k = 0; k < 10; k++) {
            Thread.sleep(100);
            AppFlow.idle(1000);
            System.out.println("lottie comp=" + a.lottieView.getComposition() + " shown=" + a.lottieView.isShown() + " anim=" + a.lottieView.isAnimating() + " prog=" + a.lottieView.getProgress() + " loaded=" + a.isHistoryLoaded);
            System.out.println("t=" + k + " frags=" + a.getSupportFragmentManager().getFragments());
        }
        System.out.println("finishing=" + a.isFinishing());
        for (View v = a.lottieView; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            System.out.println("  " + v.getClass().getSimpleName() + " " + Integer.toHexString(v.getId()) + " vis=" + v.getVisibility() + " att=" + v.isAttachedToWindow());
        Field f = Chart.class.getDeclaredField("data");
        f.setAccessible(true);
        for (Fragment fr : a.getSupportFragmentManager().getFragments()) {
            if (fr instanceof DayChartFragment) {
                System.out.println("day chart data " + f.get(((DayChartFragment) fr).chart) + " points " + ((DayChartFragment) fr).points);
            }
        }
    }

    @Test
    public void effects() throws Exception {
        ChargingEffectActivity a = Robolectric.buildActivity(ChargingEffectActivity.class).setup().get();
        for (int k = 0; k < 5; k++) { Thread.sleep(200); AppFlow.idle(500); }
        RecyclerView rv = a.findViewById(2131362997);
        System.out.println("rv " + rv + " adapter " + rv.getAdapter() + " children " + rv.getChildCount() + " " + rv.getWidth());
        if (rv.getChildCount() > 0) {
            dump(rv.getChildAt(0), "");
        }
    }

    @Test
    public void history() throws Exception {
        ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());
        db.setStaticInt(1, "KEY_STATUS_NORMAL");
        db.setStaticInt(2, "KEY_STATUS_HEALTHY");
        db.setStaticInt(1, "KEY_STATUS_OVER");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityBatteryHistory.class).putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        ActivityBatteryHistory a = Robolectric.buildActivity(ActivityBatteryHistory.class, i).setup().get();
        AppFlow.idle(3000);
        for (String n : new String[]{"centerX","centerY","radius"}) { java.lang.reflect.Field fl = com.github.mikephil.charting.charts.PieChart.class.getDeclaredField(n); fl.setAccessible(true); System.out.println(n + "=" + fl.get(a.pieChart)); }
        System.out.println("pie " + a.pieChart.getWidth() + "x" + a.pieChart.getHeight() + " vis " + a.pieChart.isShown() + " center " + a.pieCenterText.getText());
    }
}
