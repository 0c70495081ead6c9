/*
 * Runs the app's main screen. onCreate builds a guide controller from views and the shared
 * ChargingDatabase, records whether this is the first launch, broadcasts a hide-dialog action,
 * fetches remote config when online, and starts ChargingAnimService if it is not found among
 * running services. It then wires billing, ads, tips, permission dialogs and the rating dialog,
 * and either runs the prompt checks at once or schedules them five seconds later. onResume
 * reapplies ad gating, panels, purchases, permission views, language and font, and each step
 * depends on components that onCreate must already have assigned. onPause unregisters the battery
 * receiver held by the screen controller, and onDestroy removes its pending handler callbacks. The
 * preference store and FontManager are shared by every sub-component, so a change written by one
 * is seen by all.
 */
package velsaren.chargemaster.charginganimation.batteryalarm;

import common.PrefsHolder;
import common.ServiceStarter;

import tips.TipAnimator;

import app.helpers.AppUtils;

import runnables.AnimationRunnable;

import common.AdHelper;
import config.FetchTask;

import app.evvevia.ActivityRunnable;
import app.evvevia.BackPressHandler;
import app.evvevia.ChargingAnimationController;
import app.evvevia.ChargingScreenController;
import app.evvevia.ClickDispatcher;
import app.evvevia.ClickHandler;
import app.evvevia.PermissionResultCallback;
import app.evvevia.TaskRunnable;
import app.evvevia.ViewAnimationListener;
import app.evvevia.ViewAnimationListener2;

import app.callback.DispatchListener;

import app.billing.BillingDataSource;

import app.ads.BaseAdActivity;

import app.charging.ChargingScreen;

import app.ui.LifecycleDialog;

import callbacks.CallbackWrapper;

import config.FetchSettings;
import config.RemoteConfig;

import ads.AdmobInterHelper;

import app.chart.style2.DialogActionListener;
import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;
import app.chart.style2.RateDialog;
import app.chart.style2.UninstallClickListener;

import battery.storage.ChargingDatabase;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;

import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

import java.util.Locale;
import java.util.concurrent.Executors;

public class ChargingAnimationActivity extends BaseAdActivity {
    public static final int NO_FLAG = 0;
    public RemoteConfig remoteConfig;

    public boolean useSystemFont;
    public AdHelper adHelper;
    /**
     * Read only by checkAppUpdate. An update prompt needs this flag and a latestVersionCode
     * strictly greater than currentVersionCode.
     */
    public boolean hasUpdate;
    public long latestVersionCode;

    public PrefsHolder appUpdateChecker;
    /**
     * checkAppUpdate returns immediately unless this is true, so none of its feature, uninstall or
     * update logic runs while it is false.
     */
    public boolean updateCheckEnabled;
    public ChargingDatabase prefs;

    public String cachedValue;
    public Uri cachedUri;
    public PermissionDialogs permissionDialogs;
    public FontManager fontHelper;
    /**
     * When true, checkAppUpdate skips the block that auto-enables the charging monitor and history
     * features.
     */
    public boolean isNewInstall;

    /**
     * The guide controller built in onCreate. updateAppBarLayout and onResume dereference it
     * without a null check, so they are only valid after onCreate has assigned it.
     */
    public ChargingAnimationController chargingScreen;

    public BillingDataSource billingDataSource;
    /**
     * A forced update keeps canShowUpdate true, so every checkAppUpdate call prompts again. A
     * non-forced update clears canShowUpdate after the first prompt, so it shows once per activity
     * instance.
     */
    public boolean forceUpdate = false;
    public boolean canShowUpdate = true;

    /**
     * Scanned in order by checkAppUpdate. The first entry that is installed opens the uninstall
     * dialog and ends the check.
     */
    public String[] packageNames;
    /**
     * Filled from the package info only when the network is connected in onCreate. Otherwise it
     * stays 0, and any positive latestVersionCode then counts as newer.
     */
    public int currentVersionCode;
    public long lastTimeMs = 0;

    public boolean animationRunning = false;
    public long lastSeenTime = 0;

    /**
     * Inverse of the first-launch flag read in onCreate. checkPromptsAndRate only offers the
     * rating dialog when this is true.
     */
    public boolean isNotFirstRun = true;
    public AppBarLayout appBar;
    public View permissionPrompt;
    public View permissionBanner;
    public RateDialog ratingHelper;
    public TipAnimator tipAnimator;

