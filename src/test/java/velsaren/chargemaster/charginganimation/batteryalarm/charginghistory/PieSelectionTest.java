/*
 * Drives the battery history screen under Robolectric. Three status counters are stored, the
 * activity is built, and the pie's centre label is checked before and after taps on the ring. The
 * first tap is expected to select the 50% slice and show the centre icon. A second tap at the same
 * spot is expected to clear the selection, bring back the total count and hide the icon.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.charginghistory;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import battery.storage.ChargingDatabase;
import testutil.AppFlow;

/** A tap on the history pie reaches the screen's OnChartValueSelectedListener. */
@RunWith(RobolectricTestRunner.class)
public class PieSelectionTest {

    @Test
    public void tapOnASliceShowsItsShareAndASecondTapTheTotal() {
        ChargingDatabase store = new ChargingDatabase(RuntimeEnvironment.getApplication());
        store.setStaticInt(1, "KEY_STATUS_NORMAL");
        store.setStaticInt(2, "KEY_STATUS_HEALTHY");
        store.setStaticInt(1, "KEY_STATUS_OVER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityBatteryHistory.class)
                .putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        ActivityBatteryHistory history = Robolectric.buildActivity(ActivityBatteryHistory.class, open).setup().get();
        AppFlow.idle(2_000);
        // The stored counts 1 + 2 + 1 give the total of 4.
        assertEquals("4", history.pieCenterText.getText().toString());

        // slices from 0 degrees clockwise: normal 25%, healthy 50%, over 25%; tap the ring on the left
        float x = history.pieChart.getWidth() / 2f - Math.min(history.pieChart.getWidth(), history.pieChart.getHeight()) * 0.42f;
        float y = history.pieChart.getHeight() / 2f;
        tap(history.pieChart, x, y);
        assertEquals("50%", history.pieCenterText.getText().toString());
        assertEquals(View.VISIBLE, history.pieCenterIcon.getVisibility());

        tap(history.pieChart, x, y);
        assertEquals("4", history.pieCenterText.getText().toString());
        assertEquals(View.GONE, history.pieCenterIcon.getVisibility());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP land on the same point 50 ms apart with no move between them, so the chart
        // gets a tap and not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
