/*
 * Feeds ChargingAnimService sticky battery broadcasts and checks what the service leaves behind.
 * That covers the foreground notification and widget text, charge and discharge records and
 * samples in ChargingDatabase, the full-battery alarm sound and dialog, and the low-battery
 * notification. setUp makes every media source prepare and points both alarm sounds at one content
 * URI. battery waits until the service's queued writes have run, so the checks can read the
 * database right after it. WidgetHost makes a provider-wide widget update reach each widget, so a
 * widget's views can be read.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import battery.storage.ChargingDatabase;
import model.ChargingRecord;
import model.SampleRecord;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.widget.BatteryWidgetProvider;

/** The charging service follows battery broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargingServiceTest.WidgetHost.class)
public class ChargingServiceTest {
    /** What the system's widget service does with a provider's views: each of its widgets gets them. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Forwards to the per-id overload with every id registered for the provider. A provider
         * with no widgets gets an empty id array, and nothing is updated.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests write settings here before the service starts and read its records here after battery
     * returns.
     */
    final ChargingDatabase db = new ChargingDatabase(app);
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    ChargingAnimService service;

    /** A ringtone as the sound picker stores it (the bundled .ogg assets need java.io opened to Robolectric). */
    static final String RINGTONE = "content://media/internal/audio/media/7";

    @Before
    public void setUp() {
        // Every source reports a 1000 ms duration and a 0 ms preparation delay. Without this,
        // ShadowMediaPlayer has no info for the ringtone URI and setting it as the data source
        // fails.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1_000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        db.setStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH", RINGTONE);
        db.setStaticString("KEY_BATTERY_LOW_ALARM_SOUND_PATH", RINGTONE);
    }

    /** The system's sticky battery broadcast; status 2 charging, 3 discharging, 5 full. */
    void battery(int level, int plugged, int status) throws Exception {
        // For example, battery(100, 1, 5) means full while on the charger.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
        AppFlow.idle(1_000);
        service.dataStore.executor.submit(() -> { }).get(); // the service's queued writes have landed
    }

    void startService() {
        // Created but given no start command, unlike the first test, which starts the service from
        // the intent the main screen sent.
        service = Robolectric.buildService(ChargingAnimService.class).create().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void broadcastsReachNotificationHistoryAndWidget() throws Exception {
        AppFlow.toMainScreen();
        // Built from the intent that the main screen started, then given onStartCommand with flags
        // 0 and start id 1.
        service = Robolectric.buildService(ChargingAnimService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The new widget uses the real layout, so tv_level exists in the views that WidgetHost
        // hands it.
        int widget = widgets.createWidget(BatteryWidgetProvider.class, R.layout.battery_widget_layout);

        battery(40, 0, 3);
        battery(41, 1, 2); // plugged in: the discharge from 40 ends, a charge starts
        RemoteViews status = shadowOf(service).getLastForegroundNotification().contentView;
        // The notification's RemoteViews are inflated into a throwaway parent only to read their
        // text.
        assertEquals("41%", text(status.apply(app, new FrameLayout(app)), R.id.tvPercent));
        assertEquals("41%", text(widgets.getViewFor(widget), R.id.tv_level));

        battery(42, 0, 3); // unplugged: the charge from 41 ends
        // Only one discharge and one charge have ended so far, so get(0) is that record whatever
        // order the list has.
        ChargingRecord discharge = (ChargingRecord) db.getDischargingHistory(100).get(0);
        // The discharge ran from 40 until the plug-in at 41, and the charge from 41 until the
        // unplug at 42.
        assertEquals(40, discharge.dischargeStartLevel);
        assertEquals(41, discharge.dischargeEndLevel);
        ChargingRecord charge = (ChargingRecord) db.getChargingHistory(100).get(0);
        assertEquals(41, charge.startLevel);
        assertEquals(42, charge.endLevel);
        boolean latest = false;
        // Any sample at 42 passes, so the order of the samples does not matter.
        for (Object o : db.getBatteryHistory(0)) {
            latest |= ((SampleRecord) o).percent == 42;
        }
        assertTrue("today's chart has the latest sample", latest);
    }

    @Test
    public void fullBatteryRingsAndShowsDialogUntilStopped() throws Exception {
        startService();
        battery(99, 1, 2);
        // Nothing rings at 99% while charging.
        assertNull(service.alarmPlayer);
        // Status 5 (full) is what starts the alarm.
        battery(100, 1, 5);
        MediaPlayer alarm = service.alarmPlayer;
        assertTrue(alarm.isPlaying());
        // The player must use the ringtone URI stored in setUp.
        assertEquals(DataSource.toDataSource(RINGTONE), shadowOf(alarm).getDataSource());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("100%", text(dialog.getWindow().getDecorView(), R.id.tvPercent));

        dialog.findViewById(R.id.btnStop).performClick();
        // END is the shadow's state after release, so Stop must release the player, not just pause
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fullBatteryWithAlarmOffOnlyNotifies() throws Exception {
        // Set before startService, so the service sees the reminder as off from the start.
        db.setStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE", false);
        startService();
        battery(100, 1, 5);
        assertNull(service.alarmPlayer);
        assertNull(ShadowDialog.getLatestDialog());
        // Even with the reminder off, the full-battery notification is still expected under id
        // 1093, with no sound and no dialog.
        assertNotNull(shadowOf(notifications).getNotification(1093));
    }

    @Test
    public void lowBatteryAlertsAtThresholdAndRearmsOnPlugIn() throws Exception {
        startService();
        battery(21, 0, 3);
        // The threshold lies between 21 and 20: 21 posts nothing and 20 posts notification 1092.
        assertNull(shadowOf(notifications).getNotification(1092));
        battery(20, 0, 3);
        assertNotNull(shadowOf(notifications).getNotification(1092));
        assertTrue("low-battery sound", service.alarmPlayer.isPlaying());

        // Plugging in at 30 is expected to cancel the notification and re-arm the alert, so
        // falling to 20 again notifies once more.
        battery(30, 1, 2);
        assertNull(shadowOf(notifications).getNotification(1092));
        battery(20, 0, 3);
        assertNotNull(shadowOf(notifications).getNotification(1092));
    }
}