    public ChargingScreenController animationController;
    public String lastLanguage;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.permissionDialogs != null) {
            this.permissionDialogs.updateLayout();
        }
        if (this.chargingScreen != null) {
            this.chargingScreen.updateLayoutParams();
        }
        if (this.ratingHelper != null) {
            this.ratingHelper.updateLayoutParams();
        }
    }

    @Override
    public final void finish() {
        // App-open ads are allowed again before leaving, which undoes the block onResume sets
        // while the guide is visible. finishAndRemoveTask also drops the task from the recents
        // list.
        AppUtils.setAppOpenAdAllowed(true);
        super.finishAndRemoveTask();
    }

    @Override
    public final void onDestroy() {
        // App-open ads are re-allowed here too, because the activity can be destroyed without
        // going through finish.
        AppUtils.setAppOpenAdAllowed(true);

        if (this.animationController != null) {
            // Pending tick, refresh and delayed-refresh runnables are removed and their handlers
            // nulled, so no posted callback runs against views of a destroyed activity. Any
            // exception during cleanup is printed and swallowed so super.onDestroy still runs.
            try {
                ChargingScreen chargingScreen = this.animationController.chargingScreen;
                if (chargingScreen != null) {
                    if (chargingScreen.timerHandler != null) {
                        chargingScreen.timerHandler.removeCallbacks(chargingScreen.tickRunnable);
                    }
                    chargingScreen.timerHandler = null;
                    if (chargingScreen.refreshHandler != null) {
                        chargingScreen.refreshHandler.removeCallbacks(chargingScreen.refreshRunnable);
                    }
                    chargingScreen.refreshHandler = null;
                }
                if (this.animationController.handler != null) {
                    this.animationController.handler.removeCallbacks(this.animationController.delayedRefresh);
                }
                this.animationController.handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.fontHelper != null) {
            this.fontHelper.clearCache();
        }
        super.onDestroy();

        // Only requests a garbage collection; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }

    /**
     * One listener instance shared by the permission prompt, the enable-now button and the
     * permission banner.
     */
    public final ClickHandler clickListener = new ClickHandler(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(2131558433);

        // Initialize status bar and navigation bar colors
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, 2131099764));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099764));

        // Reset the interstitial screen counter
        AdmobInterHelper admobInterHelper = AdmobInterHelper.getInstance();
        admobInterHelper.screenCount = admobInterHelper.countThreshold;

        // Initialize preferences, fonts and the update checker
        this.prefs = new ChargingDatabase(getApplicationContext());
        this.fontHelper = new FontManager(getApplicationContext());
        this.appUpdateChecker = new PrefsHolder(this);

        // Load system font setting
        this.useSystemFont = this.prefs.getStaticBoolean("KEY_SYSTEM_FONT");

        // Initialize ChargingScreen
        ChargingDatabase guidePrefs = this.prefs;
        FontManager guideFonts = this.fontHelper;
        // The guide controller is assembled by hand. The preferences and fonts are created first
        // because the controller reads them while binding its text views.
        ChargingAnimationController controller = new ChargingAnimationController();
        controller.pendingPermissionRequest = false;
        controller.pendingOverlayCheck = false;
        controller.lastClickTime = 0L;
        // A single dispatcher tied to the controller is attached to all eight frame layouts below.
        ClickDispatcher clickDispatcher = new ClickDispatcher(controller, 0);
        controller.activity = this;
        controller.preferences = guidePrefs;
        controller.mainView = findViewById(2131363815);
        controller.pageOne = findViewById(2131363781);
        controller.pageTwo = findViewById(2131363782);
        controller.pageThree = findViewById(2131363783);
        controller.pageFour = findViewById(2131363784);
        controller.pageFive = findViewById(2131363785);
        controller.pageSix = findViewById(2131363800);
        // All guide views start hidden. pageThree and pageFive use INVISIBLE, so they keep their
        // layout space, while the other views use GONE and collapse.
        controller.mainView.setVisibility(View.GONE);
        controller.pageOne.setVisibility(View.GONE);
        controller.pageTwo.setVisibility(View.GONE);
        controller.pageThree.setVisibility(View.INVISIBLE);
        controller.pageFour.setVisibility(View.GONE);
        controller.pageFive.setVisibility(View.INVISIBLE);
        controller.pageSix.setVisibility(View.GONE);
        controller.iconOne = (ImageView) findViewById(2131362459);
        controller.iconTwo = (ImageView) findViewById(2131362460);
        controller.iconThree = (ImageView) findViewById(2131362461);
        controller.lottieView = (LottieAnimationView) findViewById(2131362613);
        ((FrameLayout) findViewById(2131362158)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362096)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362098)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362099)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362100)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362101)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362032)).setOnClickListener(clickDispatcher);
        ((FrameLayout) findViewById(2131362033)).setOnClickListener(clickDispatcher);
        controller.guideLayout = findViewById(2131362198);
        controller.contentLayout = findViewById(2131363818);
        controller.updateLayoutParams();
        // Activity result launchers must be registered during onCreate, before the activity is
        // started. Each callback gets its own index (1, 2 or 3), so results from overlay settings,
        // write settings and the runtime permission are told apart.
        controller.overlayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(controller, 1));
        controller.writeSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(controller, 2));
        controller.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(controller, 3));
        controller.bindTextViews(guideFonts);
        this.chargingScreen = controller;
        // The guide's main view is shown only when updatePermissionIcons reports true.
        if (chargingScreen.updatePermissionIcons()) {
            chargingScreen.mainView.setVisibility(View.VISIBLE);
        }
        chargingScreen.showGuide();

        // Check new install
        boolean isFirstRunFlag = this.prefs.getStaticBoolean("KEY_STATIC_VALUE_BOOLEAN_1");
        // The flag is cleared as soon as it is read, so it is true on the first launch only. For
        // example, true on launch one sets isNotFirstRun to false, and every later launch reads
        // false and sets it to true.
        if (isFirstRunFlag) {
            this.prefs.setStaticBoolean("KEY_STATIC_VALUE_BOOLEAN_1", false);
        }
        this.isNotFirstRun = !isFirstRunFlag;

        // Check for new features if new install
        if (isFirstRunFlag) {
            // On first launch, if any one of overlay, Do Not Disturb access or write-settings is
            // already granted, the new features are switched on and their intro prompts marked
            // skipped. Example: overlay granted alone still sets all five keys to true.
            boolean canDraw = Settings.canDrawOverlays(chargingScreen.activity);
            boolean hasDnd = AppUtils.hasDndAccess(chargingScreen.activity);
            boolean canWrite = Settings.System.canWrite(chargingScreen.activity);
            if (canDraw || hasDnd || canWrite) {
                this.prefs.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
                this.prefs.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                this.prefs.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);

                // Mark these as skipped since they're auto-enabled
                this.prefs.setStaticBoolean("KEY_SKIP_NEW_FEATURE_1", true);
                this.prefs.setStaticBoolean("KEY_SKIP_NEW_FEATURE_2", true);
            }
        }

        // Tell Service to Hide Full Dialog Only
        Intent multi_intent = new Intent();
        // An implicit broadcast with no extras. The same action is broadcast again after the
        // remote config fetch has been started.
        multi_intent.setAction("CA_HIDE_FULL_DIALOG");
        sendBroadcast(multi_intent);
        // This runnable is handed to a new single-thread executor, so it runs off the main thread.
        Executors.newSingleThreadExecutor().execute(new ActivityRunnable(this, 0));

        // Initialize Screen Controllers
        this.animationController = new ChargingScreenController(this, this.prefs, this.fontHelper, this.appUpdateChecker);
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            Log.i("CA_MainApp", "LoadFireBaseAppUpdate Start");
            try {
                // PackageInfo.versionCode is the legacy int code. A NameNotFoundException is
                // ignored and leaves the field at 0.
                currentVersionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            remoteConfig = RemoteConfig.getInstance();
            FetchSettings build = new FetchSettings();
            // Results younger than 3600 seconds, one hour, may be served from cache rather than
            // fetched again.
            build.minimumFetchInterval = 3600L;
            FetchSettings settings = new FetchSettings(build);
            FetchTask fetchTask = new FetchTask(1, remoteConfig, settings);
            Tasks.call(remoteConfig.executor, fetchTask);
            // The completion listener is registered with this activity as its scope, so it is
            // removed if the activity stops before the task finishes.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, new DispatchListener(this, 9));
        }

        Intent multi_intent0 = new Intent();
        multi_intent0.setAction("CA_HIDE_FULL_DIALOG");
        sendBroadcast(multi_intent0);

        // Check and start background service
        boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The scan matches services by class name. On recent Android versions getRunningServices
        // only reports the caller's own services, which is all this check needs.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(ChargingAnimService.class.getName())) {
                serviceRunning = true;
                break;
            }
        }

        if (!serviceRunning) {
            // From Android O onward a background start must use a foreground service, so
            // ServiceStarter is used there and startService below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.startForegroundService(this, new Intent(getApplicationContext(), ChargingAnimService.class));
            } else {
                startService(new Intent(getApplicationContext(), ChargingAnimService.class));
            }
        }

        // Handle Back Press
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));

        // Initialize AppBar and Permission Prompt
        appBar = (AppBarLayout) findViewById(2131361901);
        permissionPrompt = findViewById(2131363813);
        permissionPrompt.setOnClickListener(clickListener);
        FrameLayout btnEnableNow = findViewById(2131362097);
        btnEnableNow.setOnClickListener(clickListener);

        // Initialize Permission Banner
        permissionBanner = findViewById(2131362175);
        permissionBanner.setOnClickListener(clickListener);

        // Apply fonts to views
        this.applyFontToViews();

        this.billingDataSource = BillingDataSource.getInstance(this);
        // The billing source is a shared instance, so assigning purchaseListener replaces any
        // listener an earlier activity set.
        this.billingDataSource.purchaseListener = new CallbackWrapper(this, 21);

        // Initialize ad helper
        this.adHelper = new AdHelper(this, fontHelper);

        // Initialize Tip Animator
        this.tipAnimator = new TipAnimator(this, fontHelper);

        // Initialize Permission Dialogs
        this.permissionDialogs = new PermissionDialogs(this, fontHelper);

        // Initialize Rating Dialog logic
        ratingHelper = new RateDialog(this);
        ratingHelper.show(true, prefs, fontHelper);

        // If refreshForSkip reports true, the prompts run now and the controller task starts on a
        // background executor. Otherwise the runnable is posted on the main-thread Handler and
        // runs after 5000 ms.
        if (chargingScreen != null && chargingScreen.refreshForSkip(false)) {
            checkPromptsAndRate();
            if (animationController != null) {
                Executors.newSingleThreadExecutor().execute(new TaskRunnable(animationController, 1));
            }
        } else {
            new Handler().postDelayed(new ActivityRunnable(this, 1), 5000);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The whole refresh sits in one try block, so an exception in any step skips every later
        // step for this resume.
        try {
            // Logic for Ads and Animation Pause
            if (this.chargingScreen != null && this.chargingScreen.mainView != null && this.chargingScreen.mainView.getVisibility() == View.VISIBLE) {
                // Animation visible, disable ads
                AppUtils.setAppOpenAdAllowed(false);
            } else {
                // Animation hidden, resume ads if needed
                if (animationController != null && animationController.lastReloadTime > 0) {
                    animationController.showNativeAd();
                }
            }

            // Refresh panels
            if (animationController != null) {
                animationController.refreshStatus();
            }

            // Billing Check
            if (billingDataSource != null) {
                Log.d(BillingDataSource.TAG, "ON_RESUME");
                billingDataSource.refreshPurchases();
            }

            // Permissions
            updatePermissionViews();
            this.chargingScreen.checkNextPermission();

            // Refresh Language
            applyLanguage();

            // Refresh System Font
            this.onFontSettingChanged();
            // Runs after the font refresh and recomputes permissionsGranted from the live system
            // settings.
            this.updateAppBarLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stop listening for battery updates
        if (this.animationController != null && this.animationController.chargingScreen != null) {
            try {
                this.animationController.chargingScreen.activity.unregisterReceiver(this.animationController.chargingScreen.batteryReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    public final void applyLanguage() {
        try {
            String selected_language = AppUtils.getOrInitString("KEY_LANGUAGE", "NA");
            String selected_language_default = AppUtils.getOrInitString("KEY_LANGUAGE_DEFAULT", "NA");
            // The stored default is used when the choice is NA, compared ignoring case. If the
            // default is also NA, that string itself becomes the locale language.
            if (selected_language.equalsIgnoreCase("NA")) {
                selected_language = selected_language_default;
            }

            // A space separates language and country. For example, "pt BR" gives Locale("pt",
            // "BR"), while "en" gives Locale("en").
            String[] split = selected_language.split(" ");
            Locale myLocale = split.length > 1 ? new Locale(split[0], split[1]) : new Locale(split[0]);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            // Updating the base context's resources changes which strings later getString and
            // setText calls resolve. Views that are already inflated keep their old text until
            // they are set again below.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            // Update existing views that need text refresh
            // Static Labels
            if (this.chargingScreen != null) {
                // Each component relabels the views it owns, and this activity resets its own
                // labels afterwards.
                this.chargingScreen.setLabels();
            }

            // Ad Labels
            if (this.adHelper != null) {
                this.adHelper.refreshLabels();
            }

            if (animationController != null) {
                animationController.updateLabels();
            }


            ((TextView) findViewById(2131361852)).setText(2131951682);
            ((TextView) findViewById(2131363445)).setText(2131952480);
            ((TextView) findViewById(2131363444)).setText(2131951921);
            ((TextView) findViewById(2131363431)).setText(2131951887);
            ((TextView) findViewById(2131363381)).setText(2131951682);
            ((TextView) findViewById(2131363421)).setText(2131951943);
            ((TextView) findViewById(2131363662)).setText(2131951938);
            ((TextView) findViewById(2131363660)).setText(2131951705);
            ((TextView) findViewById(2131363661)).setText(2131951937);
            ((TextView) findViewById(2131363659)).setText(2131951666);
            ((TextView) findViewById(2131363663)).setText(2131952060);
            ((TextView) findViewById(2131363321)).setText(2131951721);
            ((TextView) findViewById(2131363294)).setText(2131951677);
            ((TextView) findViewById(2131363683)).setText(2131952482);
            ((TextView) findViewById(2131363309)).setText(2131951706);
            ((TextView) findViewById(2131363364)).setText(2131951765);
            ((TextView) findViewById(2131363440)).setText(2131951912);
            ((TextView) findViewById(2131363546)).setText(2131951720);
            ((TextView) findViewById(2131363637)).setText(2131952302);
            ((TextView) findViewById(2131363600)).setText("(" + getString(2131952253) + ")");
            ((TextView) findViewById(2131363657)).setText(2131952066);
            ((TextView) findViewById(2131363555)).setText(2131952139);
            ((TextView) findViewById(2131363426)).setText(2131951879);
            ((TextView) findViewById(2131363658)).setText(2131952258);
            ((TextView) findViewById(2131363556)).setText(2131952138);
            ((TextView) findViewById(2131363427)).setText(2131951879);
            ((TextView) findViewById(2131363548)).setText(2131952063);
            ((TextView) findViewById(2131363448)).setText(2131951926);
            ((TextView) findViewById(2131363411)).setText(2131951826);
            ((TextView) findViewById(2131363420)).setText(2131951876);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps run in order: refresh the permission views, auto-enable features, show or hide the
     * feature cards, offer an uninstall, and last the update prompt. The uninstall dialog returns
     * early, so an update prompt is never scheduled in the same call.
     */
    public final void checkAppUpdate() {
        if (!updateCheckEnabled) return;
        Log.i("CA_MainApp", "CheckAppUpdate Start");
        updatePermissionViews();

        // --- NEW FEATURE FIRST-OPEN LOGIC ---
        if (!this.isNewInstall && !this.prefs.getStaticBoolean("KEY_CHECK_NEW_FEATURE")) {
            if (this.appUpdateChecker.isEnabled()) {
                this.prefs.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
                this.prefs.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                this.prefs.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
            }
        }
        if (this.animationController != null) {
            boolean isBatteryStatsEnable = this.animationController.preferences.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE");
            boolean isChargingHistory = this.animationController.preferences.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE");
            // With a null helper or an enabled one, each card is shown only when its feature is
            // off and its own flag is false. Example: monitor off and no banner shown makes
            // primaryView visible. A non-null disabled helper hides both cards.
            if (this.animationController.helper == null || this.animationController.helper.isEnabled()) {
                if (!isBatteryStatsEnable && !this.animationController.isBannerShown) {
                    this.animationController.primaryView.setVisibility(View.VISIBLE);
                } else {
                    this.animationController.primaryView.setVisibility(View.GONE);
                }
                if (!isChargingHistory && !this.animationController.isRewardReady) {
                    this.animationController.secondaryView.setVisibility(View.VISIBLE);
                } else {
                    this.animationController.secondaryView.setVisibility(View.GONE);
                }
            } else {
                this.animationController.primaryView.setVisibility(View.GONE);
                this.animationController.secondaryView.setVisibility(View.GONE);
            }
        }

        if (this.packageNames != null) {
            for (String packageName : this.packageNames) {
                try {
                    // getApplicationInfo throws NameNotFoundException for a package that is not
                    // installed, so that package is skipped.
                    getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                    continue;
                }
                // Show the uninstall dialog for the first installed package
                PermissionDialogs dialogs = this.permissionDialogs;
                Activity activity = dialogs.activity;
                // A new bottom sheet dialog is built each time. A transparent background and
                // full-width, wrap-content layout let the inflated view draw its own shape.
                dialogs.dialog = new LifecycleDialog(activity);
                dialogs.dialog.requestWindowFeature(1);
                View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558491, null, false);
                dialogs.dialog.setCanceledOnTouchOutside(true);
                dialogs.dialog.setContentView(view);
                dialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialogs.dialog.getWindow().setLayout(-1, -2);
                dialogs.dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialogs.dialog.getWindow().setWindowAnimations(2132017445);
                FontManager dialogFonts = dialogs.fontManager;
                dialogFonts.applyRegular((TextView) view.findViewById(2131363651));
                dialogFonts.applyRegular((TextView) view.findViewById(2131362251));
                dialogFonts.applyBold((TextView) view.findViewById(2131363538));
                dialogFonts.applyBold((TextView) view.findViewById(2131363667));
                FrameLayout closeButton = (FrameLayout) view.findViewById(2131362122);
                FrameLayout uninstallButton = (FrameLayout) view.findViewById(2131362170);
                closeButton.setOnClickListener(new DialogActionListener(dialogs, 1));
                uninstallButton.setOnClickListener(new UninstallClickListener(dialogs, packageName));
                dialogs.dialog.show();
                return;
            }
        }

        // The prompt runner is posted 500 ms later on a main-thread Handler.
        if (this.hasUpdate && this.currentVersionCode < this.latestVersionCode && canShowUpdate) {
            // --- UPDATE AVAILABLE ---
            if (!this.forceUpdate) {
                canShowUpdate = false;
            }

            new Handler().postDelayed(new ActivityRunnable(this, 2), 500);
        }
    }

    public final void updatePermissionViews() {
        // When shouldShowAds is true, the permission banner, the controller's banner view and the
        // guide layout are hidden and the rating layout is shown. Otherwise only the permission
        // banner is made visible.
        if (AppUtils.shouldShowAds(this)) {
            // permissionBanner is used without a null check, so this method must not run before
            // onCreate has found it.
            permissionBanner.setVisibility(View.GONE);
            if(this.animationController != null) {
                try {
                    if (this.animationController.bannerView != null && AppUtils.shouldShowAds(this.animationController.activity)) {
                        this.animationController.bannerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ratingHelper != null) {
                ratingHelper.showRatingLayout();
            }
            if (this.chargingScreen != null && this.chargingScreen.guideLayout != null) {
                this.chargingScreen.guideLayout.setVisibility(View.GONE);
            }
        } else {
            permissionBanner.setVisibility(View.VISIBLE);

        }
    }

    public final void hideChargingScreen() {
        if (this.chargingScreen != null) {
            // The main view is set to GONE and then the slide-out animation is started on it. The
            // listener is given the charging screen with index 5 for its end handling.
            Animation slideOut = AnimationUtils.loadAnimation(this.chargingScreen.activity, 2130771989);
            slideOut.setAnimationListener(new ViewAnimationListener(this.chargingScreen, 5));
            this.chargingScreen.mainView.setVisibility(View.GONE);
            this.chargingScreen.mainView.startAnimation(slideOut);
        }
        // Lifts the app-open ad block that onResume sets while the guide's main view is visible.
        AppUtils.setAppOpenAdAllowed(true);
        this.updateAppBarLayout();
    }

    public final void applyFontToViews() {
        // Bind fonts
        this.fontHelper.applyBold((TextView) findViewById(2131361852));
        this.fontHelper.applyRegular((TextView) findViewById(2131363548));
        this.fontHelper.applyRegular((TextView) findViewById(2131363448));
        this.fontHelper.applyBold((TextView) findViewById(2131363674));
    }


    public final void playEntranceAnimation() {
        // Set before anything else, so the flag is true even if the animation setup fails below.
        animationRunning = true;
        if (tipAnimator != null) {
            RelativeLayout container = (RelativeLayout) tipAnimator.container;
            // The tip animator's activity is cast to this class. A different activity type would
            // throw ClassCastException outside the try block.
            ChargingAnimationActivity activity = (ChargingAnimationActivity) tipAnimator.activity;
            try {
                Animation showAnimation = AnimationUtils.loadAnimation(activity, 2130772056);
                container.setVisibility(View.VISIBLE);
                container.startAnimation(showAnimation);
                // Two separate instances are loaded from the same resource. The first one's
                // listener receives the second, and the first starts 300 ms after the container's
                // show animation.
                Animation nextAnimation = AnimationUtils.loadAnimation(activity, 2130771995);
                Animation firstAnimation = AnimationUtils.loadAnimation(activity, 2130771995);
                firstAnimation.setAnimationListener(new ViewAnimationListener2(tipAnimator, nextAnimation, 2));
                new Handler().postDelayed(new AnimationRunnable(6, tipAnimator, firstAnimation), 300L);
                // Close the screen once the tip has been shown
                new Handler().postDelayed(new ActivityRunnable(activity, 3), 2300L);
            } catch (Exception e) {
                e.printStackTrace();
                // If setup fails, the activity finishes through the overridden finish, which also
                // re-allows app-open ads.
                activity.finish();
            }
        }
    }

    public final void onFontSettingChanged() {
        // Work is done only when the stored setting differs from the cached one. For example,
        // toggling KEY_SYSTEM_FONT from false to true on another screen is picked up by the next
        // onResume, and an unchanged value does nothing.
        boolean currentSetting = this.prefs.getStaticBoolean("KEY_SYSTEM_FONT");
        if (this.useSystemFont != currentSetting) {
            this.useSystemFont = currentSetting;

            // The shared FontManager is updated first, because every rebind below reads its
            // useSystemFont value.
            this.fontHelper.useSystemFont = currentSetting;

            // Refresh all UI components
            this.applyFontToViews();

            if (this.animationController != null) {
                this.animationController.bindTextViews(this.fontHelper);
            }

            if (this.chargingScreen != null) {
                this.chargingScreen.bindTextViews(this.fontHelper);
            }

            if (this.adHelper != null) {
                this.adHelper.refreshFonts();
            }

            if (this.tipAnimator != null) {
                FontManager tipFonts = (FontManager) this.tipAnimator.fontManager;
                tipFonts.applyRegular((TextView) this.tipAnimator.titleView);
                tipFonts.applyRegular((TextView) this.tipAnimator.messageView);
            }

            if (this.ratingHelper != null) {
                this.ratingHelper.bindTextViews(this.fontHelper);
            }
        }
    }

    public final void updateAppBarLayout() {
        // Four separate checks: drawing overlays, Do Not Disturb access, notification permission
        // and write-settings. The result is stored on the guide controller so it can read it.
        boolean isOverlayGranted = Settings.canDrawOverlays(this.chargingScreen.activity);
        boolean isNotificationGranted = AppUtils.hasDndAccess(this.chargingScreen.activity);
        boolean isBatteryOptimizationDone = AppUtils.hasNotificationPermission(this.chargingScreen.activity);
        boolean isWriteSettingsGranted = Settings.System.canWrite(this.chargingScreen.activity);

        // All four must hold. If any one is missing, the prompt stays visible and the app bar
        // wraps its content so the prompt fits.
        this.chargingScreen.permissionsGranted = isOverlayGranted && isNotificationGranted && isBatteryOptimizationDone && isWriteSettingsGranted;
        this.permissionPrompt.setVisibility(this.chargingScreen.permissionsGranted ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = this.appBar.getLayoutParams();
        if (this.chargingScreen.permissionsGranted) {
            // With every permission granted, the prompt is hidden and the app bar is fixed to a
            // height taken from a dimension resource.
            layoutParams.height = getResources().getDimensionPixelSize(2131165925);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.appBar.setLayoutParams(layoutParams);
    }


    public final void checkPromptsAndRate() {
        try {
            // The update check runs first, so its feature flags and any dialog are applied before
            // the rating decision.
            checkAppUpdate();

            // The rating dialog is offered only on a later launch when KEY_SHOW_RATE_DIALOG is
            // still false. On the first launch isNotFirstRun is false, so false is passed.
            boolean shouldShowRate = this.isNotFirstRun && !this.prefs.getStaticBoolean("KEY_SHOW_RATE_DIALOG");
            ratingHelper.loadNativeAd(shouldShowRate, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
