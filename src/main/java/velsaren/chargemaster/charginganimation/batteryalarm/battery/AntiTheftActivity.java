/*
 * Runs the anti-theft screen. Depending on a mode read from the launching intent, it either starts
 * a countdown or alarm animation, or shows a settings panel with switches, seek bars and a pattern
 * or fingerprint unlock. onCreate wires helpers, views and listeners in a fixed order, then
 * applyModeState picks the panel for antiTheftMode; later lifecycle and back handling read and
 * rewrite that same field. Settings live in a ChargingDatabase under string keys. The
 * unlock-alerts-running key is set by startAlarm and cleared by stopAlarm and onDestroy, and
 * fingerprint listening starts in onResume and is cancelled in onPause.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import common.ActivityRunnable;

import app.callback.ActivityCallback;

import app.evvevia.ClickHandler;
import app.evvevia.ClickDispatcher;
import app.evvevia.BackPressHandler;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteClosable;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.kyleduo.switchbutton.SwitchButton;

import app.battery.detail.AntiTheftSwitchListener;
import app.battery.detail.AntiTheftTimeoutListener;
import app.battery.detail.AntiTheftVolumeListener;
import app.battery.detail.AntiTheftEvent;
import app.battery.detail.ClearAnimationListener;

import app.helpers.AppUtils;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.view.PatternsUnlockView;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;

import java.util.Locale;

import battery.storage.ChargingDatabase;

import app.chart.style2.PermissionDialogs;
import app.chart.style2.AntiTheftAuthenticator;
import app.chart.style2.FontManager;

import charging.ui.CountdownTimer;

public class AntiTheftActivity extends BaseAdActivity {
    /**
     * Values stored in antiTheftMode and read from the ANTI_THEFT_MODE intent extra;
     * applyModeState starts the alarm for defaultMode and shows the settings panel for the other
     * three.
     */
    public static final int defaultMode = 0;
    private static final int passMode = 1;
    private static final int patternMode = 2;
    private static final int settingMode = 3;


    /**
     * Null until startAlarm takes the countdown path, which creates a new timer on each such call;
     * stopAlarm removes its pending ticks.
     */
    public CountdownTimer countdownTimer;

    /**
     * Persistent settings store, created in initHelpers and closed and set to null in onDestroy,
     * which is why onResume and stopAlarm check it for null.
     */
    public ChargingDatabase settings;

    /**
     * Built in applyModeState with fingerprintCallback; onPause and showUnlockTransition cancel
     * its cancellationSignal, if any, and set it to null.
     */
    public AntiTheftAuthenticator fingerprintHelper;
    public FontManager typefaceHelper;

    public PermissionDialogs permissionDialogs;

    public Animation fadeInAnimation;
    public Animation fadeAnimation;

    public RelativeLayout mainLayout;
    public RelativeLayout unlockView;
    public View alarmLayout, settingPanel;

    public ImageView alertIcon, lockIcon, volumeIcon;
    public PatternsUnlockView patternView;

    public LottieAnimationView lottieView;

    public TextView volumeText, timeOutText, alertText, alwaysText, alarmSoundText, labelText, hintText, statusText, titleText, countdownText;

    public LinearLayout buttonRow;

    public FrameLayout centerButton;
    public FrameLayout countdownPanel, alwaysBtn, alertBtn, bottomBar;
    public LinearLayout patternPanel;
    public RelativeLayout fingerprintRow;
    public SwitchButton enableBt, fingerprintBt, flashBt, vibrateBt;

    public IndicatorSeekBar timeOutSeekBar, volumeSeekBar;

    /**
     * Cleared together with patternLocked and hasPatternInput, both by resetPattern and by the
     * background reset in onStart.
     */
    public String savedPattern;
    public String savedKey;
    public String savedCode;

    /**
     * Starts at defaultMode, is set from the intent in initHelpers and onNewIntent, and is
     * rewritten by applyModeState and onStart; startAlarm always ends by setting it back to
     * defaultMode.
     */
    public int antiTheftMode = defaultMode;
    /**
     * Countdown start value read from COLUMN_ANTI_THEFT_CURRENT_TIME_OUT in startAlarm; the timer
     * ticks it down once per second.
     */
    public int currentTimeOut;

    /**
     * Set in applyModeState from the authenticator, and false when constructing or querying it
     * throws; every fingerprint step in this class checks it first.
     */
    public boolean fingerprintAvailable = false;
    /**
     * Mirrors COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK as applied by applyModeState.
     */
    public boolean fingerprintUnlockEnabled = false;
    /**
     * While true, updateUnlockState keeps the fingerprint view hidden and onResume does not start
     * another authentication.
     */
    public boolean authInProgress = false;
    public boolean alarmCompleted = false;
    public boolean hasPatternInput = false;
    public boolean patternLocked = false;
    public boolean patternVerified = false;
    public boolean returnToPattern = false;
    /**
     * Set by onStop so the next onStart knows the screen came back from the background and resets
     * the unlock state.
     */
    public boolean stoppedInBackground = false;

    /**
     * Chooses the panel for antiTheftMode, then syncs the fingerprint switch with the stored
     * setting and probes fingerprint support. Example: in passMode with anti-theft already
     * enabled, the mode becomes settingMode and only the settings panel shows; with it disabled,
     * the mode becomes patternMode and the pattern panel appears too.
     */
    public final void applyModeState() {
        updateOptionButtons();

        switch (antiTheftMode) {
            case defaultMode:
                // startAlarm shows the countdown panel and hides the settings panel itself, so
                // nothing else is needed here.
                startAlarm();
                break;
            case passMode:
                if (settings.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE")) {
                    antiTheftMode = settingMode;
                    countdownPanel.setVisibility(View.GONE);
                    settingPanel.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.switch_off_anti_theft_message);
                    hintText.setVisibility(View.INVISIBLE);
                } else {
                    antiTheftMode = patternMode;
                    countdownPanel.setVisibility(View.GONE);
                    settingPanel.setVisibility(View.VISIBLE);
                    patternPanel.setVisibility(View.VISIBLE);
                }
                break;
            case patternMode:
                countdownPanel.setVisibility(View.GONE);
                settingPanel.setVisibility(View.VISIBLE);
                patternPanel.setVisibility(View.VISIBLE);
                break;
            case settingMode:
                updateUnlockState();
                countdownPanel.setVisibility(View.GONE);
                settingPanel.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.INVISIBLE);
                break;
        }

        // In pattern mode the stored fingerprint-unlock flag is forced off, so the switch synced
        // below shows unchecked.
        if (antiTheftMode == patternMode) {
            settings.setStaticBoolean("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK", false);
        }

        if (settings.getStaticBoolean("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK")) {
            fingerprintUnlockEnabled = true;
            // setCheckedNoEvent updates the switch without firing the listener bound in
            // bindSwitchListeners, so syncing is not treated as a user toggle.
            fingerprintBt.setCheckedNoEvent(true);
        } else {
            fingerprintUnlockEnabled = false;
            fingerprintBt.setCheckedNoEvent(false);
        }

        // Any exception while building or querying the authenticator counts as no fingerprint
        // support, which hides the fingerprint row below.
        try {
            fingerprintHelper = new AntiTheftAuthenticator(this, fingerprintCallback);
            fingerprintAvailable = fingerprintHelper.isAvailable();
        } catch (Exception e) {
            fingerprintAvailable = false;
        }

        if (fingerprintAvailable) {
            fingerprintRow.setVisibility(View.VISIBLE);
        } else {
            fingerprintRow.setVisibility(View.GONE);
        }
    }

    /**
     * Each switch gets the same listener class with its own integer argument: 0 fingerprint, 1
     * enable, 2 flash, 3 vibrate. Must run after bindViews, which looks the switches up.
     */
    public final void bindSwitchListeners() {
        fingerprintBt.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 0));
        enableBt.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 1));
        flashBt.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 2));
        vibrateBt.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 3));
    }

    /**
     * Colours both system bars and tints four icons. It needs only the content view, so onCreate
     * calls it before the helpers exist, and onResume repeats it.
     */
    public final void applyThemeColors() {
        AppUtils.setStatusBarColor(getWindow(),
                ContextCompat.getColor(this, R.color.attachments_background));
        getWindow().setNavigationBarColor(
                ContextCompat.getColor(this, R.color.attachments_background));
        ((ImageView) findViewById(R.id.edit_text_button)).setColorFilter(
                ContextCompat.getColor(this, R.color.primaryColor));
        ((ImageView) findViewById(R.id.iconVolume)).setColorFilter(
                ContextCompat.getColor(this, R.color.primaryColor));
        ((ImageView) findViewById(R.id.left_button)).setColorFilter(
                ContextCompat.getColor(this, R.color.primaryColor));
        ((ImageView) findViewById(R.id.link_button)).setColorFilter(
                ContextCompat.getColor(this, R.color.primaryColor));
    }

    /**
     * Swaps between the set_pattern layout and the main body. Showing the pattern layout also
     * handles the native ad slot: without a placeholder view nothing more happens; otherwise
     * AppUtils.shouldShowAds decides between hiding the placeholder and loading a native ad into
     * it.
     */
    public final void setPatternVisible(boolean visible) {
        if (visible) {
            alarmLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);

            View nativePlaceholder = findViewById(R.id.native_container_placeholder);
            if (nativePlaceholder == null) return;

            if (AppUtils.shouldShowAds(this)) {
                nativePlaceholder.setVisibility(View.GONE);
            } else {
                AdmobInterHelper.getInstance().loadNative(
                        1, this, "AntiTheftActivity",
                        null, null, findViewById(R.id.native_container_placeholder), 0, null);
            }
        } else {
            alarmLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the fingerprint unlock view and plays its animation only when fingerprint unlock is
     * on, the hardware is usable and no authentication is running. Otherwise only the status
     * message is reset, and the pattern view keeps its visibility.
     */
    public final void updateUnlockState() {
        if (fingerprintUnlockEnabled && fingerprintAvailable && !authInProgress) {
            patternView.setVisibility(View.GONE);
            unlockView.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.INVISIBLE);
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            statusText.setText(R.string.pattern_or_fingerprint_to_unlock);
        } else {
            statusText.setText(R.string.switch_off_anti_theft_message);
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Adapts the button row, unlock view and bottom bar to the orientation. In landscape the
     * buttons sit side by side, the unlock view is 150dp wide at full height with a 16dp end
     * margin, and the bar is centred along the bottom. Portrait mirrors this: the unlock view is
     * 150dp tall with a bottom margin, and the bar is pinned to the end edge and centred
     * vertically.
     */
    public final void updateLayoutOrientation() {
        boolean landscape = isLandscape();

        if (landscape) {
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            buttonRow.setOrientation(LinearLayout.VERTICAL);
        }

        RelativeLayout.LayoutParams unlockParams =
                (RelativeLayout.LayoutParams) unlockView.getLayoutParams();

        if (landscape) {
            unlockParams.width =
                    getResources().getDimensionPixelSize(R.dimen.dp150);
            unlockParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Both setMarginEnd and rightMargin are set, so the margin holds whether the layout
            // resolves start/end or left/right.
            unlockParams.setMarginEnd(
                    getResources().getDimensionPixelSize(R.dimen.dp16));
            unlockParams.rightMargin =
                    getResources().getDimensionPixelSize(R.dimen.dp16);
            unlockParams.bottomMargin = 0;
        } else {
            unlockParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            unlockParams.height =
                    getResources().getDimensionPixelSize(R.dimen.dp150);
            unlockParams.setMarginEnd(0);
            unlockParams.rightMargin = 0;
            unlockParams.bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.dp16);
        }

        unlockView.setLayoutParams(unlockParams);

        RelativeLayout.LayoutParams bottomParams =
                (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();

        if (landscape) {
            // Rules from the other orientation are removed before new ones are added, so the bar
            // carries only one orientation's rules at a time.
            bottomParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            bottomParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bottomParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            bottomParams.setMarginEnd(0);
            bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomParams.rightMargin = 0;
            bottomParams.bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.dp10);
        } else {
            bottomParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            bottomParams.setMarginEnd(
                    getResources().getDimensionPixelSize(R.dimen.dp10));
            bottomParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bottomParams.rightMargin =
                    getResources().getDimensionPixelSize(R.dimen.dp10);
            bottomParams.bottomMargin = 0;
        }

        // setLayoutParams makes the view lay out again with the edited parameters.
        bottomBar.setLayoutParams(bottomParams);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.layout_anti_theft);

            applyThemeColors();
            initHelpers();
            bindViews();
            bindSwitchListeners();
            bindTextViews();
            refreshSettingsUi();
            applyModeState();

            // The pattern view reports gestures to an AntiTheftTimeoutListener, the same class
            // bindViews uses for the time-out seek bar.
            patternView.setGestureCallback(new AntiTheftTimeoutListener(this));

            // Back presses go to a BackPressHandler registered with this activity as its lifecycle
            // owner.
            getOnBackPressedDispatcher().addCallback(this,
                    new BackPressHandler(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
            super.finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null && antiTheftMode != defaultMode) {
            antiTheftMode = extras.getInt("ANTI_THEFT_MODE", defaultMode);
            startAlarm();
        }
    }

    /**
     * With a mode of 4 or patternMode and returnToPattern set, the flag is cleared and the pattern
     * layout is shown again. Otherwise any mode but defaultMode finishes the screen, and in
     * defaultMode back does nothing here.
     */
    public static void handleBack(AntiTheftActivity activity) {
        if ((activity.antiTheftMode == 4 || activity.antiTheftMode == patternMode)
                && activity.returnToPattern) {
            activity.returnToPattern = false;
            activity.setPatternVisible(true);
        } else if (activity.antiTheftMode != defaultMode) {
            activity.finish();
        }
    }

    /**
     * Switches from the fingerprint view to the pattern view. The unlock view is hidden under the
     * hide_view animation and the pattern view shown with show_view, each with a
     * ClearAnimationListener told apart by 0 or 1.
     */
    public static void showUnlockTransition(AntiTheftActivity activity) {
        // Stop listening for a fingerprint before switching to the pattern view
        if (activity.fingerprintAvailable) {
            AntiTheftAuthenticator helper = activity.fingerprintHelper;
            if (helper != null) {
                CancellationSignal signal = helper.cancellationSignal;
                if (signal != null) {
                    signal.cancel();
                    // Clearing the field after cancelling means later null checks skip this signal
                    // instead of cancelling it again.
                    helper.cancellationSignal = null;
                }
            }
        }
        activity.unlockView.setVisibility(View.GONE);
        activity.statusText.setText(R.string.switch_off_anti_theft_message);
        Animation hideAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.hide_view);
        activity.unlockView.setAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new ClearAnimationListener(activity, 0));
        Animation showAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.show_view);
        activity.patternView.setVisibility(View.VISIBLE);
        activity.patternView.setAnimation(showAnimation);
        showAnimation.setAnimationListener(new ClearAnimationListener(activity, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (fingerprintAvailable) {
            AntiTheftAuthenticator helper = fingerprintHelper;
            if (helper != null) {
                CancellationSignal signal = helper.cancellationSignal;
                if (signal != null) {
                    signal.cancel();
                    helper.cancellationSignal = null;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Turns off app-open ads before super.onResume; onDestroy turns them back on.
        AppUtils.setAppOpenAdAllowed(false);
        super.onResume();
        try {
            applyThemeColors();
            // Authentication starts only in defaultMode or settingMode, only when the helper was
            // built, and only when no request is already in progress.
            if (fingerprintAvailable
                    && (antiTheftMode == defaultMode || antiTheftMode == settingMode)
                    && fingerprintHelper != null && !authInProgress) {
                fingerprintHelper.authenticate();
            }
            if (antiTheftMode == defaultMode || antiTheftMode == settingMode) {
                updateUnlockState();
            }
            // Reloads the alarm sound name and volume from the store each time the screen resumes;
            // the whole block is wrapped so a failure only prints a trace.
            if (settings != null) {
                alarmSoundText.setText(settings.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND"));
                volumeSeekBar.setProgress(settings.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // After a return from the background in any mode but patternMode or defaultMode, the
        // screen falls back to settingMode. The pattern panel and layout are hidden, the drawn
        // pattern and saved values are cleared, and the status text goes back to
        // switch_off_anti_theft_message.
        if (stoppedInBackground) {
            stoppedInBackground = false;
            if (antiTheftMode != patternMode && antiTheftMode != defaultMode) {
                antiTheftMode = settingMode;
                updateUnlockState();
                returnToPattern = false;
                alarmCompleted = false;
                patternPanel.setVisibility(View.GONE);
                setPatternVisible(false);
                patternView.clearPattern(true, true, true, 0L);
                savedPattern = null;
                savedKey = null;
                savedCode = null;
                patternLocked = false;
                hasPatternInput = false;
                statusText.setText(R.string.switch_off_anti_theft_message);
                hintText.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on every start, so the layout matches the orientation the activity comes back in.
        updateLayoutOrientation();
    }

    @Override
    public final void onStop() {
        super.onStop();
        stoppedInBackground = true;
    }

    @Override
    public final void onDestroy() {
        AppUtils.setAppOpenAdAllowed(true);

        if (settings != null) {
            settings.setStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", false);
            SQLiteClosable database = settings.db;
            if (database != null) {
                database.close();
            }
            settings = null;
        }

        if (typefaceHelper != null) {
            typefaceHelper.clearCache();
        }
        super.onDestroy();
        // Runtime.gc is only a request; the VM may ignore it.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutOrientation();
    }

    /**
     * Handed to AntiTheftAuthenticator in applyModeState; as a field initializer it exists before
     * onCreate runs.
     */
    public final AntiTheftVolumeListener fingerprintCallback = new AntiTheftVolumeListener(this);

    /**
     * Highlights whichever of the two option buttons matches COLUMN_ANTI_THEFT_ALWAYS. The chosen
     * one gets a red background and primary-colour text, the other gray and white; invalidate
     * forces both to redraw.
     */
    public final void updateOptionButtons() {
        if (settings.getStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS")) {
            alwaysBtn.setBackgroundResource(R.drawable.square_red);
            alwaysText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            alertBtn.setBackgroundResource(R.drawable.square_gray);
            alertText.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            alwaysBtn.setBackgroundResource(R.drawable.square_gray);
            alwaysText.setTextColor(ContextCompat.getColor(this, R.color.white));
            alertBtn.setBackgroundResource(R.drawable.square_red);
            alertText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        alwaysBtn.invalidate();
        alertBtn.invalidate();
    }

    /**
     * Reads the starting mode from the ANTI_THEFT_MODE extra, keeping defaultMode when the extra
     * is absent. It then creates the font helper, fade animation, settings store and permission
     * dialogs; both the store and the font helper must exist before bindViews.
     */
    public final void initHelpers() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            antiTheftMode = extras.getInt("ANTI_THEFT_MODE", defaultMode);
        }

        typefaceHelper = new FontManager(this);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        settings = new ChargingDatabase(getApplicationContext());
        permissionDialogs = new PermissionDialogs(this, typefaceHelper);
    }

    /**
     * Applies bold or regular fonts to text views by id, using the font helper from initHelpers.
     */
    public final void bindTextViews() {
        typefaceHelper.applyBold(findViewById(R.id.timer_text));
        typefaceHelper.applyRegular(alwaysText);
        typefaceHelper.applyRegular(alertText);
        typefaceHelper.applyRegular(findViewById(R.id.note));
        typefaceHelper.applyRegular(findViewById(R.id.title));
        typefaceHelper.applyRegular(findViewById(R.id.timer_label));
        typefaceHelper.applyBold(findViewById(R.id.title_timer_off));
        typefaceHelper.applyRegular(findViewById(R.id.text_on_of));
        typefaceHelper.applyBold(findViewById(R.id.title_timer_on));
        typefaceHelper.applyRegular(findViewById(R.id.text_timer_on));
        typefaceHelper.applyBold(findViewById(R.id.label_flash));
        typefaceHelper.applyBold(findViewById(R.id.label_vibrate));
        typefaceHelper.applyBold(findViewById(R.id.timer_title));
        typefaceHelper.applyRegular(findViewById(R.id.timer_value));
        typefaceHelper.applyRegular(findViewById(R.id.text_attachments));
        typefaceHelper.applyBold(findViewById(R.id.timer_description));
        typefaceHelper.applyRegular(findViewById(R.id.volume_text));
        typefaceHelper.applyBold(findViewById(R.id.pass_pattern_text_view));
        typefaceHelper.applyBold(findViewById(R.id.pass_pattern_description));
        typefaceHelper.applyBold(findViewById(R.id.text_btn_red));
        typefaceHelper.applyBold(findViewById(R.id.text_btn_green));
        typefaceHelper.applyBold(findViewById(R.id.title_alarm_sound));
        typefaceHelper.applyRegular(findViewById(R.id.text_alarm_sound));
    }

    /**
     * Looks up every view field and attaches the shared clickListener and the seek-bar listeners.
     * It starts with the pattern panel and pattern layout hidden. It reads the default typeface
     * and the alarm sound setting, so initHelpers must run first.
     */
    public final void bindViews() {
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);

        View backBtn = findViewById(R.id.btnBack);
        backBtn.setOnClickListener(clickListener);
        statusText = findViewById(R.id.text_btn_red);
        hintText = findViewById(R.id.text_btn_green);
        patternView = findViewById(R.id.patternsUnlock);
        titleText = findViewById(R.id.title);
        labelText = findViewById(R.id.note);
        patternPanel = findViewById(R.id.pattern_panel);
        // Stays hidden until applyModeState picks a mode that shows it.
        patternPanel.setVisibility(View.GONE);

        FrameLayout vibrateFrame = findViewById(R.id.vibrate_btn);
        centerButton = findViewById(R.id.layoutConfirm);

        unlockView = findViewById(R.id.unlock_view);
        lockIcon = findViewById(R.id.lock_icon);
        lottieView = findViewById(R.id.lottie_view);

        FrameLayout alarmSoundFrame = findViewById(R.id.btn_cancel);
        mainLayout = findViewById(R.id.body_layout);
        alarmLayout = findViewById(R.id.set_pattern_layout);
        bottomBar = findViewById(R.id.bottom_panel);
        buttonRow = findViewById(R.id.bottom_row);

        countdownText = findViewById(R.id.timer_text);
        countdownPanel = findViewById(R.id.timer_layout);
        settingPanel = findViewById(R.id.settings_panel);

        RelativeLayout titleTimerOff = findViewById(R.id.title_timer_off_layout);
        RelativeLayout titleTimerOn = findViewById(R.id.title_timer_on_layout);
        fingerprintRow = findViewById(R.id.fingerprint_layout);

        volumeIcon = findViewById(R.id.iconVolume);

        flashBt = findViewById(R.id.flash_switch);
        vibrateBt = findViewById(R.id.vibrate_switch);

        RelativeLayout flashRow = findViewById(R.id.flash_layout);
        RelativeLayout passBtn = findViewById(R.id.pass_btn);
        enableBt = findViewById(R.id.enable_switch);
        alertIcon = findViewById(R.id.timer_off_icon);

        timeOutText = findViewById(R.id.timer_value);

        timeOutSeekBar = findViewById(R.id.timerTimeOutSeekBar);
        volumeSeekBar = findViewById(R.id.volumeSeekBar);
        timeOutSeekBar.setTypeface(typefaceHelper.getDefaultTypeface());
        volumeSeekBar.setTypeface(typefaceHelper.getDefaultTypeface());

        timeOutSeekBar.setOnSeekChangeListener(new AntiTheftTimeoutListener(this));
        volumeSeekBar.setOnSeekChangeListener(new AntiTheftVolumeListener(this));

        alarmSoundFrame.setOnClickListener(clickListener);
        fingerprintRow.setOnClickListener(clickListener);
        fingerprintBt = findViewById(R.id.fingerprint_switch);
        bottomBar.setOnClickListener(clickListener);
        titleTimerOff.setOnClickListener(clickListener);
        titleTimerOn.setOnClickListener(clickListener);
        vibrateFrame.setOnClickListener(clickListener);
        centerButton.setOnClickListener(clickListener);
        flashRow.setOnClickListener(clickListener);
        passBtn.setOnClickListener(clickListener);

        volumeText = findViewById(R.id.volume_text);
        alwaysBtn = findViewById(R.id.timer_always_btn);
        alertBtn = findViewById(R.id.timer_alert_btn);
        alwaysText = findViewById(R.id.title_always);
        alertText = findViewById(R.id.title_alert);
        alwaysBtn.setOnClickListener(clickListener);
        alertBtn.setOnClickListener(clickListener);

        // The screen opens on the main body rather than the pattern layout.
        setPatternVisible(false);

        ((RelativeLayout) findViewById(R.id.alarm_sound_layout))
                .setOnClickListener(new ClickDispatcher(this, 8));

        alarmSoundText = findViewById(R.id.text_alarm_sound);
        alarmSoundText.setText(settings.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND"));
    }

    /**
     * Restores every settings control from the store with setCheckedNoEvent and setProgress, so
     * the switches come back without their listeners firing.
     */
    public final void refreshSettingsUi() {
        if (settings.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE")) {
            enableBt.setCheckedNoEvent(true);
            ((TextView) findViewById(R.id.text_on_of)).setText(R.string.on_text);
            ((TextView) findViewById(R.id.text_on_of))
                    .setTextColor(ContextCompat.getColor(this, R.color.green));
        } else {
            enableBt.setCheckedNoEvent(false);
            ((TextView) findViewById(R.id.text_on_of)).setText(R.string.off_text);
            ((TextView) findViewById(R.id.text_on_of))
                    .setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        int timeOut = settings.getStaticInt("COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
        timeOutSeekBar.setProgress(timeOut);
        // Single-digit time-outs get a leading zero from the extra %d fed 0, so 7 shows as 07s
        // while 30 shows as 30s.
        if (timeOut < 10) {
            timeOutText.setText(String.format(Locale.getDefault(), "%d%ds", 0, timeOut));
        } else {
            timeOutText.setText(String.format(Locale.getDefault(), "%ds", timeOut));
        }

        int volume = settings.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME");
        volumeSeekBar.setProgress(volume);
        volumeText.setText(String.format(Locale.getDefault(), "%d", volume));

        // A volume of 0 switches the icon to the mute image; any other value shows the normal
        // volume icon.
        if (volume == 0) {
            volumeIcon.setImageResource(R.drawable.ic_mute);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume);
        }

        vibrateBt.setCheckedNoEvent(
                settings.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE"));
        flashBt.setCheckedNoEvent(
                settings.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH"));
    }

    /**
     * Clears the drawn pattern and every saved value, then resets the prompt. With returnToPattern
     * set, it shows adjust_mode_message and hides the hint; otherwise it shows
     * pattern_unlock_message with the hint visible. The confirm button goes back to gray.
     */
    public final void resetPattern() {
        patternView.clearPattern(false, false, false, 0L);
        savedPattern = null;
        savedKey = null;
        savedCode = null;
        patternLocked = false;
        hasPatternInput = false;

        if (returnToPattern) {
            statusText.setText(R.string.adjust_mode_message);
            hintText.setVisibility(View.INVISIBLE);
        } else {
            statusText.setText(R.string.pattern_unlock_message);
            hintText.setVisibility(View.VISIBLE);
        }

        titleText.setText(R.string.pass_pattern_new);
        centerButton.setBackgroundResource(R.drawable.circle_gray);
        centerButton.requestLayout();
        labelText.setTextColor(ContextCompat.getColor(this, R.color.green_green));
    }

    public final ActivityCallback dispatchCallback = new ActivityCallback(this, 29);

    public final ActivityRunnable countdownTick = new ActivityRunnable(this, 12);

    /**
     * Shared listener for the back button and the rows and buttons wired in bindViews.
     */
    public final ClickHandler clickListener = new ClickHandler(this, 3);

    /**
     * Shows the countdown panel and marks the unlock alerts as running. Outside defaultMode, or
     * when alerts are already running, it shows the animated red alarm icon. Otherwise it starts a
     * countdown from COLUMN_ANTI_THEFT_CURRENT_TIME_OUT whose finish goes to an AntiTheftEvent.
     */
    public final void startAlarm() {
        updateUnlockState();
        settings.setStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", true);

        setPatternVisible(false);
        statusText.setText(R.string.switch_off_anti_theft_message);
        hintText.setVisibility(View.INVISIBLE);

        countdownPanel.setVisibility(View.VISIBLE);
        settingPanel.setVisibility(View.GONE);

        currentTimeOut = settings.getStaticInt("COLUMN_ANTI_THEFT_CURRENT_TIME_OUT");
        countdownText.setText(String.format(Locale.getDefault(), "%d", currentTimeOut));

        if (antiTheftMode != defaultMode
                || settings.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING")) {
            countdownText.setVisibility(View.INVISIBLE);
            alertIcon.setVisibility(View.VISIBLE);
            alertIcon.setBackgroundResource(R.drawable.alarm_animation);

            AnimationDrawable animation = (AnimationDrawable) alertIcon.getBackground();
            animation.start();
            animation.setColorFilter(
                    ContextCompat.getColor(this, R.color.red2), PorterDuff.Mode.MULTIPLY);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            alertIcon.setVisibility(View.INVISIBLE);

            // Each call builds a new timer for the countdown text; its finish listener is an
            // AntiTheftEvent for this activity.
            countdownTimer = new CountdownTimer(countdownText, currentTimeOut);
            countdownTimer.onFinishListener = new AntiTheftEvent(this);

            // Shrinks to the centre while fading out; the set is attached to the timer as its
            // fadeOutAnimation.
            ScaleAnimation scaleAnim = new ScaleAnimation(
                    1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet combined = new AnimationSet(false);
            combined.addAnimation(scaleAnim);
            combined.addAnimation(alphaAnim);

            CountdownTimer timer = countdownTimer;
            timer.fadeOutAnimation = combined;
            // Neither child animation has a duration set, so the set is given one second, matching
            // the tick spacing.
            if (combined.getDuration() == 0L) {
                ((Animation) timer.fadeOutAnimation).setDuration(1000L);
            }

            Handler handler = (Handler) timer.handler;
            ActivityRunnable tick = (ActivityRunnable) timer.tickRunnable;
            // Any ticks already queued for this runnable are removed before the schedule below is
            // posted.
            handler.removeCallbacks(tick);
            int startValue = timer.startValue;
            TextView timerText = (TextView) timer.textView;
            timerText.setText(String.format(Locale.getDefault(), "%d", startValue));
            timerText.setVisibility(View.VISIBLE);
            timer.currentValue = startValue;
            // One tick right away, then one per second until the count runs out
            handler.post(tick);
            // With a startValue of 3, the tick is posted at 0, 1000, 2000 and 3000 ms, four posts
            // in all. Each delay counts from now, not from the previous tick.
            for (int second = 1; second <= startValue; second++) {
                handler.postDelayed(tick, second * 1000);
            }
        }

        // Reset on both paths, so onNewIntent ignores new intents until the mode changes again.
        antiTheftMode = defaultMode;
    }

    /**
     * Stops the countdown ticks and blanks the timer, then broadcasts CA_BROADCAST_ANTI_THEFT with
     * the stop-alerts extra. It turns anti-theft off unless the always option is set, clears the
     * running flag and finishes.
     */
    public final void stopAlarm() {
        try {
            CountdownTimer timer = countdownTimer;
            if (timer != null) {
                ((Handler) timer.handler).removeCallbacks((ActivityRunnable) timer.tickRunnable);
                TextView timerText = (TextView) timer.textView;
                timerText.setText("");
                timerText.setVisibility(View.GONE);
            }

            Intent stopIntent = new Intent();
            stopIntent.setAction("CA_BROADCAST_ANTI_THEFT");
            stopIntent.putExtra("CA_BROADCAST_ANTI_THEFT_STOP_ALERTS", true);
            sendBroadcast(stopIntent);

            if (settings != null) {
                // With COLUMN_ANTI_THEFT_ALWAYS set, protection stays enabled after this stop;
                // otherwise it is switched off.
                if (!settings.getStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS")) {
                    settings.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", false);
                }
                settings.setStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", false);
            }
        } catch (Exception ignored) {
        }

        // Placed outside the try block, so the screen closes even when a step above throws an
        // Exception.
        super.finish();
    }
}
