/*
 * Reacts to the end of a view animation on several screens; the int type picks the branch, and the
 * branch casts target to the object it needs, so a mismatched pair fails with ClassCastException.
 * Most branches only clear or reveal views, or start one more animation. Type 4 rebuilds the
 * charging settings panel: for each of Wi-Fi, Bluetooth, master sync, brightness, screen timeout,
 * haptic feedback and ringer mode, it shows the live system state in one label and the stored
 * preference, gated by that state, in another. It then starts the fade_in animation on the extra
 * panel with a type 5 listener, which sets SmartChargingActivity.currentState to 1 when that
 * animation ends.
 */
package app.evvevia;

import connectivity.ConnectivityHelper;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.activity.InAppActivity;
import com.ads.control.activity.InAppActivityNew;
import com.airbnb.lottie.LottieAnimationView;
import com.mbridge.msdk.video.signal.communication.b_2;

import charging.ui.AnimatedPanel;
import charging.ui.SettingsPanel;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;

import java.util.Locale;

public final class SettingsRefreshListener implements android.view.animation.Animation.AnimationListener {

    // Selects what happens when the animation ends; the target's type depends on it.
    public final int type;
    /**
     * Its runtime type must match type: ChargingAnimatorListener for 0 and 4, SettingActivity for
     * 1, InAppActivity for 2, InAppActivityNew for 3, and AnimatedPanel for any other value except
     * 5, which never reads it.
     */
    public final Object target;

