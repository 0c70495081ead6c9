/*
 * Runs a full-screen charging result screen and, when charging is done, writes saved device
 * settings back to the system. onCreate reads the launch extras and checks the lock screen. It
 * then sets up ad behaviour, fonts, the database and an AnimatedPanel controller, lays the panels
 * out for the current orientation, and calls loadAdsAndConfig, which builds a SettingsPanel and
 * posts its IntroTask. The static currentState links the steps: onCreate sets it to 0,
 * hideContentAnimated to 2 and restoreDeviceSettings to 3, and finishByState acts only on 1 and 3.
 * onResume registers the charging screen's receivers, onPause unregisters them, and onDestroy
 * closes both databases and stops the charging screen's handlers.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import common.PrefsHolder;

import connectivity.ConnectivityHelper;

import app.helpers.AppUtils;

import app.receiver.ChargingReceiver;

import config.FetchTask;

import config.FetchSettings;

import config.RemoteConfig;

import callbacks.CallbackWrapper;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Tasks;
import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

import app.battery.detail.ChargingAnimationListener2;
import app.battery.detail.SmartChargingCallback;

import app.evvevia.BackPressHandler;
import app.evvevia.ClickDispatcher;

import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;

import app.charging.ChargingScreen;

import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;
import ads.AppOpenLifecycleManager;

import battery.storage.ChargingDatabase;

import charging.ui.AnimatedPanel;
import charging.ui.IntroTask;
import charging.ui.SettingsPanel;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityAnimChargingScreen;

public class SmartChargingActivity extends BaseAdActivity {
    /**
     * Static, so every instance and any outside code share one value. finishByState shows overlays
     * at 1 and leaves at 3, and does nothing for any other value.
     */
    public static int currentState;

    public LinearLayout buttonLayout;
    public View firstPanel, secondPanel;
    public TextView titleView;
    public FrameLayout resultLayout;
    public RelativeLayout contentLayout;
    public SettingsPanel settingsApplier;
    public ChargingDatabase prefs;
    public PermissionDialogs backPressHandler;
    public RemoteConfig remoteConfig;
    public PrefsHolder prefsHolder;
    public int versionCode;
    public FontManager textStyler;
    public AnimatedPanel chargingController;
    /**
     * These defaults hold when the launch intent has no extras. onCreate overwrites them from
     * EXTRA_* keys that use the same defaults.
     */
    public boolean showButtonSetting = false;
    public boolean showAnimationScreen = false;
    /**
     * When true, finishing can return to SplashScreenActivity, app-open ads are switched off in
     * onCreate, and AnimatedPanel gets layout code 3 instead of 2.
     */
    public boolean canCallBackHome = true;
    /**
     * One dispatcher, built with code 10, serves both the back button and the settings button.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(this, 10);
    /**
     * While false, onCreate registers a USER_PRESENT receiver, loadAdsAndConfig does nothing, and
     * onResume keeps app-open ads switched off.
     */
    public boolean isPhoneUnlocked = true;

    /**
     * Finishes the activity in every branch. For example, with showAnimationScreen true but
     * KEY_ENABLE_ANIM_CHARGING_PLUGIN false, it falls to the else branch and opens the splash
     * screen only if canCallBackHome is set.
     */
    public static void openNextScreen(SmartChargingActivity activity) {
        if (activity.showAnimationScreen && activity.prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN")) {
            Intent intent = new Intent(activity, ActivityAnimChargingScreen.class);
            // NEW_TASK is added because the animation screen may be started while this activity is
            // finishing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(activity, intent);
            activity.finish();
        } else {
            if (activity.canCallBackHome) {
                startActivitySafely(activity, new Intent(activity, SplashScreenActivity.class));
            }
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chart);
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.app_black));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.app_black));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each key falls back to the same default as its field declaration, so a missing key
            // leaves the flag unchanged.
            isPhoneUnlocked = extras.getBoolean("EXTRA_IS_PHONE_UNLOCKED", true);
            showButtonSetting = extras.getBoolean("EXTRA_SHOW_BUTTON_SETTING", false);
            showAnimationScreen = extras.getBoolean("EXTRA_SHOW_ANIMATION_SCREEN", false);
            canCallBackHome = extras.getBoolean("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        }
        // inKeyguardRestrictedInputMode is true while the lock screen is showing.
        boolean isDeviceLocked = ((KeyguardManager) getSystemService("keyguard")).inKeyguardRestrictedInputMode();
        // A false extra is checked against the real lock state, but a true extra is trusted as it
        // is. For example, if the extra is false and no keyguard is shown, the flag becomes true
        // and no receiver is registered.
        if (!isPhoneUnlocked) {
            isPhoneUnlocked = !isDeviceLocked;
        }
        if (!isPhoneUnlocked) {
            // USER_PRESENT is broadcast when the user dismisses the lock screen, so this receiver
            // (mode 3) reacts to the unlock.
            ChargingReceiver unlockedReceiver = new ChargingReceiver(this, 3);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            registerReceiver(unlockedReceiver, intentFilter);
        }
        // Each new screen starts from state 0, so a finished earlier instance cannot leave state 3
        // behind.
        currentState = 0;
        prefsHolder = new PrefsHolder(this);
        if (canCallBackHome) {
            AppUtils.setAppOpenAdAllowed(false);
            // The SDK is only started if the manager singleton already exists; otherwise this step
            // is skipped.
            AppOpenLifecycleManager appManager = AppOpenLifecycleManager.instance;
            if (appManager != null) {
                appManager.initMobileAdsSdk(0L, true);
            }
        } else {
            AdmobInterHelper adHelper = AdmobInterHelper.getInstance();
            adHelper.screenCount = adHelper.countThreshold;
        }
        textStyler = new FontManager(this);
        prefs = new ChargingDatabase(getApplicationContext());
        backPressHandler = new PermissionDialogs(this, textStyler);
        // The capacity is written to the static field before AnimatedPanel is built on the lines
        // below.
        ChartStyle.batteryCapacity = AppUtils.getBatteryCapacity(getApplicationContext());
        // The value is handed to AnimatedPanel as it is. Here it only depends on canCallBackHome:
        // 3 when true, 2 when false.
        int layoutDirection = canCallBackHome ? 3 : 2;
        chargingController = new AnimatedPanel(this, prefs, textStyler, layoutDirection);
        chargingController.callback = new SmartChargingCallback(this);
        View backButton = findViewById(R.id.btnBack);
        View settingButton = findViewById(R.id.btn_setting);
        // GONE rather than INVISIBLE, so the hidden settings button takes up no space in the
        // header.
        settingButton.setVisibility(showButtonSetting ? View.VISIBLE : View.GONE);
        ClickDispatcher clickHandler = clickListener;
        backButton.setOnClickListener(clickHandler);
        settingButton.setOnClickListener(clickHandler);
        // These views must be found before updateLayoutForOrientation runs below, because it
        // dereferences buttonLayout, firstPanel and secondPanel. Calling it earlier would throw a
        // NullPointerException.
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.lay_content);
        resultLayout = findViewById(R.id.frame_container);
        buttonLayout = findViewById(R.id.lay_btn);
        firstPanel = findViewById(R.id.panelSection1);
        secondPanel = findViewById(R.id.panelSection2);
        textStyler.applyBold(findViewById(R.id.tv_screen_name));
        textStyler.applyRegular(findViewById(R.id.tv_result));
        textStyler.applyRegular(findViewById(R.id.tv_subscript));
        textStyler.applyRegular(findViewById(R.id.tv_title));
        textStyler.applyRegular(findViewById(R.id.tv_back_conti));
        textStyler.applyBold(findViewById(R.id.tv_battery_status));
        textStyler.applyBold(findViewById(R.id.tv_battery_capacity));
        textStyler.applyRegular(findViewById(R.id.tv_capacity_desc));
        textStyler.applyBold(findViewById(R.id.tv_charging_time));
        textStyler.applyBold(findViewById(R.id.tv_timer_status));
        textStyler.applyRegular(findViewById(R.id.tv_timer_desc));
        textStyler.applyBold(findViewById(R.id.tv_voltage_level));
        textStyler.applyBold(findViewById(R.id.tv_voltage_reading));
        textStyler.applyRegular(findViewById(R.id.tv_voltage_desc));
        textStyler.applyBold(findViewById(R.id.tv_device_temp));
        textStyler.applyBold(findViewById(R.id.tv_temp_reading));
        textStyler.applyRegular(findViewById(R.id.tv_temp_desc));
        textStyler.applyBold(findViewById(R.id.tv_battery_health));
        textStyler.applyBold(findViewById(R.id.tv_overall_health));
        textStyler.applyRegular(findViewById(R.id.tv_health_desc));
        textStyler.applyBold(findViewById(R.id.tv_load_level));
        textStyler.applyBold(findViewById(R.id.tv_load_status));
        textStyler.applyRegular(findViewById(R.id.tv_load_desc));
        textStyler.applyBold(findViewById(R.id.tv_next_maintenance));
        textStyler.applyBold(findViewById(R.id.tv_maintenance_date));
        textStyler.applyRegular(findViewById(R.id.tv_maintenance_desc));
        textStyler.applyBold(findViewById(R.id.tv_charger_info));
        textStyler.applyBold(findViewById(R.id.tv_time_to_full_val));
        updateLayoutForOrientation();
        // Must come after prefsHolder and textStyler are built, because loadAdsAndConfig reads the
        // first and passes the second to SettingsPanel.
        loadAdsAndConfig();
        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 5));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is reapplied before the panel refreshes, so the panel sees the new widths.
        // The null check covers a change arriving before chargingController is set.
        updateLayoutForOrientation();
        AnimatedPanel panel = chargingController;
        if (panel != null) {
            panel.refreshLayout();
        }
    }

    /**
     * In landscape, the button row becomes horizontal and each panel gets half the screen width,
     * for example 2400 px gives 1200 px each. In portrait, the row is vertical and the panels wrap
     * their content. The casts require buttonLayout to sit in a FrameLayout and both panels in a
     * LinearLayout, otherwise a ClassCastException is thrown.
     */
    public final void updateLayoutForOrientation() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int screenWidth = AppUtils.getScreenWidth(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonLayout.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        buttonLayout.setLayoutParams(params);
        buttonLayout.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout.LayoutParams panel1Params = (LinearLayout.LayoutParams) firstPanel.getLayoutParams();
        panel1Params.width = isLandscape ? screenWidth / 2 : LinearLayout.LayoutParams.WRAP_CONTENT;
        panel1Params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        firstPanel.setLayoutParams(panel1Params);
        LinearLayout.LayoutParams panel2Params = (LinearLayout.LayoutParams) secondPanel.getLayoutParams();
        panel2Params.width = isLandscape ? screenWidth / 2 : LinearLayout.LayoutParams.WRAP_CONTENT;
        panel2Params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        secondPanel.setLayoutParams(panel2Params);
    }

    /**
     * In state 3, an open detail view is closed first; if hidePanel returns true, that event is
     * used up and the activity stays. Otherwise it goes to the animation screen or, only when
     * notFromBackPressed and canCallBackHome are both true, to the splash screen, and it finishes
     * either way. In state 1 an overlay dialog is shown instead. States 0 and 2 do nothing here.
     */
    public final void finishByState(boolean notFromBackPressed) {
        int state = currentState;
        if (state == 3) {
            AnimatedPanel panel = chargingController;
            if (panel != null && panel.detailView != null && panel.detailView.hidePanel()) {
                return;
            }
            if (showAnimationScreen && prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN")) {
                Intent intent = new Intent(this, ActivityAnimChargingScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(this, intent);
                super.finish();
            } else if (notFromBackPressed) {
                if (canCallBackHome) {
                    startActivitySafely(this, new Intent(this, SplashScreenActivity.class));
                }
                super.finish();
            } else {
                super.finish();
            }
        } else if (state == 1) {
            backPressHandler.showOverlayDialog();
        }
    }

    /**
     * Writes a log marker before the call. A null intent is ignored, but exceptions thrown by
     * startActivity are not caught.
     */
    public static void startActivitySafely(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            ctx.startActivity(intent);
        }
    }

    /**
     * Runs only when canCallBackHome is true, shouldShowAds returns false for the panel's
     * activity, and results have not been shown yet. resultsShown is set before the native ad
     * request, so repeated calls load at most one ad into the ad_title_position view.
     */
    public final void showViewResults() {
        if (canCallBackHome) {
            AnimatedPanel panel = chargingController;
            if (!AppUtils.shouldShowAds(panel.activity) && !panel.resultsShown) {
                panel.resultsShown = true;
                AdmobInterHelper adHelper = AdmobInterHelper.getInstance();
                AppCompatActivity activity = panel.activity;
                adHelper.loadNative(5, activity, "ViewResults", null, null, activity.findViewById(R.id.ad_title_position), 0, null);
            }
        }
    }

    public final void hideContentAnimated() {
        // The state moves to 2 even when the content is already hidden and no animation plays.
        currentState = 2;
        if (contentLayout.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.view_hide_from_top);
            anim.setAnimationListener(new ChargingAnimationListener2(this, 0));
            // The view is made INVISIBLE before the animation starts, so it keeps its layout
            // space. ChargingAnimationListener2 (mode 0) receives the animation events.
            contentLayout.setVisibility(View.INVISIBLE);
            contentLayout.startAnimation(anim);
        }
    }

    public final void restoreDeviceSettings() {
        // The state and the result text are set before the restore block, so they still apply if
        // restoring fails.
        currentState = 3;
        chargingController.showResult(getString(R.string.result_charging_completed));
        SettingsPanel settings = settingsApplier;
        try {
            // Nothing is restored unless the intro has been shown and the preferences and tracker
            // exist. Each setting has its own try, so one failure does not stop the ones after it.
            if (settings.introShown && settings.preferences != null && settings.tracker != null) {
                ConnectivityHelper tracker = settings.tracker;
                boolean netEnabled = settings.wifiEnabled;
                // canWrite reports whether the app may modify system settings. Wi-Fi, Bluetooth,
                // sync and automatic brightness are only changed when it returns true.
                if (Settings.System.canWrite((AppCompatActivity) tracker.activity)) {
                    try {
                        WifiManager wifiMgr = (WifiManager) tracker.wifiManager;
                        if (wifiMgr != null) {
                            wifiMgr.setWifiEnabled(netEnabled);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                boolean btEnabled = settings.bluetoothEnabled;
                AppCompatActivity btActivity = (AppCompatActivity) tracker.activity;
                if (btActivity != null && Settings.System.canWrite(btActivity)) {
                    BluetoothAdapter btAdapter = (BluetoothAdapter) tracker.bluetoothAdapter;
                    try {
                        if (btEnabled) {
                            btAdapter.enable();
                        } else {
                            btAdapter.disable();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                boolean syncEnabled = settings.syncEnabled;
                AppCompatActivity syncActivity = (AppCompatActivity) tracker.activity;
                if (syncActivity != null && Settings.System.canWrite(syncActivity)) {
                    ContentResolver.setMasterSyncAutomatically(syncEnabled);
                }
                int savedBrightness = settings.preferences.getStaticInt("KEY_CHARGING_SETTING_BRIGHTNESS_VALUE");
                // A saved brightness of 1000 stands for automatic brightness
                if (savedBrightness == 1000) {
                    AppCompatActivity activity = (AppCompatActivity) tracker.activity;
                    if (activity != null && Settings.System.canWrite(activity)) {
                        try {
                            Settings.System.putInt(activity.getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppCompatActivity activity = (AppCompatActivity) tracker.activity;
                    // This branch only checks for a non-null activity. Without write permission,
                    // Settings.System.putInt throws a SecurityException, which the local catch
                    // absorbs.
                    if (activity != null) {
                        try {
                            Settings.System.putInt(activity.getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                            // Turns the saved 0–100 percentage into the 0–255 system scale,
                            // rounded to the nearest value. For example, 50 gives 127.5 + 0.5 =
                            // 128 after truncation, and 100 gives 255.
                            int brightness = (int) ((savedBrightness * 255.0f / 100.0f) + 0.5f);
                            Settings.System.putInt(activity.getContentResolver(), "screen_brightness", brightness);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // The saved value is in seconds and the system key expects milliseconds, so 30
                // becomes 30000.
                int timeoutMs = settings.preferences.getStaticInt("KEY_CHARGING_SETTING_TIME_OUT_VALUE") * 1000;
                AppCompatActivity activity2 = (AppCompatActivity) tracker.activity;
                if (activity2 != null) {
                    try {
                        Settings.System.putInt(activity2.getContentResolver(), "screen_off_timeout", timeoutMs);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                boolean hapticEnabled = settings.hapticEnabled;
                AppCompatActivity activity3 = (AppCompatActivity) tracker.activity;
                if (activity3 != null) {
                    try {
                        // The system stores this flag as an int, so 1 means on and 0 means off.
                        Settings.System.putInt(activity3.getContentResolver(), "haptic_feedback_enabled", hapticEnabled ? 1 : 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // 0 is silent, 1 is vibrate and 2 is normal; any other value leaves the ringer as
                // it is. Switching to silent can throw a SecurityException without Do Not Disturb
                // access, and the catch keeps it from escaping.
                int soundMode = settings.preferences.getStaticInt("KEY_CHARGING_SETTING_SOUND_MODE");
                AppCompatActivity activity4 = (AppCompatActivity) tracker.activity;
                if (activity4 != null) {
                    try {
                        AudioManager audioManager;
                        if (soundMode == 0) {
                            audioManager = (AudioManager) activity4.getSystemService("audio");
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        } else if (soundMode == 1) {
                            audioManager = (AudioManager) activity4.getSystemService("audio");
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        } else if (soundMode == 2) {
                            audioManager = (AudioManager) activity4.getSystemService("audio");
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Recreates the database if onDestroy already cleared it, so later reads such as
            // getStaticBoolean in openNextScreen still have an object to use.
            if (prefs == null) {
                prefs = new ChargingDatabase(getApplicationContext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AnimatedPanel panel = chargingController;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The empty catch lets a pause without a matching registration pass.
        if (panel != null && panel.chargingScreen != null) {
            try {
                panel.chargingScreen.activity.unregisterReceiver(panel.chargingScreen.batteryReceiver);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final void onResume() {
        // This runs before super.onResume, so app-open ads stay switched off while the device is
        // still locked.
        if (!isPhoneUnlocked) {
            AppUtils.setAppOpenAdAllowed(false);
        }
        super.onResume();
        AnimatedPanel panel = chargingController;
        if (panel != null) {
            try {
                // Pairs with the unregister in onPause, so the battery receiver is only active
                // while the screen is in the foreground.
                if (panel.chargingScreen != null) {
                    panel.chargingScreen.registerReceivers();
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The database is closed and the field set to null. Afterwards, only restoreDeviceSettings
        // recreates it.
        if (prefs != null) {
            if (prefs.db != null) {
                prefs.db.close();
            }
            prefs = null;
        }
        AnimatedPanel panel = chargingController;
        if (panel != null && panel.chargingScreen != null) {
            ChargingScreen charging = panel.chargingScreen;
            // Removing the pending runnables stops the timer and refresh loops from firing after
            // destruction. The handlers are then set to null.
            if (charging.timerHandler != null) {
                charging.timerHandler.removeCallbacks(charging.tickRunnable);
            }
            charging.timerHandler = null;
            if (charging.refreshHandler != null) {
                charging.refreshHandler.removeCallbacks(charging.refreshRunnable);
            }
            charging.refreshHandler = null;
        }
        SettingsPanel settings = settingsApplier;
        if (settings != null && settings.preferences != null) {
            if (settings.preferences.db != null) {
                settings.preferences.db.close();
            }
            settings.preferences = null;
        }
        if (textStyler != null) {
            textStyler.clearCache();
        }
        super.onDestroy();
        // Only asks the runtime for a collection; the call does not wait for one.
        Runtime.getRuntime().gc();
    }

    public final void loadAdsAndConfig() {
        // Does nothing while the phone is locked or after the SettingsPanel exists, so it sets up
        // at most one panel per instance.
        if (isPhoneUnlocked && settingsApplier == null) {
            PrefsHolder prefsHolder = this.prefsHolder;
            // Results with an ad are shown if the SHOW_AD_CHARGING preference is true or the
            // settings button is hidden. Otherwise the version code is read and a Remote Config
            // fetch starts.
            if ((prefsHolder != null && ((SharedPreferences) prefsHolder.preferences).getBoolean("SHOW_AD_CHARGING", false)) || !showButtonSetting) {
                showViewResults();
            } else {
                try {
                    PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                }
                remoteConfig = RemoteConfig.getInstance();
                FetchSettings settings = new FetchSettings();
                // 3600 seconds is one hour, the minimum interval between fetches. These settings
                // are passed through the FetchSettings(settings) constructor.
                settings.minimumFetchInterval = 3600L;
                FetchSettings fetchSettings = new FetchSettings(settings);
                RemoteConfig config = remoteConfig;
                FetchTask fetchTask = new FetchTask(1, config, fetchSettings);
                Executor exec = config.executor;
                // Runs the fetch task on the config's executor. Its result is not awaited here.
                Tasks.call(exec, fetchTask);
                // The listener is bound to this activity, so SmartChargingCallback is not called
                // once the activity has stopped.
                remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SmartChargingCallback(this));
            }
            SettingsPanel settings = new SettingsPanel(this, textStyler);
            settingsApplier = settings;
            settings.helper = new CallbackWrapper((Object) this, 27);
            // The no-argument Handler uses the current thread's Looper, here the main thread, so
            // IntroTask runs on the UI thread 500 ms after the panel is built.
            Handler handler = new Handler();
            SettingsPanel task = this.settingsApplier;
            handler.postDelayed(new IntroTask(task, 0), 500L);
        }
    }
}
