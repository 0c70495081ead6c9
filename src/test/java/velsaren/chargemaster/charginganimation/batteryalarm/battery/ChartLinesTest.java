/*
 * Robolectric tests of the monitor's "today" level chart. Samples are written straight to the
 * store. The monitor is then opened directly with an intent whose extra is false, and the test
 * waits until today's chart fragment exists and has data. `today` can return null while the
 * fragments are still being added, which is why the waits check for null first. The first test
 * checks the entry order and that drawing produces a path; the second checks that a sample after a
 * type-3 sample still appears.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.chart.DayChartFragment;
import battery.storage.ChargingDatabase;
import model.SampleRecord;
import testutil.AppFlow;

/** The monitor's "today" level chart draws its line from the stored samples. */
@RunWith(RobolectricTestRunner.class)
public class ChartLinesTest {

    @Test
    public void todaysLevelChartDrawsTheStoredSamples() {
        ChargingDatabase store = new ChargingDatabase(RuntimeEnvironment.getApplication());
        // The first argument becomes the entry's x and the second its y. They are inserted out of
        // order (x = 2, 1, 3) to show that the line is sorted by x.
        store.insertBatteryHistory(new SampleRecord(2f, 40, 30f, 4f, 100, 1));
        store.insertBatteryHistory(new SampleRecord(1f, 20, 30f, 4f, 100, 1));
        store.insertBatteryHistory(new SampleRecord(3f, 65, 30f, 4f, 100, 3));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BatteryMonitorActivity.class)
                .putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        BatteryMonitorActivity monitor = Robolectric.buildActivity(BatteryMonitorActivity.class, open).setup().get();
        // the end of the Lottie intro (loaded off the main thread) builds the charts
        AppFlow.idleUntil("today's chart gets data", () -> today(monitor) != null && today(monitor).chart.getData() != null);
        DayChartFragment today = today(monitor);
        List<Entry> line = ((LineDataSet) today.chart.getData().getDataSets().get(0)).getEntries();
        assertEquals(3, line.size());
        // The earliest point is x = 1, y = 20, although it was the second sample inserted.
        assertEquals(1f, line.get(0).getX(), 0f);
        assertEquals(20f, line.get(0).getY(), 0f);
        assertEquals(65f, line.get(2).getY(), 0f);

        // Lays the chart out at 300×200 and draws it onto a bitmap canvas. The canvas shadow
        // records each path drawn, and at least one must be recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        today.chart.layout(0, 0, 300, 200);
        today.chart.draw(canvas);
        assertTrue("a line is drawn", shadowOf(canvas).getPathPaintHistoryCount() > 0);
    }

    @Test
    public void samplesAfterTheMarkerAndANewestTypeZeroSampleAreDrawn() {
        ChargingDatabase store = new ChargingDatabase(RuntimeEnvironment.getApplication());
        store.insertBatteryHistory(new SampleRecord(1f, 20, 30f, 4f, 100, 1));
        store.insertBatteryHistory(new SampleRecord(2f, 40, 30f, 4f, 100, 3));
        store.insertBatteryHistory(new SampleRecord(3f, 55, 30f, 4f, 100, 1));
        store.insertBatteryHistory(new SampleRecord(4f, 60, 30f, 4f, 100, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BatteryMonitorActivity.class)
                .putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
        BatteryMonitorActivity monitor = Robolectric.buildActivity(BatteryMonitorActivity.class, open).setup().get();
        AppFlow.idleUntil("today's chart gets data", () -> today(monitor) != null && today(monitor).chart.getData() != null);
        boolean drawsHourThree = false;
        // Every data set is searched, since the sample at x = 3 may land in a set other than the
        // first.
        for (Object set : today(monitor).chart.getData().getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) drawsHourThree |= e.getX() == 3f;
        }
        assertTrue("the sample after the marker is drawn", drawsHourThree);
    }

    private static DayChartFragment today(BatteryMonitorActivity monitor) {
        // Returns the first day-chart fragment, or null if none has been added yet.
        for (Fragment f : monitor.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayChartFragment) return (DayChartFragment) f;
        }
        return null;
    }
}
