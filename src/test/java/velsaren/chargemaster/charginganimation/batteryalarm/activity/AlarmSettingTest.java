/*
 * Drives AlarmSettingActivity and SoundPickerActivity through their views. The tests check the
 * values the screens write to ChargingDatabase, what a new screen shows from those values, and
 * what ChargingAnimService does with them when a battery broadcast arrives. openFromMain reaches
 * the settings from the main screen. unpluggedAt builds the service and sends it an unplugged
 * ACTION_BATTERY_CHANGED, so alarms can be checked through notifications and the service's alarm
 * player.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** Alarm settings and sound picker: saved, shown again, used by the service's alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingTest {
    /**
     * Opened on the application context, it reads the same stored values that the screens and the
     * service write.
     */
    final ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());

    static AlarmSettingActivity openFromMain() {
        ChargingAnimationActivity main = AppFlow.toMainScreen();
        main.findViewById(R.id.btn_alarm_settings).performClick();
        AppFlow.idle(1_000);
        return AppFlow.follow(main, AlarmSettingActivity.class);
    }

    /** The service gets an unplugged battery broadcast at this level and temperature (0.1 °C). */
    static ChargingAnimService unpluggedAt(int level, int temperature) {
        // The broadcast is sent after create, and the looper is idled afterwards, so whatever the
        // service does with it has run before the caller checks.
        ChargingAnimService service = Robolectric.buildService(ChargingAnimService.class).create().get();
        // EXTRA_PLUGGED 0 means the phone runs on battery. The temperature is in tenths of a
        // degree, so 500 means 50 °C and 250 means 25 °C.
        service.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        AppFlow.idle(1_000);
        return service;
    }

    @Test
    public void changedSettingsStayAndTheServiceUsesThem() {
        AlarmSettingActivity screen = openFromMain();
        // One click on each row turns that alarm off from its default of on, and the reopened
        // screen must show both switches off.
        screen.findViewById(R.id.temp_alarm_layout).performClick();
        screen.findViewById(R.id.full_snooze_layout).performClick();
        // Sliding to 40 must store a level above 30; the stored value is read back and not
        // assumed.
        AppFlow.slide(screen.lowLevelSeekBar, 40);
        int low = db.getStaticInt("KEY_BATTERY_LOW_LEVEL");
        assertTrue(low > 30);
        screen.finish();

        AlarmSettingActivity again = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        assertFalse(again.tempAlarmSwitch.isChecked());
        assertFalse(again.fullSnoozeSwitch.isChecked());
        assertTrue(again.lowAlarmSwitch.isChecked());
        assertEquals(low, again.lowLevelSeekBar.getProgress());
        assertEquals(low + "%", again.lowLevelText.getText().toString());

        // Example: with 40 stored as the low level, the broadcast reports 35% at 50 °C. The
        // low-battery notification must appear, and the temperature one must not, because that
        // alarm was switched off.
        ChargingAnimService service = unpluggedAt(low - 5, 500);
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        assertNotNull("low-battery alarm at the new level", shadowOf(notifications).getNotification(1092));
        assertNull("temperature alarm switched off", shadowOf(notifications).getNotification(1096));
    }

    @Test
    public void levelsBelowTheirFloorAreRaised() {
        AlarmSettingActivity screen = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        // Both sliders are moved below their floors: 30 on the full-charge bar is raised to 50 and
        // 10 on the temperature bar to 20, in the store and in the labels.
        AppFlow.slide(screen.fullLevelSeekBar, 30);
        AppFlow.slide(screen.tempLevelSeekBar, 10);
        assertEquals(50, db.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL"));
        assertEquals("50%", screen.fullLevelText.getText().toString());
        assertEquals(20, db.getStaticInt("KEY_BATTERY_TEMP_LEVEL"));
        assertEquals("20°C", screen.tempLevelText.getText().toString());
    }

    @Test
    public void pickedSoundIsSavedShownAndPlayedByTheAlarm() throws Exception {
        // Robolectric's media player needs a data-source key and media info before it can play a
        // source; these settings let asset file descriptors play, keyed by their offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AlarmSettingActivity alarm = openFromMain();
        alarm.findViewById(R.id.low_vibration_layout).performClick(); // the low-battery sound row
        AppFlow.idle(1_000);
        SoundPickerActivity picker = AppFlow.follow(alarm, SoundPickerActivity.class);
        RecyclerView list = picker.findViewById(R.id.sound_list);
        String[] bundled = picker.getResources().getStringArray(R.array.bundled_sounds);
        assertTrue(list.getAdapter().getItemCount() >= bundled.length);
        // The test uses the array index of Police as the sound's adapter position.
        int police = Arrays.asList(bundled).indexOf("Police");
        // A row must be laid out before findViewHolderForAdapterPosition can return it, so the
        // list is scrolled and idled first.
        list.scrollToPosition(police);
        AppFlow.idle(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(police);
        assertEquals("Police", ((TextView) row.itemView.findViewById(R.id.item_text)).getText().toString());
        row.itemView.performClick();
        assertTrue("preview plays", picker.mediaPlayer.isPlaying());
        picker.finish();
        // Finishing the picker stops the preview and sets mediaPlayer to null.
        assertNull("preview stopped", picker.mediaPlayer);

        AlarmSettingActivity again = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        assertEquals("Police", again.lowSoundLabel.getText().toString());
        // At 5% on battery the low alarm plays the saved sound. Its data source must equal the one
        // built from police.ogg through the same transform that was set above.
        ChargingAnimService service = unpluggedAt(5, 250);
        AssetFileDescriptor file = picker.getAssets().openFd("police.ogg");
        assertEquals(DataSource.toDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength()),
                shadowOf(service.alarmPlayer).getDataSource());
    }
}
