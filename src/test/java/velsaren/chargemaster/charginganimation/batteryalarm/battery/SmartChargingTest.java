/*
 * Robolectric tests of smart charging. Wi-Fi, Bluetooth, sync, haptics, screen time-out and ringer
 * are first set to their "on" states through the system services. The screen is then opened from
 * the main screen while a plugged-in battery broadcast is sticky, and one confirm click is checked
 * for what it switches. Progress is read from the static `SmartChargingActivity.currentState`,
 * which is 1 once the settings are listed and 3 once the result is shown. Tests poll it rather
 * than idle for a fixed time.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import static org.junit.Assert.*;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** Smart charging, opened from the main screen while plugged in. */
@RunWith(RobolectricTestRunner.class)
public class SmartChargingTest {

    /** Opens smart charging from the main screen while plugged into AC, once its settings are listed. */
    static SmartChargingActivity openWhilePlugged() {
        // The sticky AC-plugged broadcast has to exist before the screen opens, so it starts in
        // its plugged mode.
        BatteryMonitorTest.battery(55, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200, BatteryManager.BATTERY_HEALTH_GOOD);
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.layoutBatteryHealth).performClick();
        SmartChargingActivity screen = AppFlow.follow(main, SmartChargingActivity.class);
        AppFlow.idleUntil("the settings are listed", () -> SmartChargingActivity.currentState == 1);
        return screen;
    }

    @Test
    public void oneActionSwitchesOffWhatIsNotKeptAndShowsTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        ContentResolver.setMasterSyncAutomatically(true);
        ContentResolver system = app.getContentResolver();
        Settings.System.putInt(system, "haptic_feedback_enabled", 1);
        // A 10-minute time-out (600 000 ms), so the change to 15 000 ms is visible.
        Settings.System.putInt(system, "screen_off_timeout", 600_000);
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SmartChargingActivity screen = openWhilePlugged();
        assertEquals("On", ((TextView) screen.findViewById(R.id.tv_bluetooth_label)).getText().toString());

        screen.findViewById(R.id.btn_wifi).performClick(); // do not keep Wi-Fi on
        screen.findViewById(R.id.layoutConfirm).performClick();
        // Waits for the result state, then idles two more seconds before reading the settings
        // back.
        AppFlow.idleUntil("the result", () -> SmartChargingActivity.currentState == 3);
        AppFlow.idle(2_000);

        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertTrue("sync is kept by the default settings", ContentResolver.getMasterSyncAutomatically());
        assertEquals(0, Settings.System.getInt(system, "haptic_feedback_enabled", -1));
        // The 600 000 ms time-out is cut to 15 000 ms.
        assertEquals(15_000, Settings.System.getInt(system, "screen_off_timeout", -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(system, "screen_brightness_mode", -1));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // Both the visibility and the text of the result message are checked against the
        // completed-charging string.
        assertTrue(screen.chargingController.messageText.isShown());
        assertEquals(screen.getString(R.string.result_charging_completed), screen.chargingController.messageText.getText().toString());
    }

    /** The sound row's label names the ringer mode that the action then applies. */
    @Test
    public void theSoundLabelNamesTheModeThatIsApplied() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SmartChargingActivity screen = openWhilePlugged();
        // From the normal ringer mode, one tap on the sound row switches its label to vibrate.
        // Confirming must then apply that same mode.
        screen.findViewById(R.id.btn_sound).performClick();
        assertEquals(screen.getString(R.string.text_vibrate), ((TextView) screen.findViewById(R.id.tv_sound_status)).getText().toString());
        screen.findViewById(R.id.layoutConfirm).performClick();
        AppFlow.idleUntil("the result", () -> SmartChargingActivity.currentState == 3);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }
}
