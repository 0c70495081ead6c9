package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import battery.storage.ChargingDatabase;
import charging.ui.PatternDot;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;
import velsaren.chargemaster.charginganimation.batteryalarm.view.PatternsUnlockView;

@RunWith(RobolectricTestRunner.class)
public class AntiTheftTest {
    /** Draws the dots (1..9) on the activity's pattern view with the finger, as a user does. */
    static void draw(AntiTheftActivity a, int... dots) {
        PatternsUnlockView view = a.findViewById(R.id.patternsUnlock);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            PatternDot dot = (PatternDot) view.getChildAt(dots[Math.min(i, dots.length - 1)] - 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, dot.getCenterX(), dot.getCenterY(), 0));
        }
        AppFlow.idle(100);
    }

    static void plug(int plugged) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_LEVEL, 50));
        AppFlow.idle(100);
    }

    static void flush(ChargingAnimService service) {
        try {
            service.dataStore.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void setPatternArmRingAndUnlock() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AntiTheftActivity.class).putExtra("ANTI_THEFT_MODE", 1);
        AntiTheftActivity setup = Robolectric.buildActivity(AntiTheftActivity.class, open).setup().get();
        AppFlow.idle(1000);
        System.out.println("mode=" + setup.antiTheftMode + " body=" + setup.findViewById(R.id.body_layout).getVisibility()
            + " panel=" + setup.findViewById(R.id.pattern_panel).getVisibility());
        PatternsUnlockView pv = setup.findViewById(R.id.patternsUnlock);
        System.out.println("pv " + pv.getWidth() + "x" + pv.getHeight() + " dot5 " + ((PatternDot) pv.getChildAt(4)).getCenterX());
        draw(setup, 1, 2, 3, 6);
        draw(setup, 1, 2, 3, 6);
        setup.findViewById(R.id.layoutConfirm).performClick();
        ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());
        assertEquals("pass_1236", db.getStaticString("COLUMN_ANTI_THEFT_PASS"));
        assertTrue(db.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
        assertEquals(View.VISIBLE, setup.findViewById(R.id.set_pattern_layout).getVisibility());
        setup.finish();

        ChargingAnimService service = Robolectric.buildService(ChargingAnimService.class).create().get();
        plug(1);
        plug(0);
        AppFlow.idle(2_500);
        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("alarm intent " + alarm);
        AntiTheftActivity ring = Robolectric.buildActivity(AntiTheftActivity.class, alarm).setup().get();
        System.out.println("timer " + ring.findViewById(R.id.timer_text).getVisibility() + " icon " + ring.findViewById(R.id.timer_off_icon).getVisibility()
            + " body " + ring.findViewById(R.id.body_layout).getVisibility());
        AppFlow.idle(9_000);
        flush(service);
        System.out.println("running " + db.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING") + " siren " + service.sirenPlayer);
        draw(ring, 1, 2, 3, 4);
        System.out.println("after wrong finishing=" + ring.isFinishing());
        draw(ring, 1, 2, 3, 6);
        AppFlow.idle(500);
        flush(service);
        System.out.println("after right finishing=" + ring.isFinishing() + " running " + db.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING") + " siren " + service.sirenPlayer);
    }
}
