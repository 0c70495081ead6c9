/*
 * Builds a settings screen whose switches, labels and temperature-unit buttons mirror values
 * stored in a ChargingDatabase. Every clickable row shares one ClickHandler, and each switch gets
 * its own SettingActivityCheckedListener with a distinct integer. onCreate loads the layout,
 * pushes stored flags into the switches with setCheckedNoEvent before any listener is attached,
 * and schedules a delayed highlight when the launching intent asks for one. onResume re-reads the
 * flags, redraws the unit buttons and re-applies the stored language before resetting every label
 * text. App-open ads are turned off in onResume and before the overlay dialog, and turned back on
 * only in onDestroy.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.activity;

import results.ActivityResultHandler;

import app.helpers.AppUtils;

import app.evvevia.ClickHandler;
import app.evvevia.BackPressHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.safedk.android.utils.Logger;

import app.ads.BaseAdActivity;

import java.util.Locale;

import app.ui.LifecycleDialog;

import battery.storage.ChargingDatabase;

import app.chart.style2.DialogActionListener;
import app.chart.style2.PermissionDialogs;
import app.chart.style2.FontManager;
import app.chart.style2.RateDialog;

import app.listener.SettingActivityRunnable;
import app.listener.SettingActivityCheckedListener;

public class SettingActivity extends BaseAdActivity {

    public RateDialog animController;
    public TextView animStatusText;
    public SwitchButton animChargingSwitch;
    public TextView celsiusLabel;
    public TextView fahrenheitLabel;
    public FrameLayout langButtonContainer;
    public FrameLayout celsiusButton;
    public FrameLayout fahrenheitButton;
    public SwitchButton monitorSwitch;
    public boolean flag;
    public SwitchButton historySwitch;
    public SwitchButton systemFontSwitch;
    public FontManager fontHelper;
    public SharedPreferences fontConfig;
    public SharedPreferences.Editor fontConfigEditor;
    public Handler handler;
    public View rateView;
    public ImageView proImage;
    public ChargingDatabase prefs;
    public PermissionDialogs overlayDialog;
    /**
     * Registered as a field initializer, so the registration happens while the activity is being
     * constructed, before it is created, which is when registerForActivityResult must be called.
     */
    public final ActivityResultLauncher overlayPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(20)
            );
    public SwitchButton plugInAnimSwitch;
    public SwitchButton unlockAnimSwitch;
    public long timestamp;
    public FrameLayout alarmButtonContainer;

    public static final int NO_FLAG = 0;
    /**
     * -1 means no setting was requested; onCreate overwrites it from the intent extras.
     */
    public int highlightSetting = -1;
    /**
     * -1 matches no case in openPendingTarget, so calling it before a target is set does nothing.
     */
    public int pendingNavTarget = -1;
    /**
     * Holds its own runnable with code 1, separate from the code-0 instance posted for the
     * highlight in onCreate.
     */
    public final SettingActivityRunnable scrollRunnable = new SettingActivityRunnable(this, 1);
    public final ClickHandler clickListener = new ClickHandler(this, 1);



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558440);
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, 2131099764));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099764));
        this.prefs = new ChargingDatabase(getApplicationContext());
        this.animController = new RateDialog(this);
        this.fontHelper = new FontManager(this);
        // Mode 0 opens the file as private to this app.
        this.fontConfig = getSharedPreferences("FONT_CONFIG", 0);
        this.overlayDialog = new PermissionDialogs(this, this.fontHelper);
        animController.show(false, prefs, fontHelper);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // If extras exist but lack this key, getInt returns 0. That passes the >= 0 test
            // below, so the delayed highlight runnable is still posted.
            highlightSetting = extras.getInt("EXTRA_SETTING_HIGHLIGHT");
        }

        // Click Listeners
        findViewById(2131361974).setOnClickListener(clickListener);
        findViewById(2131362133).setOnClickListener(clickListener);
        findViewById(2131362171).setOnClickListener(clickListener);

        // Animation Settings initialization
        animStatusText = findViewById(2131363292);
        animChargingSwitch = findViewById(2131363150);

        // animStatusText and animChargingSwitch must be assigned before this call because
        // setAnimEnabled uses both. The stored flag is also written back unchanged.
        setAnimEnabled(prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING"));
        // Attached only after the initial state is set, so loading the stored value fires no
        // listener.
        animChargingSwitch.setOnCheckedChangeListener(new SettingActivityCheckedListener(this, 0));

        boolean pluginEnabled = prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN");
        plugInAnimSwitch = findViewById(2131363157);
        // setCheckedNoEvent sets the state without calling a listener, and none is attached yet
        // anyway.
        plugInAnimSwitch.setCheckedNoEvent(pluginEnabled);
        plugInAnimSwitch.setOnCheckedChangeListener(new SettingActivityCheckedListener(this, 1));

        boolean unlockEnabled = prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK");
        unlockAnimSwitch = findViewById(2131363163);
        unlockAnimSwitch.setCheckedNoEvent(unlockEnabled);
        unlockAnimSwitch.setOnCheckedChangeListener(new SettingActivityCheckedListener(this, 2));

        View rateDailogButton = findViewById(2131362127);
        rateView = findViewById(2131363814);
        proImage = findViewById(2131362488);
        rateDailogButton.setOnClickListener(clickListener);

        // Other setting Items
        View languageContainer = (FrameLayout) findViewById(2131361980);
        View defaultSoundAlarm = findViewById(2131362150);
        View stopAutoChargingSetting = findViewById(2131362154);
        View animSwitch = findViewById(2131362126);
        View alarmContainer = findViewById(2131362025);
        View langBut = findViewById(2131361981);
        View systemFontContainer = findViewById(2131362073);
        View colorFilterRotationSetting = findViewById(2131362015);
        View chargingHistory = findViewById(2131362152);
        View visibleOfCharging = findViewById(2131362157);
        View brandNameSetting =  findViewById(2131362014);
        View pluginSetting = findViewById(2131362134);
        View overlaySetting = findViewById(2131361968);

        celsiusLabel = findViewById(2131363638);
        fahrenheitLabel = findViewById(2131363639);
        celsiusButton = findViewById(2131363856);
        fahrenheitButton = findViewById(2131363857);

        // temp unit
        celsiusButton.setOnClickListener(clickListener);
        fahrenheitButton.setOnClickListener(clickListener);

        // btn is switch
        monitorSwitch = findViewById(2131363156);
        historySwitch = findViewById(2131363152);
        systemFontSwitch = findViewById(2131363153);

        // Set item click listeners
        languageContainer.setOnClickListener(clickListener);
        animSwitch.setOnClickListener(clickListener);
        alarmContainer.setOnClickListener(clickListener);
        langBut.setOnClickListener(clickListener);
        defaultSoundAlarm.setOnClickListener(clickListener);
        stopAutoChargingSetting.setOnClickListener(clickListener);
        systemFontContainer.setOnClickListener(clickListener);
        colorFilterRotationSetting.setOnClickListener(clickListener);
        chargingHistory.setOnClickListener(clickListener);
        visibleOfCharging.setOnClickListener(clickListener);
        brandNameSetting.setOnClickListener(clickListener);
        pluginSetting.setOnClickListener(clickListener);
        overlaySetting.setOnClickListener(clickListener);

        langButtonContainer = findViewById(2131363788);
        alarmButtonContainer = findViewById(2131363789);
        // The colorFilterRotationSetting row is hidden while KEY_SHOW_RATE_DIALOG is true and
        // shown otherwise.
        if (prefs.getStaticBoolean("KEY_SHOW_RATE_DIALOG")) {
            colorFilterRotationSetting.setVisibility(View.GONE);
        } else {
            colorFilterRotationSetting.setVisibility(View.VISIBLE);
        }
        // Applies fonts to views already inflated by setContentView. Their texts are set later in
        // onResume through updateLanguageText.
        updateLabels();

        // These three switches get listeners here, but their checked state is only loaded in
        // refreshSwitches during onResume. Because that uses setCheckedNoEvent, loading the state
        // does not trigger these listeners.
        monitorSwitch.setOnCheckedChangeListener(new SettingActivityCheckedListener(this, 3));
        historySwitch.setOnCheckedChangeListener(new SettingActivityCheckedListener(this, 4));
        systemFontSwitch.setOnCheckedChangeListener(new SettingActivityCheckedListener(this, 5));

        // Highlight the requested setting once the layout has settled
        if( highlightSetting >= 0 ) {
            // Waits 1000 ms before the runnable with code 0 acts on highlightSetting. The Handler
            // is bound to the main looper because onCreate runs there.
            new Handler().postDelayed(new SettingActivityRunnable(this, 0), 1000L);
        }
        // Tying the callback to this activity as lifecycle owner means it is only active while the
        // activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 2));
    }

    /**
     * Does nothing if overlay permission is already granted. Otherwise it builds a new dialog into
     * overlayDialog.dialog, replacing any earlier one, and shows it.
     */
    public final void showOverlayPermissionDialog() {
        if (!Settings.canDrawOverlays(this)) {
            PermissionDialogs dialogs = this.overlayDialog;
            Activity activity = dialogs.activity;
            dialogs.dialog = new LifecycleDialog(activity);
            // A window feature must be requested before setContentView, so this precedes the
            // inflation below.
            dialogs.dialog.requestWindowFeature(1);
            if (dialogs.dialog.getWindow() != null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                if (inflater != null) {
                    View view = inflater.inflate(2131558487, null, false);
                    // Touching outside the dialog does not dismiss it, so it closes only through
                    // its buttons or back.
                    dialogs.dialog.setCanceledOnTouchOutside(false);
                    dialogs.dialog.setContentView(view);
                    dialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialogs.dialog.getWindow().setLayout(-1, -2);
                    dialogs.dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialogs.dialog.getWindow().setWindowAnimations(2132017445);
                    TextView titleText = (TextView) view.findViewById(2131363651);
                    FontManager dialogFonts = dialogs.fontManager;
                    dialogFonts.applyBold(titleText);
                    dialogFonts.applyRegular((TextView) view.findViewById(2131363570));
                    dialogFonts.applyRegular((TextView) view.findViewById(2131363573));
                    dialogFonts.applyRegular((TextView) view.findViewById(2131363418));
                    dialogFonts.applyBold((TextView) view.findViewById(2131363359));
                    dialogFonts.applyBold((TextView) view.findViewById(2131363447));
                    View firstButton = (FrameLayout) view.findViewById(2131362096);
                    View secondButton = (FrameLayout) view.findViewById(2131362013);
                    View thirdButton = (FrameLayout) view.findViewById(2131361978);
                    ImageView dialogIcon = (ImageView) view.findViewById(2131362456);
                    // Each of the three buttons gets its own DialogActionListener bound to the
                    // same PermissionDialogs, distinguished by the codes 3, 4 and 5.
                    view.findViewById(2131363733).setVisibility(View.GONE);
                    DialogActionListener firstListener = new DialogActionListener(dialogs, 3);
                    thirdButton.setOnClickListener(new DialogActionListener(dialogs, 4));
                    firstButton.setOnClickListener(firstListener);
                    secondButton.setOnClickListener(new DialogActionListener(dialogs, 5));
                    dialogs.dialog.show();
                }
            }
            // Runs whenever permission is missing, even if the window or inflater was null and no
            // dialog appeared. It stays off until onDestroy turns it back on.
            AppUtils.setAppOpenAdAllowed(false);
        } // end if
    }

    /**
     * Applies bold or regular fonts to the same label ids whose texts updateLanguageText sets.
     * Bold goes to the title, the animation status and the two unit labels; every other label is
     * regular.
     */
    public final void updateLabels(){
        fontHelper.applyBold((TextView) findViewById(2131363227));
        fontHelper.applyBold((TextView) findViewById(2131363380));
        fontHelper.applyBold((TextView) findViewById(2131363292));

        fontHelper.applyRegular((TextView) findViewById(2131363425));
        fontHelper.applyRegular((TextView) findViewById(2131363576));
        fontHelper.applyRegular((TextView) findViewById(2131363668));

        fontHelper.applyRegular((TextView) findViewById(2131363613));
        fontHelper.applyRegular((TextView) findViewById(2131363612));
        fontHelper.applyRegular((TextView) findViewById(2131363620));

        fontHelper.applyBold((TextView) findViewById(2131363639));
        fontHelper.applyBold((TextView) findViewById(2131363638));

        fontHelper.applyRegular((TextView) findViewById(2131363550));
        fontHelper.applyRegular((TextView) findViewById(2131363382));
        fontHelper.applyRegular((TextView) findViewById(2131363305));
        fontHelper.applyRegular((TextView) findViewById(2131363437));

        fontHelper.applyRegular((TextView) findViewById(2131363617));
        fontHelper.applyRegular((TextView) findViewById(2131363618));
        fontHelper.applyRegular((TextView) findViewById(2131363614));

        fontHelper.applyRegular((TextView) findViewById(2131363615));
        fontHelper.applyRegular((TextView) findViewById(2131363619));
        fontHelper.applyRegular((TextView) findViewById(2131363611));

        fontHelper.applyRegular((TextView) findViewById(2131363616));
        fontHelper.applyRegular((TextView) findViewById(2131363286));
    }

    @Override
    public final void onResume() {
        // Cleared before super.onResume, so the flag is already off while the superclass resume
        // code runs.
        AppUtils.setAppOpenAdAllowed(false);
        super.onResume();
        // A failure in either step is only logged. If refreshSwitches throws, updateLanguageText
        // is skipped for this resume.
        try {
            refreshSwitches();
            updateLanguageText();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resolves the language from KEY_LANGUAGE and falls back to KEY_LANGUAGE_DEFAULT when the
     * stored value is "NA". It installs that locale as the process default and on the base context
     * resources, then re-sets each label from its resource id so the text resolves in the new
     * locale.
     */
    public final void updateLanguageText() {
        String language = AppUtils.getOrInitString("KEY_LANGUAGE", "NA");
        String defaultLanguage = AppUtils.getOrInitString("KEY_LANGUAGE_DEFAULT", "NA");

        if (language.equalsIgnoreCase("NA")) {
            language = defaultLanguage;
        }

        // The stored value is "language" or "language country"
        Locale locale = language.split(" ").length > 1
                ? new Locale(language.split(" ")[0], language.split(" ")[1])
                : new Locale(language.split(" ")[0]);

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Only the base context resources are updated. Views inflated earlier keep their text
        // until setText is called again, which is why every label is reassigned below.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        ((TextView) findViewById(2131363380)).setText(2131951682);

        ((TextView) findViewById(2131363292)).setText(
                prefs.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING")
                ? 2131951879 : 2131951839
        );

        ((TextView) findViewById(2131363425)).setText(2131951880);
        ((TextView) findViewById(2131363576)).setText(2131952191);
        ((TextView) findViewById(2131363668)).setText(2131952460);

        ((TextView) findViewById(2131363227)).setText(2131952060);
        ((TextView) findViewById(2131363550)).setText(2131952066);

        ((TextView) findViewById(2131363382)).setText(2131952258);
        ((TextView) findViewById(2131363305)).setText(2131951706);

        ((TextView) findViewById(2131363437)).setText(2131952298);
        ((TextView) findViewById(2131363613)).setText(2131951951);
        ((TextView) findViewById(2131363612)).setText(2131951953);
        ((TextView) findViewById(2131363620)).setText(2131952301);

        ((TextView) findViewById(2131363617)).setText(2131952220);

        ((TextView) findViewById(2131363618)).setText(2131952214);
        ((TextView) findViewById(2131363614)).setText(2131952068);

        ((TextView) findViewById(2131363615)).setText(2131951900);
        ((TextView) findViewById(2131363619)).setText(2131952257);

        ((TextView) findViewById(2131363611)).setText(2131951899);
        ((TextView) findViewById(2131363616)).setText(2131951647);

        ((TextView) findViewById(2131363286)).setText(2131952325);
    }

    /**
     * Keeps the status text, its color, the switch and the stored flag in step for one value. The
     * switch is set without an event so this call does not re-enter its own listener.
     */
    public final void setAnimEnabled(boolean enabled) {
        animStatusText.setText(enabled ? 2131951879 : 2131951839);
        int textColor = ContextCompat.getColor(this, enabled ? 2131099801 : 2131099845);
        animStatusText.setTextColor(textColor);
        animChargingSwitch.setCheckedNoEvent(enabled);
        prefs.setStaticBoolean("KEY_ENABLE_ANIM_CHARGING", enabled);
    }

    /**
     * The selected unit's label gets one color and background, and the other unit gets the
     * unselected pair. Which unit is selected comes from KEY_TEMP_UNIT_C, with false meaning
     * Fahrenheit.
     */
    public final void updateTempUnitViews() {
        if (prefs.getStaticBoolean("KEY_TEMP_UNIT_C")) {
            celsiusLabel.setTextColor(ContextCompat.getColor(this, 2131099857));
            fahrenheitLabel.setTextColor(ContextCompat.getColor(this, 2131099845));
            celsiusButton.setBackgroundResource(2131231624);
            fahrenheitButton.setBackgroundResource(2131231049);
        } else {
            celsiusLabel.setTextColor(ContextCompat.getColor(this, 2131099845));
            fahrenheitLabel.setTextColor(ContextCompat.getColor(this, 2131099857));
            celsiusButton.setBackgroundResource(2131231049);
            fahrenheitButton.setBackgroundResource(2131231624);
        }
        fahrenheitButton.invalidate();
        celsiusButton.invalidate();
        // A broadcast carrying only this action is sent on every call, including every onResume
        // through refreshSwitches, whether or not the unit changed.
        Intent intent = new Intent();
        intent.setAction("CA_TOOLBAR_NOTIFICATION_UPDATE");
        sendBroadcast(intent);

    }

    @Override
    public final void onDestroy() {
        // This is the counterpart to the setAppOpenAdAllowed(false) calls in onResume and
        // showOverlayPermissionDialog.
        AppUtils.setAppOpenAdAllowed(true);
        // Null only if onCreate never got as far as creating it.
        if (fontHelper != null) {
            fontHelper.clearCache();
        }
        super.onDestroy();
    }

    // Opens the screen selected in pendingNavTarget (1 = language, 2 = alarm settings)
    public final void openPendingTarget() {
        switch (pendingNavTarget) {
            case 1:
                // The language screen's intent is built from the application context and the alarm
                // screen's from this activity. Both are started through this activity and use the
                // same transition pair.
                Intent langIntent = new Intent(getApplicationContext(), LanguageActivity.class);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(SettingActivity.this,langIntent);
                overridePendingTransition(2130772056, 2130771989);
                break;
            case 2:
                Intent alarmIntent = new Intent(SettingActivity.this, AlarmSettingActivity.class);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(SettingActivity.this,alarmIntent);
                overridePendingTransition(2130772056, 2130771989);
                break;
        }
    }

    /**
     * Called from onResume so changes made on other screens show up when returning. Each switch is
     * set without events so its listener does not run.
     */
    public final void refreshSwitches() {
        monitorSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
        historySwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE"));
        systemFontSwitch.setCheckedNoEvent(prefs.getStaticBoolean("KEY_SYSTEM_FONT"));
        updateTempUnitViews();
    }
    /**
     * Logs the call, then starts the activity unless the intent is null, in which case it returns
     * without doing anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
