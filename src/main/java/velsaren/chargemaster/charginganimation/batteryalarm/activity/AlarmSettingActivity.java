/*
 * Settings screen for battery alarms: full-charge reminder, low level, temperature, plug-in and
 * unplug. onCreate loads each stored value from ChargingDatabase into a seek bar, switch or label.
 * It then attaches shared listener classes whose integer argument tells them which control they
 * serve, and sends a broadcast that the screen has opened. onResume reloads a native ad at most
 * once per remote-configured interval and re-reads the sound and plug settings, so the stored
 * values show again whenever the screen returns.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import app.helpers.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listener.AlarmSettingClickListener;
import app.listener.AlarmSettingCheckedListener;
import app.listener.AlarmSettingSeekListener;

import com.kyleduo.switchbutton.SwitchButton;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;

import java.util.Locale;

import battery.storage.ChargingDatabase;

import app.chart.style2.FontManager;

import app.callback.DispatchListener;

import callbacks.CallbackWrapper;

import config.RemoteConfig;

public class AlarmSettingActivity extends BaseAdActivity {
    public static final int DEFAULT_FLAG = 0;
    public int unusedCounter = DEFAULT_FLAG;
    public FontManager fontHelper;
    /**
     * Epoch ms of the last native ad load. Starting at 0 means the first onResume always passes
     * the interval check.
     */
    public long lastTime;

    public ChargingDatabase prefs;
    public IndicatorSeekBar lowLevelSeekBar;
    public TextView lowLevelText;
    public SwitchButton tempAlarmSwitch;
    public SwitchButton pluginSwitch;
    public SwitchButton unplugSwitch;
    public SwitchButton fullReminderSwitch;
    public SwitchButton fullSnoozeSwitch;
    public SwitchButton fullVibrationSwitch;
    public SwitchButton fullSoundSwitch;
    public SwitchButton lowSoundSwitch;
    public SwitchButton tempSoundSwitch;

    public TextView tempSoundLabel;
    public TextView lowSoundLabel;
    public TextView fullSoundLabel;

    public SwitchButton lowAlarmSwitch;
    public IndicatorSeekBar tempLevelSeekBar;
    public IndicatorSeekBar fullLevelSeekBar;

    public TextView pluginSoundLabel;

    public TextView unplugSoundLabel;

    public TextView fullLevelText;
    public TextView tempLevelText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_settings);

        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.background_screen));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.background_screen));
        // Must be created before any of the reads below. onResume checks it for null before using
        // it.
        prefs = new ChargingDatabase(this);

        View viewGroup = findViewById(R.id.native_main);
        // The native ad container is optional in the layout and is hidden when
        // AppUtils.shouldShowAds returns true.
        if (viewGroup != null && AppUtils.shouldShowAds(this)) {
            viewGroup.setVisibility(View.GONE);
        }

        FrameLayout bannerMain = findViewById(R.id.banner_main);
        bannerMain.setOnClickListener(new AlarmSettingClickListener(this, 0));

        fullLevelText = findViewById(R.id.tv_full_level_value);
        fullLevelSeekBar = findViewById(R.id.full_level_seek_bar);
        // ${PROGRESS} in the indicator template stands for the current value. For example,
        // progress 80 shows as "80%".
        fullLevelSeekBar.setIndicatorTextFormat("${PROGRESS}%");
        fullLevelSeekBar.setOnSeekChangeListener(new AlarmSettingSeekListener(this, 0));

        // Initialize progress from prefs
        int fullLevel = prefs.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
        fullLevelSeekBar.setProgress(fullLevel);
        // The value label is a separate TextView, so it is filled directly from the stored level.
        showFullRemindLevel(fullLevel);

        fullReminderSwitch = findViewById(R.id.full_reminder_switch);
        // setCheckedNoEvent applies the stored state without firing a change event. Because the
        // listener is attached only on the next line, startup never runs a handler.
        fullReminderSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE"));
        // Each switch gets its own AlarmSettingCheckedListener index: 0 full reminder, 2 snooze, 3
        // vibration, 4 full sound, 5 low alarm, 6 low sound, 7 temp alarm, 8 temp sound, 9
        // plug-in, 1 unplug.
        fullReminderSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 0));

        View fullReminderLayout = findViewById(R.id.full_reminder_layout);
        // The row layouts share AlarmSettingClickListener and are told apart by distinct indices,
        // from 0 for the banner to 12 for the plug-in sound row.
        fullReminderLayout.setOnClickListener(new AlarmSettingClickListener(this, 4));

        View fullSnoozeLayout = findViewById(R.id.full_snooze_layout);
        fullSnoozeLayout.setOnClickListener(new AlarmSettingClickListener(this, 5));

        fullSnoozeSwitch = findViewById(R.id.full_snooze_switch);
        fullSnoozeSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_SNOOZE"));
        fullSnoozeSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 2));

        View fullVibrationLayout = findViewById(R.id.full_vibration_layout);
        fullVibrationLayout.setOnClickListener(new AlarmSettingClickListener(this, 6));

        fullVibrationSwitch = findViewById(R.id.full_vibration_switch);
        fullVibrationSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_VIBRATION"));
        fullVibrationSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 3));

        View fullSoundLayout = findViewById(R.id.full_sound_layout);
        fullSoundLayout.setOnClickListener(new AlarmSettingClickListener(this, 8));

        fullSoundLabel = findViewById(R.id.full_sound_label);
        // The label shows the stored sound name as text.
        fullSoundLabel.setText(prefs.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND"));

        fullSoundSwitch = findViewById(R.id.full_sound_switch);
        fullSoundSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_SOUND"));
        fullSoundSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 4));

        lowAlarmSwitch = findViewById(R.id.low_alarm_switch);
        lowAlarmSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE"));
        lowAlarmSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 5));

        View lowAlarmLayout = findViewById(R.id.low_alarm_layout);
        lowAlarmLayout.setOnClickListener(new AlarmSettingClickListener(this, 7));

        lowSoundLabel = findViewById(R.id.low_sound_label);
        lowSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND"));

        lowSoundSwitch = findViewById(R.id.low_sound_switch);
        lowSoundSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_LOW_SOUND"));
        lowSoundSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 6));

        View lowVibrationLayout = findViewById(R.id.low_vibration_layout);
        lowVibrationLayout.setOnClickListener(new AlarmSettingClickListener(this, 9));

        lowLevelText = findViewById(R.id.tv_low_level_value);
        lowLevelSeekBar = findViewById(R.id.low_level_seek_bar);
        lowLevelSeekBar.setIndicatorTextFormat("${PROGRESS}%");
        // Unlike the other two seek bars, the low-level bar reports through CallbackWrapper with
        // index 24, which is given this activity.
        lowLevelSeekBar.setOnSeekChangeListener(new CallbackWrapper((Object) this, 24));

        // Initialize progress from prefs
        int lowLevel = prefs.getStaticInt("KEY_BATTERY_LOW_LEVEL");
        lowLevelSeekBar.setProgress(lowLevel);
        showLowLevel(lowLevel);

        tempAlarmSwitch = findViewById(R.id.temp_alarm_switch);
        tempAlarmSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE"));
        tempAlarmSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 7));

        View tempAlarmLayout = findViewById(R.id.temp_alarm_layout);
        tempAlarmLayout.setOnClickListener(new AlarmSettingClickListener(this, 10));

        tempSoundLabel = findViewById(R.id.temp_sound_label);
        tempSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND"));

        tempSoundSwitch = findViewById(R.id.temp_sound_switch);
        tempSoundSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_TEMP_SOUND"));
        tempSoundSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 8));

        View tempVibrationLayout = findViewById(R.id.temp_vibration_layout);
        tempVibrationLayout.setOnClickListener(new AlarmSettingClickListener(this, 11));

        tempLevelText = findViewById(R.id.tv_temp_level_value);
        tempLevelSeekBar = findViewById(R.id.temp_level_seek_bar);
        tempLevelSeekBar.setIndicatorTextFormat("${PROGRESS}°C");
        // Only the temperature bar sets its maximum here, capping progress at 100 °C.
        tempLevelSeekBar.setMax(100);
        tempLevelSeekBar.setOnSeekChangeListener(new AlarmSettingSeekListener(this, 1));

        // Initialize progress from prefs
        int tempLevel = prefs.getStaticInt("KEY_BATTERY_TEMP_LEVEL");
        tempLevelSeekBar.setProgress(tempLevel);
        showTempLevel(tempLevel);

        pluginSwitch = findViewById(R.id.plugin_switch);
        pluginSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE"));
        pluginSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 9));

        View pluginSoundLayout = findViewById(R.id.plugin_sound_layout);
        pluginSoundLayout.setOnClickListener(new AlarmSettingClickListener(this, 12));

        pluginSoundLabel = findViewById(R.id.plugin_sound_label);
        pluginSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_PLUGIN_SOUND"));

        View pluginVibrationLayout = findViewById(R.id.plugin_vibration_layout);
        pluginVibrationLayout.setOnClickListener(new AlarmSettingClickListener(this, 1));

        unplugSwitch = findViewById(R.id.unplug_switch);
        unplugSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE"));
        unplugSwitch.setOnCheckedChangeListener(new AlarmSettingCheckedListener(this, 1));

        View unplugSoundLayout = findViewById(R.id.unplug_sound_layout);
        unplugSoundLayout.setOnClickListener(new AlarmSettingClickListener(this, 2));

        unplugSoundLabel = findViewById(R.id.unplug_sound_label);
        unplugSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_UNPLUG_SOUND"));

        View unplugVibrationLayout = findViewById(R.id.unplug_vibration_layout);
        unplugVibrationLayout.setOnClickListener(new AlarmSettingClickListener(this, 3));

        fontHelper = new FontManager(this);
        fontHelper.applyBold(findViewById(R.id.tv_header));
        fontHelper.applyBold(findViewById(R.id.title_full_reminder));
        fontHelper.applyRegular(findViewById(R.id.full_reminder_label));
        fontHelper.applyBold(findViewById(R.id.tv_full_level_value));
        fontHelper.applyRegular(findViewById(R.id.full_snooze_label));
        fontHelper.applyRegular(findViewById(R.id.full_snooze_description));
        fontHelper.applyRegular(findViewById(R.id.full_snooze_description));
        fontHelper.applyRegular(findViewById(R.id.full_sound_title));
        fontHelper.applyBold(findViewById(R.id.full_sound_label));
        fontHelper.applyBold(findViewById(R.id.title_low_alarm));
        fontHelper.applyRegular(findViewById(R.id.low_alarm_label));
        fontHelper.applyBold(findViewById(R.id.tv_low_level_value));
        fontHelper.applyRegular(findViewById(R.id.low_sound_title));
        fontHelper.applyBold(findViewById(R.id.low_sound_label));
        fontHelper.applyBold(findViewById(R.id.title_temp_alarm));
        fontHelper.applyRegular(findViewById(R.id.temp_alarm_label));
        fontHelper.applyBold(findViewById(R.id.tv_temp_level_value));
        fontHelper.applyRegular(findViewById(R.id.temp_sound_title));
        fontHelper.applyBold(findViewById(R.id.temp_sound_label));
        fontHelper.applyBold(findViewById(R.id.title_plugin_alarm));
        fontHelper.applyRegular(findViewById(R.id.plugin_sound_title));
        fontHelper.applyBold(findViewById(R.id.plugin_sound_label));
        fontHelper.applyBold(findViewById(R.id.title_unplug_alarm));
        fontHelper.applyRegular(findViewById(R.id.unplug_sound_title));
        fontHelper.applyBold(findViewById(R.id.unplug_sound_label));

        // All three seek bars draw their indicator text in the default typeface.
        if (fullLevelSeekBar != null) {
            fullLevelSeekBar.setTypeface(fontHelper.getDefaultTypeface());
        }
        if (lowLevelSeekBar != null) {
            lowLevelSeekBar.setTypeface(fontHelper.getDefaultTypeface());
        }
        if (tempLevelSeekBar != null) {
            tempLevelSeekBar.setTypeface(fontHelper.getDefaultTypeface());
        }

        // Sends an implicit broadcast with action CA_HIDE_FULL_DIALOG each time this screen is
        // created, for any receiver registered for that action.
        Intent intent = new Intent();
        intent.setAction("CA_HIDE_FULL_DIALOG");
        sendBroadcast(intent);
    }

    @Override
    public final void onDestroy() {
        // The cached fonts are released before super.onDestroy. The gc call that follows is only a
        // hint to the runtime.
        if (fontHelper != null) {
            fontHelper.clearCache();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        long nativeReload = RemoteConfig.getInstance().getNumber("time_reload_native_main");
        // time_reload_native_main is in seconds. With 30 (30,000 ms), a resume 20 s after the last
        // load skips it and one 40 s after reloads. The ad loads only when shouldShowAds returns
        // false, and lastTime moves only when a load starts.
        if (currentTime - lastTime > nativeReload * 1000L && !AppUtils.shouldShowAds(this)) {
            lastTime = System.currentTimeMillis();
            AdmobInterHelper.getInstance().loadNative(1, this, "AlarmSettingActivity", null, null, findViewById(R.id.native_main), 0, null);
        }
        if (prefs != null) {
            // setCheckedNoEvent refreshes the switches without firing their listeners.
            fullSoundSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_SOUND"));
            fullSoundLabel.setText(prefs.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND"));
            lowSoundSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_LOW_SOUND"));
            lowSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND"));
            tempSoundSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_TEMP_SOUND"));
            tempSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND"));
            pluginSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE"));
            pluginSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_PLUGIN_SOUND"));
            unplugSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE"));
            unplugSoundLabel.setText(prefs.getStaticString("KEY_BATTERY_UNPLUG_SOUND"));
        }
    }

    public final void showLowLevel(int value) {
        // %% prints a literal percent sign in the default locale's digits. For example, 15 becomes
        // "15%".
        lowLevelText.setText(String.format(Locale.getDefault(), "%d%%", value));
    }

    public final void showTempLevel(int value) {
        // For example, 42 becomes "42°C".
        tempLevelText.setText(String.format(Locale.getDefault(), "%d°C", value));
    }

    public final void showFullRemindLevel(int value) {
        fullLevelText.setText(String.format(Locale.getDefault(), "%d%%", value));
    }

    /**
     * Despite its name, this shows an interstitial through AdmobInterHelper. DispatchListener
     * index 13 receives the outcome.
     */
    public final void loadNativeAd() {
        AdmobInterHelper.getInstance().showInterstitial(new DispatchListener(this, 13));
    }
}
