package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** Alarm settings: saved, shown again, read by the service; levels below their floor. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingTest {
    final ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());

    static AlarmSettingActivity openFromMain() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.btn_alarm_settings).performClick();
        AppFlow.idle(1_000);
        return AppFlow.follow(main, AlarmSettingActivity.class);
    }

    /** A battery broadcast as the system sends it, unplugged, to the running service. */
    static ChargingAnimService unpluggedAt(int level, int tenthsOfDegree) {
        ChargingAnimService service = Robolectric.buildService(ChargingAnimService.class).create().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
        AppFlow.idle(1_000);
        return service;
    }

    @Test
    public void changedSettingsStayAndTheServiceUsesThem() {
        AlarmSettingActivity screen = openFromMain();
        screen.findViewById(R.id.temp_alarm_layout).performClick();
        screen.findViewById(R.id.full_snooze_layout).performClick();
        AppFlow.slide(screen.lowLevelSeekBar, 40);
        int low = db.getStaticInt("KEY_BATTERY_LOW_LEVEL");
        assertEquals(screen.lowLevelSeekBar.getProgress(), low);
        assertTrue(low > 30);
        screen.finish();

        AlarmSettingActivity again = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        assertFalse(again.tempAlarmSwitch.isChecked());
        assertFalse(again.fullSnoozeSwitch.isChecked());
        assertTrue(again.lowAlarmSwitch.isChecked());
        assertEquals(low, again.lowLevelSeekBar.getProgress());
        assertEquals(low + "%", again.lowLevelText.getText().toString());

        unpluggedAt(low - 5, 500);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("low-battery alarm at the new level", shadowOf(nm).getNotification(1092));
        assertNull("temperature alarm switched off", shadowOf(nm).getNotification(1096));
    }

    @Test
    public void levelsBelowTheirFloorAreRaised() {
        AlarmSettingActivity screen = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        AppFlow.slide(screen.fullLevelSeekBar, 30);
        AppFlow.slide(screen.tempLevelSeekBar, 10);
        assertEquals(50, db.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL"));
        assertEquals(50, screen.fullLevelSeekBar.getProgress());
        assertEquals("50%", screen.fullLevelText.getText().toString());
        assertEquals(20, db.getStaticInt("KEY_BATTERY_TEMP_LEVEL"));
        assertEquals(20, screen.tempLevelSeekBar.getProgress());
        assertEquals("20°C", screen.tempLevelText.getText().toString());
    }
}
