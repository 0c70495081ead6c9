package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import battery.storage.ChargingDatabase;
import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/** Sound picker: lists the sounds, previews and saves the pick, and the alarm plays it. */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerTest {
    @Test
    public void pickedSoundIsSavedShownAndPlayedByTheAlarm() throws Exception {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AlarmSettingActivity alarm = AlarmSettingTest.openFromMain();
        alarm.findViewById(R.id.low_vibration_layout).performClick();
        AppFlow.idle(1_000);
        SoundPickerActivity picker = AppFlow.follow(alarm, SoundPickerActivity.class);
        assertEquals(2, picker.pickMode);

        RecyclerView list = picker.findViewById(R.id.sound_list);
        String[] bundled = picker.getResources().getStringArray(R.array.bundled_sounds);
        assertTrue(list.getAdapter().getItemCount() >= bundled.length);
        int police = java.util.Arrays.asList(bundled).indexOf("Police");
        list.scrollToPosition(police);
        AppFlow.idle(100);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(police);
        assertEquals("Police", ((TextView) row.itemView.findViewById(R.id.item_text)).getText().toString());
        row.itemView.performClick();
        assertTrue("preview plays", picker.mediaPlayer.isPlaying());
        ChargingDatabase db = new ChargingDatabase(RuntimeEnvironment.getApplication());
        assertEquals("Police", db.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND"));
        picker.finish();
        assertNull("preview stopped", picker.mediaPlayer);

        AlarmSettingActivity again = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        assertEquals("Police", again.lowSoundLabel.getText().toString());
        ChargingAnimService service = AlarmSettingTest.unpluggedAt(5, 250);
        AssetFileDescriptor file = picker.getAssets().openFd("police.ogg");
        assertEquals(DataSource.toDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength()),
                shadowOf(service.alarmPlayer).getDataSource());
    }
}