    public SettingsRefreshListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(android.view.animation.Animation animation) {
        String timeoutStr;
        Animation fadeInAnim;
        switch (this.type) {
            case 0:
                // Types 0 and 4 receive a ChargingAnimatorListener, not the controller or panel
                // itself; the object they act on is that listener's target field.
                ChargingAnimationController controller = (ChargingAnimationController) ((ChargingAnimatorListener) this.target).target;
                controller.pageOne.clearAnimation();
                // Same rule as ViewAnimationListener type 0: the guide is shown only when
                // skipNewFeature is false and monitorEnabled and historyEnabled are not both true.
                if (!controller.skipNewFeature) {
                    if ((controller.monitorEnabled && controller.historyEnabled)) return;
                    controller.showGuide();
                    return;
                }
                return;
            case 1:
                SettingActivity settingActivity = (SettingActivity) this.target;
                Animation fadeInAnim2 = AnimationUtils.loadAnimation(settingActivity.getApplicationContext(), 2130771989);
                // Only highlightSetting 0 and 1 have a container to animate; any other value ends
                // the branch without touching a view.
                if (settingActivity.highlightSetting == 0) {
                    settingActivity.alarmButtonContainer.clearAnimation();
                    // INVISIBLE, so the container keeps its space while the fade-in
                    // brings it back.
                    settingActivity.alarmButtonContainer.setVisibility(View.INVISIBLE);
                    settingActivity.alarmButtonContainer.startAnimation(fadeInAnim2);
                    return;
                } else if (settingActivity.highlightSetting == 1) {
                    settingActivity.langButtonContainer.clearAnimation();
                    settingActivity.langButtonContainer.setVisibility(View.INVISIBLE);
                    settingActivity.langButtonContainer.startAnimation(fadeInAnim2);
                    return;
                } else {
                    return;
                }
            // The logo becomes visible only once the animation has finished; type 3 does the same
            // for InAppActivityNew.
            case 2:
                ((InAppActivity) this.target).logoImage.setVisibility(View.VISIBLE);
                return;
            case 3:
                ((InAppActivityNew) this.target).logoImage.setVisibility(View.VISIBLE);
                return;
            case 4:
                SettingsPanel settingsPanel = (SettingsPanel) ((ChargingAnimatorListener) this.target).target;
                // Every setting below follows one pattern: the live system state goes into one
                // label, and the matching Status label shows on only when both the system state
                // and the stored preference are on. For example, Wi-Fi on with the preference off
                // puts on in hintText and off in wifiStatus.
                boolean wifiSettingEnabled = settingsPanel.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_WIFI");
                ConnectivityHelper tracker = settingsPanel.tracker;
                // flag1 stays false when the manager is null or reading it throws, and Wi-Fi is
                // then shown as off.
                boolean flag1 = false;
                try {
                    WifiManager wifiManager = (WifiManager) tracker.wifiManager;
                    if (wifiManager != null) {
                        flag1 = wifiManager.isWifiEnabled();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // context1, the panel's activity, is passed to every b_2.g call and to the
                // animation load; context below comes from the tracker and gates the system reads.
                android.content.Context context1 = (android.content.Context) settingsPanel.activity;
                if (flag1) {
                    settingsPanel.hintText.setText(R.string.text_on);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.hintText);
                    if (wifiSettingEnabled) {
                        // wifiEnabled, like bluetoothEnabled, syncEnabled and hapticEnabled below,
                        // is only ever set to true in this branch, so an earlier true survives a
                        // later refresh where the setting is off.
                        settingsPanel.wifiEnabled = true;
                        settingsPanel.wifiStatus.setText(R.string.text_on);
                        b_2.g(context1, R.color.bg_green_wifi, settingsPanel.wifiStatus);
                    } else {
                        settingsPanel.wifiStatus.setText(R.string.text_off);
                        b_2.g(context1, R.color.colorRed, settingsPanel.wifiStatus);
                    }
                } else {
                    settingsPanel.hintText.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.hintText);
                    settingsPanel.wifiStatus.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.wifiStatus);
                }
                boolean bluetoothSettingEnable = settingsPanel.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_BLUETOOTH");
                // When tracker.activity is null, each later system read is skipped and falls back:
                // Bluetooth, sync and haptic show off, brightness shows 0%, the timeout shows 30
                // seconds without writing anything, and the ringer shows silent.
                Context context = (AppCompatActivity) tracker.activity;
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) tracker.bluetoothAdapter;
                // Bluetooth counts as on only if the tracker has both an activity and an adapter
                // and the adapter reports enabled; chargeText carries this live state.
                boolean flag2 = context != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled();
                if (flag2) {
                    settingsPanel.chargeText.setText(R.string.text_on);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.chargeText);
                    if (bluetoothSettingEnable) {
                        settingsPanel.bluetoothEnabled = true;
                        settingsPanel.bluetoothStatus.setText(R.string.text_on);
                        b_2.g(context1, R.color.bg_green_wifi, settingsPanel.bluetoothStatus);
                    } else {
                        settingsPanel.bluetoothStatus.setText(R.string.text_off);
                        b_2.g(context1, R.color.colorRed, settingsPanel.bluetoothStatus);
                    }
                } else {
                    settingsPanel.chargeText.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.chargeText);
                    settingsPanel.bluetoothStatus.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.bluetoothStatus);
                }
                boolean syncSettingEnabled = settingsPanel.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_SYNC");
                boolean isEnabled = false;
                try {
                    // getMasterSyncAutomatically is a static call that does not take context; the
                    // null check alone decides whether it runs, and any exception leaves sync
                    // shown as off in vibrateText.
                    if (context != null) isEnabled = ContentResolver.getMasterSyncAutomatically();
                } catch (Exception ignored) {
                }
                if (isEnabled) {
                    settingsPanel.vibrateText.setText(R.string.text_on);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.vibrateText);
                    if (syncSettingEnabled) {
                        settingsPanel.syncEnabled = true;
                        settingsPanel.syncStatus.setText(R.string.text_on);
                        b_2.g(context1, R.color.bg_green_wifi, settingsPanel.syncStatus);
                    } else {
                        settingsPanel.syncStatus.setText(R.string.text_off);
                        b_2.g(context1, R.color.colorRed, settingsPanel.syncStatus);
                    }
                } else {
                    settingsPanel.vibrateText.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.vibrateText);
                    settingsPanel.syncStatus.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.syncStatus);
                }
                // The stored brightness feeds brightnessLevel and alarmStatus; the live system
                // brightness goes into alarmText below.
                int brightnessValue = settingsPanel.preferences.getStaticInt("KEY_CHARGING_SETTING_BRIGHTNESS_VALUE");
                settingsPanel.brightnessLevel = brightnessValue;
                // 1000 is the stored value for automatic brightness
                if (brightnessValue == 1000) {
                    settingsPanel.alarmStatus.setText(R.string.text_auto);
                } else {
                    // Any other stored value is printed as a percent, e.g. 40 becomes "40%".
                    settingsPanel.alarmStatus.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(brightnessValue)));
                }
                int isAutoBrightness = 0;
                try {
                    // getInt without a default throws SettingNotFoundException when the key is
                    // missing; it is caught, and the manual percent path is used.
                    if (context != null && Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode") == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        isAutoBrightness = 1;
                    }
                } catch (Settings.SettingNotFoundException settingNotFoundException) {
                    settingNotFoundException.printStackTrace();
                }
                if (isAutoBrightness != 0) {
                    settingsPanel.alarmText.setText(R.string.text_auto);
                } else {
                    int currentBrightness = 0;
                    try {
                        if (context != null) {
                            int systemBrightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
                            // Scales the system value, treated as 0 to 255, to a rounded percent:
                            // 191 gives 191*100/255 = 74.9, plus 0.5 is 75.4, truncated to 75%;
                            // 255 gives exactly 100%.
                            currentBrightness = (int) ((systemBrightness * 100.0f) / 255.0f + 0.5f);
                        }
                    } catch (Exception e8) {
                        // A missing key or a failed read leaves 0%.
                        e8.printStackTrace();
                    }
                    settingsPanel.alarmText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(currentBrightness)));
                }
                // The stored timeout is in seconds and maps to soundModeIndex 1 to 7 in order for
                // 15, 30, 60, 120, 300, 600 and 1800; from 60 up it is shown in minutes, e.g. 300
                // gives index 5 and 5 in the text_min format.
                int timeOutValue = settingsPanel.preferences.getStaticInt("KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                if(timeOutValue == 15) {
                    settingsPanel.soundModeIndex = 1;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_sec), 15);
                } else if (timeOutValue == 30) {
                    settingsPanel.soundModeIndex = 2;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_sec), 30);
                } else if (timeOutValue == 60) {
                    settingsPanel.soundModeIndex = 3;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 1);
                } else if (timeOutValue == 120) {
                    settingsPanel.soundModeIndex = 4;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 2);
                } else if (timeOutValue == 300) {
                    settingsPanel.soundModeIndex = 5;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 5);
                } else if (timeOutValue == 600) {
                    settingsPanel.soundModeIndex = 6;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 10);
                } else if (timeOutValue == 1800) {
                    settingsPanel.soundModeIndex = 7;
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 30);
                } else {
                    // Any other stored value is replaced: the index becomes 2 and 30 is written
                    // back to the preference, so the next refresh takes the 30 branch.
                    settingsPanel.soundModeIndex = 2;
                    settingsPanel.preferences.setStaticInt(30, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                    timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_sec), 30);
                }
                // timeoutStr is applied to timeStatus now because it is reused and overwritten
                // below for the system timeout.
                settingsPanel.timeStatus.setText(timeoutStr);
                int screenOffTimeout = 0;
                if (context != null) {
                    // The system value is in milliseconds, so the cases are the stored choices
                    // times 1000; a missing key gives -1 and a null context leaves 0, and both
                    // fall to the default case.
                    screenOffTimeout = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout", -1);
                }
                switch (screenOffTimeout) {
                    case 15000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_sec), 15);
                        break;
                    case 30000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_sec), 30);
                        break;
                    case 60000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 1);
                        break;
                    case 120000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 2);
                        break;
                    case 300000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 5);
                        break;
                    case 600000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 10);
                        break;
                    case 1800000:
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_min), 30);
                        break;
                    default:
                        // Unsupported system timeout: reset it to 30 seconds
                        if (context != null) {
                            try {
                                // Writing a system setting needs the write-settings permission; if
                                // the write throws, it is only printed and the label still reads
                                // 30 seconds.
                                Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", 30 * 1000);
                            } catch (Exception e12) {
                                e12.printStackTrace();
                            }
                        }
                        timeoutStr = String.format(Locale.getDefault(), settingsPanel.activity.getString(R.string.text_sec), 30);
                        break;
                }
                settingsPanel.timeText.setText(timeoutStr);
                boolean hapticSettingEnabled = settingsPanel.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_HAPTIC");
                boolean isHapticEnabled = false;
                try {
                    // Only a system value of exactly 1 counts as on; a missing key defaults to 0
                    // and reads as off, and volumeText shows this state.
                    if (context != null) isHapticEnabled = Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                if (isHapticEnabled) {
                    settingsPanel.volumeText.setText(R.string.text_on);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.volumeText);
                    if (hapticSettingEnabled) {
                        settingsPanel.hapticEnabled = true;
                        settingsPanel.hapticStatus.setText(R.string.text_on);
                        b_2.g(context1, R.color.bg_green_wifi, settingsPanel.hapticStatus);
                    } else {
                        settingsPanel.hapticStatus.setText(R.string.text_off);
                        b_2.g(context1, R.color.colorRed, settingsPanel.hapticStatus);
                    }
                } else {
                    settingsPanel.volumeText.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.volumeText);
                    settingsPanel.hapticStatus.setText(R.string.text_off);
                    b_2.g(context1, R.color.colorRed, settingsPanel.hapticStatus);
                }
                // Stored sound mode: 0 is silent, 1 is vibrate, any other value is shown as sound;
                // only silent is paired with colorRed.
                int soundModeValue = settingsPanel.preferences.getStaticInt("KEY_CHARGING_SETTING_SOUND_MODE");
                if(soundModeValue == 0) {
                    settingsPanel.soundStatus.setText(R.string.text_silent);
                    b_2.g(context1, R.color.colorRed, settingsPanel.soundStatus);
                } else if (soundModeValue == 1) {
                    settingsPanel.soundStatus.setText(R.string.text_vibrate);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.soundStatus);
                } else {
                    settingsPanel.soundStatus.setText(R.string.text_sound);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.soundStatus);
                }
                int ringerMode = 0;
                if(context != null) {
                    // getSystemService("audio") returns the AudioManager; ringer modes 0, 1 and 2
                    // are silent, vibrate and normal, and brightnessText shows the matching word.
                    ringerMode = ((AudioManager) context.getSystemService("audio")).getRingerMode();
                }
                if(ringerMode == 0) {
                    settingsPanel.brightnessText.setText(R.string.text_silent);
                    b_2.g(context1, R.color.colorRed, settingsPanel.brightnessText);
                } else if (ringerMode == 1) {
                    settingsPanel.brightnessText.setText(R.string.text_vibrate);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.brightnessText);
                } else {
                    settingsPanel.brightnessText.setText(R.string.text_sound);
                    b_2.g(context1, R.color.bg_green_wifi, settingsPanel.brightnessText);
                }
                fadeInAnim = AnimationUtils.loadAnimation(context1, R.anim.fade_in);
                // The extra panel is made visible before its animation starts; currentState
                // changes only when this second animation ends, not when this refresh returns.
                fadeInAnim.setAnimationListener(new SettingsRefreshListener(settingsPanel, 5));
                settingsPanel.extraPanel.setVisibility(View.VISIBLE);
                settingsPanel.extraPanel.startAnimation(fadeInAnim);
                return;
            case 5:
                // target is not read here, so the panel passed in the chained listener above is
                // never cast.
                SmartChargingActivity.currentState = 1;
                return;
            default:
                // Every type not handled above, including negatives and values over 5, lands here
                // and needs an AnimatedPanel target.
                AnimatedPanel animatedPanel = (AnimatedPanel) this.target;
                // The view and the animation below are looked up by raw resource ids; the Lottie
                // view is made visible and started before panelView is revealed, so both begin on
                // the same animation end.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) animatedPanel.activity.findViewById(2131362611);
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                fadeInAnim = AnimationUtils.loadAnimation(animatedPanel.activity, 2130771984);
                animatedPanel.panelView.setVisibility(View.VISIBLE);
                animatedPanel.panelView.startAnimation(fadeInAnim);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public final void onAnimationStart(android.view.animation.Animation animation) {
    }
}
