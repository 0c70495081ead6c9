/*
 * Robolectric tests that drive the app from its main screen into the battery monitor. They feed it
 * fake sticky ACTION_BATTERY_CHANGED broadcasts and screen on/off broadcasts, then read back the
 * monitor's text views, detail pages and chart data. The battery helper posts the broadcast,
 * openMonitor taps through and waits out the intro, and monitorAfterADischarge runs the charging
 * service through a short discharge whose spans are slept in real time. Before asserting, several
 * tests submit an empty task to the store's executor and block on its future, as a barrier for the
 * database writes queued ahead of it.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.battery.detail.BatteryInfoDetailPresenter;
import app.chart.ThreeSeriesChartFragment;
import app.chart.style2.ChartStyle;
import battery.storage.ChargingDatabase;
import model.SampleRecord;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** The battery monitor and its detail pages, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTest {

    /** The system's sticky battery broadcast. */
    static void battery(int level, int plugged, int tenthsC, int mV, int health) {
        // The broadcast is sticky, so a receiver registered later, such as the monitor's after its
        // intro, still gets the last values. With a scale of 100 the level reads as a percent.
        // Status 2 and 3 are the platform's charging and discharging codes, chosen from whether
        // anything is plugged. Temperature comes in tenths of a degree, so 312 is shown as 31.2°C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, plugged > 0 ? 2 : 3)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsC).putExtra(BatteryManager.EXTRA_VOLTAGE, mV)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    static BatteryMonitorActivity openMonitor() {
        return openMonitor(AppFlow.toMainScreen());
    }

    /**
     * The caller passes its main screen, so a test can set up state on it first and then open the
     * monitor from that same activity.
     */
    static BatteryMonitorActivity openMonitor(ChargingAnimationActivity main) {
        main.findViewById(R.id.btn_battery_monitor).performClick();
        AppFlow.idle(1_000);
        // The monitor is the activity the click started, not a fresh one, so it runs the app's
        // real launch path.
        BatteryMonitorActivity monitor = AppFlow.follow(main, BatteryMonitorActivity.class);
        // the intro's Lottie registers the battery receiver and builds the charts when it ends
        AppFlow.idleUntil("the intro ends", () -> monitor.detailPanel.getVisibility() == View.GONE);
        return monitor;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Unplugged at 90 %, a second with the screen on, two with it off, then the monitor at 85 %.
     * The app reads the real clock, so the spans are slept.
     */
    static BatteryMonitorActivity monitorAfterADischarge() throws Exception {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // The service is built from the intent that the main screen started, so it receives the
        // same extras the app sends it.
        ChargingAnimService service = Robolectric.buildService(ChargingAnimService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // Plugging in at 89 % and then unplugging at 90 % marks the point where the discharge
        // starts.
        battery(89, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        AppFlow.idle(1_000);
        battery(90, 0, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        AppFlow.idle(1_000);
        // This sleep is the screen-on part of the session, about one second.
        Thread.sleep(1_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppFlow.idle(100);
        // Two seconds with the screen off: this is the "00:00:02" that the session and screen-off
        // pages assert.
        Thread.sleep(2_000);
        // Dropping from 90 % to 85 % gives the "-5%" shown on the session page.
        battery(85, 0, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppFlow.idle(1_000);
        // This is a barrier so the session's stored rows exist before the monitor reads them.
        service.dataStore.executor.submit(() -> { }).get();
        return openMonitor(main);
    }

    private static void tap(BatteryMonitorActivity monitor, int id) throws InterruptedException {
        Thread.sleep(600); // the page buttons ignore a second tap within 500 ms
        monitor.findViewById(id).performClick();
        AppFlow.idle(1_000);
    }

    /**
     * Parses "HH:MM:SS" into seconds; for example "00:01:05" gives 0*3600 + 1*60 + 5 = 65. Text
     * without three colon-separated numbers throws.
     */
    private static int seconds(TextView view) {
        String[] hms = text(view).split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    @Test
    public void sessionPageSlidesInTheWholeScreenOnAndScreenOffParts() throws Exception {
        BatteryMonitorActivity monitor = monitorAfterADischarge();
        tap(monitor, R.id.btn_page_summary);
        BatteryInfoDetailPresenter sheet = monitor.detailViewHolder;
        assertTrue(sheet.altPanel.isShown());
        assertFalse(sheet.mainPanel.isShown());
        assertEquals("Discharging", text(sheet.modeTitle));
        // The session total matches the running time shown on the monitor's main warning line.
        assertEquals(text(monitor.warningText), text(sheet.totalValue));
        assertEquals("00:00:02", text(sheet.screenOffValue));
        // The total minus the two slept screen-off seconds leaves the screen-on part, so the two
        // parts add up to the whole session.
        assertEquals(seconds(sheet.totalValue) - 2, seconds(sheet.screenOnValue));
        assertEquals("-5%", text(sheet.totalPercentText));
        assertTrue(sheet.dividerTop.isShown()); // the Standby / Active use split of the screen-off time
    }

    @Test
    public void pagesThirteenAndFifteenShowTheWholeSessionAndItsScreenOffPart() throws Exception {
        BatteryMonitorActivity monitor = monitorAfterADischarge();
        tap(monitor, R.id.btn_page_total);
        assertEquals("Discharging time", text(monitor.statsPanel.titleText));
        assertEquals(text(monitor.warningText), text(monitor.statsPanel.valueText));
        // At least one second with the screen on plus two with it off gives a total of at least 3
        // seconds.
        assertTrue(seconds(monitor.statsPanel.valueText) >= 3);

        tap(monitor, R.id.btn_page_screen_off);
        assertEquals("Screen off", text(monitor.statsPanel.titleText));
        assertEquals("00:00:02", text(monitor.statsPanel.valueText));
    }

    @Test
    public void showsTheValuesOfEachBatteryBroadcast() {
        battery(55, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        BatteryMonitorActivity monitor = openMonitor();
        assertEquals("Battery level: 55%", text(monitor.levelText));
        assertEquals("Good", text(monitor.chargeStatusText));
        // The voltage arrives in millivolts, so 4200 is shown as 4.2V.
        assertEquals("4.2V", text(monitor.chargingCurrentText));
        assertEquals("31.2°C", text(monitor.chargeAmountText));

        // A second broadcast while the monitor is open checks that the views refresh from each
        // update, not just from the first one.
        battery(70, 0, 455, 3900, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        AppFlow.idle(1_000);
        assertEquals("Battery level: 70%", text(monitor.levelText));
        assertEquals("Overheat", text(monitor.chargeStatusText));
        assertEquals("3.9V", text(monitor.chargingCurrentText));
        assertEquals("45.5°C", text(monitor.chargeAmountText));
    }

    @Test
    public void aCurrentInMicroamperesIsShownInMilliamperes() {
        BatteryManager manager = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        // The shadowed BatteryManager reports 1,500,000 microamperes, and dividing by 1000 gives
        // the "1500mA" asserted.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1_500_000);
        battery(55, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        BatteryMonitorActivity monitor = openMonitor();
        assertEquals("1500mA", text(monitor.currentMaxText));
    }

    @Test
    public void temperaturePageShowsTodaysStoredSamples() {
        ChargingDatabase store = new ChargingDatabase(RuntimeEnvironment.getApplication());
        // The third argument is the temperature. Today's two samples are at 34 and 30 degrees, so
        // their mean is 32.
        store.insertBatteryHistory(new SampleRecord(10f, 60, 34f, 4.2f, 600, ChartStyle.TYPE_POINT));
        store.insertBatteryHistory(new SampleRecord(9f, 50, 30f, 4.1f, 500, ChartStyle.TYPE_FIRST));
        SampleRecord yesterday = new SampleRecord(8f, 40, 20f, 4.0f, 400, ChartStyle.TYPE_POINT);
        // Marking this sample as yesterday's keeps its 20 °C out of today's minimum, maximum and
        // mean.
        yesterday.day = ChartStyle.DAY_YESTERDAY;
        store.insertBatteryHistory(yesterday);
        battery(55, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        BatteryMonitorActivity monitor = openMonitor();

        monitor.findViewById(R.id.btn_page_temperature).performClick();
        AppFlow.idle(1_000);
        BatteryInfoDetailPresenter page = monitor.detailViewHolder;
        assertTrue(page.temperaturePager.isShown());
        assertEquals("31.2°C", text(page.subtitleText));
        // lowest, highest and mean of today's samples (yesterday's 20 °C is on another page)
        assertEquals("30.00°C", text(page.maxValueText));
        assertEquals("34.00°C", text(page.minValueText));
        assertEquals("32.00°C", text(page.avgValueText));
        ThreeSeriesChartFragment today = null; // the pager's page for today
        // The last chart fragment the manager lists is taken as today's page.
        for (Fragment f : monitor.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeSeriesChartFragment) today = (ThreeSeriesChartFragment) f;
        }
        List<Entry> line = ((LineDataSet) today.chart.getData().getDataSets().get(0)).getEntries();
        // Only today's two samples are plotted. The second entry holds 34, which is the sample
        // inserted first.
        assertEquals(2, line.size());
        assertEquals(34f, line.get(1).getY(), 0f);
    }

    /** The service rolls the chart days over when its stored day key (BatteryStatusFormatter) changes. */
    @Test
    public void aLanguageChangeDoesNotMoveTodaysSamplesToYesterday() throws Exception {
        // The service is built and created without a start command. The broadcasts below reach its
        // receiver directly.
        ChargingAnimService service = Robolectric.buildService(ChargingAnimService.class).create().get();
        battery(50, 0, 300, 4000, BatteryManager.BATTERY_HEALTH_GOOD);
        AppFlow.idle(1_000);
        ChargingDatabase store = service.dataStore;
        store.executor.submit(() -> { }).get();
        // getBatteryHistory(0) returns today's rows. At least one must exist before the locale
        // switch for the check below to mean anything.
        int today = store.getBatteryHistory(0).size();
        assertTrue(today > 0);

        Locale english = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG")); // the language screen sets the default locale
        try {
            battery(51, 0, 300, 4000, BatteryManager.BATTERY_HEALTH_GOOD);
            AppFlow.idle(1_000);
            store.executor.submit(() -> { }).get();
        } finally {
            // Restoring in finally keeps the changed default locale from leaking into other tests,
            // even if a wait fails.
            Locale.setDefault(english);
        }
        // Today's count is unchanged and yesterday is still empty, which shows that the changed
        // locale did not trigger a day rollover.
        assertEquals(today, store.getBatteryHistory(0).size());
        assertTrue(store.getBatteryHistory(ChartStyle.DAY_YESTERDAY).isEmpty());
    }
}
