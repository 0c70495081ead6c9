/*
 * Lets the user pick an alarm sound, a volume and, for most alarms, an on/off switch for one of
 * six alarm kinds chosen by the EXTRAS_PICK_SOUND_MODE extra (0 to 5). Each mode maps to its own
 * stored sound and volume keys. onCreate builds one list of bundled sound names from a string
 * array followed by device ringtones, and marks the entry whose name matches the stored key. It
 * then passes the list to TextListAdapter, whose item callbacks, like the seek bar and switch, go
 * to listener classes bound to this activity. The stream volume is recorded on entry, and finish()
 * restores it and releases any MediaPlayer still held.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import app.helpers.AppUtils;

import app.dispatch.CallbackDispatcher;

import callbacks.CallbackWrapper;

import app.evvevia.ClickDispatcher;

import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;

import java.util.ArrayList;

import battery.storage.ChargingDatabase;

import model.SoundItem;

import app.chart.style2.FontManager;

import app.ui.adapter.TextListAdapter;

import toggle.SoundSwitchListener;

public class SoundPickerActivity extends BaseAdActivity {
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public ChargingDatabase prefs;
    public FontManager fontHelper;

    public static final int DEFAULT_MODE = 0;

    public String selectedSoundKey;
    /**
     * -1 until onCreate reads the current volume of stream 5.
     */
    public int originalVolume = -1;
    public int savedVolume = -1;
    /**
     * Replaced in onCreate by the stream's real maximum.
     */
    public int maxVolume = 15;
    /**
     * Raw list of SoundItem entries: bundled sounds first, then ringtones, in the order the
     * adapter shows them.
     */
    public final ArrayList sounds = new ArrayList();
    /**
     * Defaults to 0 when the intent has no extras, so the anti-theft keys are used.
     */
    public int pickMode = 0;

    @Override
    public final void finish() {
        // Restores the volume captured in onCreate with flag 0. The manager is nulled afterwards
        // so a second finish() does not restore again.
        try{
            if (audioManager != null) {
                audioManager.setStreamVolume(5, originalVolume,0);
                audioManager = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        if (fontHelper != null) {
            fontHelper.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558438);

        AppUtils.setStatusBarColor(getWindow(), getResources().getColor(2131099764));
        getWindow().setNavigationBarColor(getResources().getColor(2131099785));
        this.prefs = new ChargingDatabase(this);
        this.fontHelper = new FontManager(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.pickMode = extras.getInt("EXTRAS_PICK_SOUND_MODE");
        }

        TextView titleText = findViewById(2131363227);
        int mode = this.pickMode;

        // If the mode matches none of 0 to 5, selectedSoundKey stays null and savedVolume stays
        // -1. The first equalsIgnoreCase below then throws, and the catch leaves the list empty.
        if (mode == 0) {
            titleText.setText(2131951677);
            this.selectedSoundKey = this.prefs.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND");
            this.savedVolume = this.prefs.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME");
        } else if (mode == 1) {
            titleText.setText(2131951912);
            this.selectedSoundKey = this.prefs.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND");
            this.savedVolume = this.prefs.getStaticInt("KEY_FULL_REMINDER_VOLUME");
        } else if (mode == 2) {
            titleText.setText(2131951720);
            this.selectedSoundKey = this.prefs.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND");
            this.savedVolume = this.prefs.getStaticInt("KEY_BATTERY_LOW_ALARM_VOLUME");
        } else if (mode == 3) {
            titleText.setText(2131952302);
            this.selectedSoundKey = this.prefs.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND");
            this.savedVolume = this.prefs.getStaticInt("KEY_BATTERY_TEMP_ALARM_VOLUME");
        } else if (mode == 4) {
            titleText.setText(2131952190);
            this.selectedSoundKey = this.prefs.getStaticString("KEY_BATTERY_PLUGIN_SOUND");
            this.savedVolume = this.prefs.getStaticInt("KEY_BATTERY_PLUGIN_SOUND_VOLUME");
        } else if (mode == 5) {
            titleText.setText(2131952457);
            this.selectedSoundKey = this.prefs.getStaticString("KEY_BATTERY_UNPLUG_SOUND");
            this.savedVolume = this.prefs.getStaticInt("KEY_BATTERY_UNPLUG_SOUND_VOLUME");
        }

        AudioManager am = (AudioManager) getSystemService("audio");
        this.audioManager = am;
        // Stream 5 is both the stream read here and the one restored in finish().
        this.originalVolume = am.getStreamVolume(5);
        this.maxVolume = this.audioManager.getStreamMaxVolume(5);

        ((FrameLayout) findViewById(2131361980)).setOnClickListener(new ClickDispatcher(this, 4));
        this.fontHelper.applyBold((TextView) findViewById(2131363227));

        try {
            // Bundled sounds first, then the device ringtones
            String[] sounds = getResources().getStringArray(2130903046);

            for (String sound : sounds) {
                SoundItem item = new SoundItem();
                if (this.selectedSoundKey.equalsIgnoreCase(sound)) {
                    item.selected =true;
                }
                item.title = sound;
                // Builds the bundled file name from the title. For example, "Soft Bell" becomes
                // "soft-bell.ogg".
                item.fileName = sound.toLowerCase().replace(" ", "-") + ".ogg";
                this.sounds.add(item);
            }

            RingtoneManager manager = new RingtoneManager(this);
            manager.setType(1);
            Cursor cursor = manager.getCursor();
            // Column 1 is read as the title, and the Uri comes from the cursor's current position.
            // Ringtones are matched against the stored key by title, so a ringtone and a bundled
            // sound with the same name would both be marked selected.
            while (cursor.moveToNext()) {

                SoundItem item = new SoundItem();
                String title = cursor.getString(1);
                Uri uri = manager.getRingtoneUri(cursor.getPosition());

                if (this.selectedSoundKey.equalsIgnoreCase(title)) {
                    item.selected= true;
                }

                item.title = title;
                item.uri = uri;
                item.isRingtone = true;

                this.sounds.add(item);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        RecyclerView rv = findViewById(2131363006);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TextListAdapter adapter = new TextListAdapter(this.sounds, this.fontHelper);
        adapter.listener = new CallbackDispatcher(this, 18);
        rv.setAdapter(adapter);

        int position = 0;

        // Only the first selected entry counts. If none is selected, position stays 0.
        for (Object out : this.sounds) {
            if (((SoundItem) out).selected) {
                position = this.sounds.indexOf(out);
                break;
            }
        }
        // Scrolls five rows past the selection, capped at the last index, so the selected row
        // comes into view. For example, with 30 items and the selection at 10 the target is 15;
        // with the selection at 28 it is 29.
        rv.smoothScrollToPosition( Math.min(position + 5, this.sounds.size() - 1));

        SwitchButton switchBtn = findViewById(2131363148);
        int switchMode = this.pickMode;

        // Mode 0 hides the switch, but the listener below is still attached.
        if (switchMode == 0) {
            switchBtn.setVisibility(View.GONE);
        } else if (switchMode == 1) {
            boolean enabled = prefs.getStaticBoolean("KEY_FULL_REMINDER_SOUND");
            switchBtn.setCheckedNoEvent(enabled);
        } else if (switchMode == 2) {
            boolean enabled = prefs.getStaticBoolean("KEY_BATTERY_LOW_SOUND");
            switchBtn.setCheckedNoEvent(enabled);
        } else if (switchMode == 3) {
            boolean enabled = prefs.getStaticBoolean("KEY_BATTERY_TEMP_SOUND");
            switchBtn.setCheckedNoEvent(enabled);
        } else if (switchMode == 4) {
            boolean enabled = prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE");
            switchBtn.setCheckedNoEvent(enabled);
        } else if (switchMode == 5) {
            boolean enabled = prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE");
            switchBtn.setCheckedNoEvent(enabled);
        }
        switchBtn.setOnCheckedChangeListener(new SoundSwitchListener(this, 1));

        IndicatorSeekBar seekBar = findViewById(2131363070);
        seekBar.setOnSeekChangeListener(new CallbackWrapper((Object) this, 25));
        // Shows the stored volume for the chosen mode, or -1 if none was read.
        seekBar.setProgress(this.savedVolume);

        // When shouldShowAds returns true, the 2131362195 view is made invisible. Otherwise a
        // banner is loaded into the 2131363027 layout.
        if (AppUtils.shouldShowAds(this)) {
            findViewById(2131362195).setVisibility(View.INVISIBLE);
        } else {
            AdmobInterHelper adMobHelper = AdmobInterHelper.getInstance();
            adMobHelper.loadBanner(this, getClass().toString(), (RelativeLayout) this.findViewById(2131363027));
        }
    }
}
