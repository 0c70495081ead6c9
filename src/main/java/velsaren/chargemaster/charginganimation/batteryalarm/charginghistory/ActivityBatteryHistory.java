/*
 * Shows a battery history screen built from a ChargingDatabase: live battery readings from a
 * BATTERY_CHANGED receiver, totals of healthy, normal and over charges in a pie chart, details of
 * the last charge, and a list of past charge and discharge records. onCreate binds views, sets up
 * the chart and calls loadHistory, which runs refreshSummary, then updatePieChart, then rebuilds
 * the list. A tap calls setDisplayType, which stores currentViewType and calls showDetailPanel at
 * once or after an interstitial. showDetailPanel fills a panel from the fields refreshSummary
 * caches or from the record at selectedIndex. handleBackPress closes those panels one layer at a
 * time before it finishes the activity.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.charginghistory;

import common.ActivityRunnable;

import common.PrefsHolder;

import results.ActivityResultHandler;

import app.helpers.AppUtils;

import config.FetchSettings;

import config.RemoteConfig;

import config.FetchTask;

import executors.DirectExecutor;

import app.sorting.EntryComparator;

import model.ChargingRecord;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteClosable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.tasks.Tasks;
import com.safedk.android.utils.Logger;

import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.ProgressWaveView;
import velsaren.chargemaster.charginganimation.batteryalarm.view.RoundCornerProgressBar;

import app.ads.BaseAdActivity;

import app.batteryhistory.BatteryDetailView;
import app.batteryhistory.BatteryHistoryView;
import app.batteryhistory.BatteryStatusReceiver;
import app.batteryhistory.ClearAnimationListener;
import app.batteryhistory.HistoryAnimationListener;
import app.batteryhistory.HistoryClickListener;
import app.batteryhistory.HistoryLoadListener;
import app.batteryhistory.HistoryRunnable;

import app.evvevia.BackPressHandler;

import app.dispatch.CallbackDispatcher;

import app.chart.style2.FontManager;

import app.history.BatteryHistoryAdapter;

import ads.AdmobInterHelper;
import ads.AppOpenLifecycleManager;

import battery.storage.ChargingDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import startup.AppInitializer;

/**
 * Also the pie chart's selection listener, so a tap on a slice swaps the centre text between the
 * total count and that slice's share.
 */
public class ActivityBatteryHistory extends BaseAdActivity implements OnChartValueSelectedListener {
    public ProgressWaveView waveProgressView;
    public TextView batteryPercentText;
    public TextView batteryStatusText;
    public TextView batteryTempText;
    public TextView batteryVoltText;
    public ImageView batteryIcon;

    public TextView healthyCountText;
    public TextView normalCountText;
    public TextView overCountText;

    // Common Item
    public TextView durationText;
    public TextView dateText;
    public TextView lastChargeStatusText;
    public TextView chargingStatusText;
    public ImageView chargingStatusIcon;

    // Type Item
    public TextView chargingModeText;
    public ImageView chargingModeIcon;

    // Percent Item
    public TextView startLevelText;
    public TextView endLevelText;
    public TextView startTimeText;
    public TextView endTimeText;
    public RoundCornerProgressBar levelProgressBar;
    public TextView fullChargeDurationText;
    public TextView overchargeDurationText;
    public View overchargeLayout;
    public TextView totalDurationText;
    public TextView changePercentText;
    public TextView changeRateText;

    // Pie Chart
    public ImageView pieContainer;
    public PieChart pieChart;
    public TextView pieCenterText;
    public ImageView pieCenterIcon;

    public static final int ZERO = 0;

    /**
     * Read from the launch extras and true by default; it gates the app-open ad setup in onCreate,
     * the home button's visibility and whether finishWithSplash starts SplashScreenActivity.
     */
    public boolean canCallBackHome = true;
    public boolean isAdShown;
    /**
     * The three outcome counts are read from historyStore by refreshSummary and shared by the pie
     * chart builder, the slice listener and the summary panel.
     */
    public int healthyCount = 0;
    public int normalCount = 0;
    public int overCount = 0;
    /**
     * Largest total the pie chart has been built for; updatePieChart rebuilds only when the new
     * total is above it, so it starts at 0 and only grows.
     */
    public int maxTotalCount = 0;

    /**
     * Time of the last back press that handleBackPress accepted, used for its 500 ms debounce.
     */
    public long lastRefreshTime;
    public long lastClickTime;
    /**
     * Holds ChargingRecord items, cast back on read; loadHistory clears and refills this same list
     * object and then notifies the adapter that was built with it.
     */
    public final ArrayList historyItems = new ArrayList<>();
    /**
     * Stays -1 until setDisplayType runs. showDetailPanel switches on it, and refreshSummary
     * pushes fresh values into an open panel only for types 0, 5, 6, 7, 9, 10 and 11.
     */
    public int currentViewType = -1;
    /**
     * Index into historyItems that fillHistoryItem and case 17 of showDetailPanel read; it must be
     * in range whenever the type is 12 to 17.
     */
    public int selectedIndex;
    /**
     * Opened in onCreate before loadHistory needs it, and closed and set to null in onDestroy.
     */
    public ChargingDatabase historyStore;
    /**
     * Created the first time refreshSummary finds a valid last charge, with refreshRunnable posted
     * on it at once; later calls find it non-null and post nothing more.
     */
    public Handler refreshHandler;
    public final ActivityRunnable refreshRunnable = new ActivityRunnable(this, 17);
    public Handler historyHandler;

    public RecyclerView historyRecyclerView;
    public BatteryHistoryAdapter historyAdapter;
    public View emptyViewLayout;
    public View emptyViewTwo;

    /**
     * itemDetailHelper and historyDisplayHelper are created only after the first loadHistory in
     * onCreate, so code that reaches them has to run after that point.
     */
    public BatteryHistoryView itemDetailHelper;
    public BatteryDetailView historyDisplayHelper;

    public final HistoryClickListener clickListener = new HistoryClickListener(this, 1);

    /**
     * onDestroy removes secondRunnable from this handler and then sets it to null.
     */
    public Handler reloadHandler;
    public final HistoryRunnable startRunnable = new HistoryRunnable(this, 0);
    public final HistoryRunnable secondRunnable = new HistoryRunnable(this, 1);

    /**
     * Set true just before an interstitial is requested in setDisplayType; while it stays true,
     * handleBackPress ignores every press.
     */
    public boolean isAdLoading;
    /**
     * handleBackPress hides detailPanel and shows adPanel again when it closes the history list.
     */
    public View adPanel;
    public View detailPanel;

    /**
     * Read from EXTRA_SHOW_BUTTON_SETTING. It shows the setting button and also takes part in the
     * ad decisions in setDisplayType and initAds.
     */
    public boolean showButtonSetting = false;
    /**
     * Starts true; onCreate may turn it false from the extras and keyguard state, and then
     * onResume and initAds change their ad handling.
     */
    public boolean isPhoneUnlocked = true;
    /**
     * Registered for BATTERY_CHANGED in onStart and unregistered in onStop, so it only receives
     * while the activity is started.
     */
    public final BatteryStatusReceiver batteryReceiver = new BatteryStatusReceiver(this, 0);
    public final HistoryRunnable closeRunnable = new HistoryRunnable(this, 1);
    public PrefsHolder prefsHelper;
    public RemoteConfig remoteConfig;
    public FontManager typefaceHelper;
    public float displayProgress = 0.0F;
    public int appVersionCode;
    /**
     * The chargeType fields hold the last charge's status as name, colour, icon and subtitle
     * resource, set by refreshSummary and reused by showDetailPanel case 5.
     */
    public int chargeTypeIcon;
    public int chargeTypeTitleRes;
    public String chargeTypeName;
    public int chargeTypeColor;
    public String percentChangeText;
    public String rateChangeText;
    public String wirelessModeText;
    /**
     * The last charge's plug mode name and icon, set by refreshSummary and reused by
     * showDetailPanel case 6.
     */
    public int chargeModeIcon;
    public String chargeModeName;
    public String usbModeText;
    public String acModeText;
    public int savedHealthy = 0;
    public int savedNormal = 0;
    public int savedOver = 0;
    public int savedTotal = 0;
    public int levelStartColor;
    public int usbModeColor;
    public int acModeColor;
    /**
     * chargeEndDateText, chargeTimeLabel and chargeDurationValue are cached text from
     * refreshSummary that showDetailPanel cases 7, 8 and 9 show again.
     */
    public String chargeEndDateText;
    public long chargeEndTime;
    public String chargeTimeLabel;
    public String chargeDurationValue;
    public String chargeStartTitle;
    public int percentChangeColor;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(2131558431);
        this.isPhoneUnlocked = true;
        this.prefsHelper = new PrefsHolder(this);
        this.typefaceHelper = new FontManager(getApplicationContext());
        // Keyguard state is read once here, but it is only used if the extras say the phone is
        // locked.
        boolean inKeyguardRestrictedInputMode = ((KeyguardManager) getSystemService("keyguard"))
                .inKeyguardRestrictedInputMode();
        Bundle extras = getIntent().getExtras();
        // With no extras the defaults hold: unlocked, setting button hidden and returning home
        // allowed.
        if (extras != null) {
            this.isPhoneUnlocked = extras.getBoolean("EXTRA_IS_PHONE_UNLOCKED", true);
            this.showButtonSetting = extras.getBoolean("EXTRA_SHOW_BUTTON_SETTING", false);
            this.canCallBackHome = extras.getBoolean("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        }
        // When a return to home is possible, app-open ads are switched off and initMobileAdsSdk is
        // called on the shared manager, but only if an instance already exists.
        if (this.canCallBackHome) {
            AppUtils.setAppOpenAdAllowed(false);
            AppOpenLifecycleManager appOpenManager = AppOpenLifecycleManager.instance;
            if (appOpenManager != null) {
                appOpenManager.initMobileAdsSdk(0L, true);
            }
        }
        // An extra that says locked is checked against the keyguard: for example extra false with
        // no restricted input gives isPhoneUnlocked true, while extra true skips this check
        // entirely.
        if (!this.isPhoneUnlocked) {
            this.isPhoneUnlocked = !inKeyguardRestrictedInputMode;
        }
        // For a phone still treated as locked, a second BatteryStatusReceiver in mode 1 listens
        // for USER_PRESENT, which the system sends after the user unlocks.
        if (!this.isPhoneUnlocked) {
            BatteryStatusReceiver unlockReceiver = new BatteryStatusReceiver(this, 1);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            registerReceiver(unlockReceiver, intentFilter);
        }
        // The store has to exist before loadHistory runs at the end of this method, because every
        // refresh step reads from it.
        this.historyStore = new ChargingDatabase(getApplicationContext());
        View bannerBottom = findViewById(2131362197);
        View smallNativeBottom = findViewById(2131362198);
        View bannerBottom2 = findViewById(2131362199);
        // A true result from AppUtils.shouldShowAds hides all three bottom ad slots; the same true
        // result elsewhere skips native and banner loads and opens panels without an interstitial.
        // Only the first view is null-checked, so the other two are expected to exist whenever it
        // does.
        if (AppUtils.shouldShowAds(this) && bannerBottom != null) {
            bannerBottom.setVisibility(View.GONE);
            smallNativeBottom.setVisibility(View.GONE);
            bannerBottom2.setVisibility(View.GONE);
        }
        // Sends an implicit broadcast with only the CA_HIDE_FULL_DIALOG action and no target
        // component or extras.
        Intent intent = new Intent();
        intent.setAction("CA_HIDE_FULL_DIALOG");
        sendBroadcast(intent);

        this.pieChart = (PieChart) findViewById(2131362218);
        this.pieCenterText = (TextView) findViewById(2131363391);
        this.pieCenterIcon = (ImageView) findViewById(2131362455);
        this.pieContainer = (ImageView) findViewById(2131362450);
        View backButton = findViewById(2131361980);
        // One listener instance is attached to the back button and to every button wired below.
        // The setting button is the only exception and gets its own HistoryClickListener with mode
        // 0.
        View.OnClickListener onClickListener = this.clickListener;
        backButton.setOnClickListener(onClickListener);
        View settingButton = findViewById(2131362141);
        settingButton.setOnClickListener(new HistoryClickListener(this, 0));
        // The setting button appears only when the launch extra asked for it.
        if (this.showButtonSetting) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }

        this.waveProgressView = (ProgressWaveView) findViewById(2131362949);
        this.batteryPercentText = (TextView) findViewById(2131363317);
        this.batteryStatusText = (TextView) findViewById(2131363313);
        this.batteryTempText = (TextView) findViewById(2131363349);
        this.batteryVoltText = (TextView) findViewById(2131363336);
        this.batteryIcon = (ImageView) findViewById(2131362394);

        this.healthyCountText = (TextView) findViewById(2131363716);
        this.normalCountText = (TextView) findViewById(2131363717);
        this.overCountText = (TextView) findViewById(2131363718);

        this.durationText = (TextView) findViewById(2131362565);
        this.dateText = (TextView) findViewById(2131362563);
        this.lastChargeStatusText = (TextView) findViewById(2131363719);
        this.chargingStatusText = (TextView) findViewById(2131362564);
        this.chargingStatusIcon = (ImageView) findViewById(2131362441);
        this.chargingModeText = (TextView) findViewById(2131363378);
        this.chargingModeIcon = (ImageView) findViewById(2131362449);

        this.startLevelText = (TextView) findViewById(2131363721);
        this.endLevelText = (TextView) findViewById(2131363722);
        this.startTimeText = (TextView) findViewById(2131363389);
        this.endTimeText = (TextView) findViewById(2131363388);
        this.levelProgressBar = (RoundCornerProgressBar) findViewById(2131362959);
        this.fullChargeDurationText = (TextView) findViewById(2131363715);
        this.overchargeDurationText = (TextView) findViewById(2131363720);
        this.overchargeLayout = findViewById(2131363755);
        this.totalDurationText = (TextView) findViewById(2131363714);
        this.changePercentText = (TextView) findViewById(2131362216);
        this.changeRateText = (TextView) findViewById(2131362217);
        findViewById(2131361990).setOnClickListener(onClickListener);
        findViewById(2131362017).setOnClickListener(onClickListener);
        findViewById(2131362138).setOnClickListener(onClickListener);
        View homeButton = findViewById(2131363738);
        // The home button is shown only when returning home is allowed, which matches the splash
        // start in finishWithSplash.
        if (this.canCallBackHome) {
            homeButton.setVisibility(View.VISIBLE);
        } else {
            homeButton.setVisibility(View.GONE);
        }
        this.adPanel = findViewById(2131363865);
        this.detailPanel = findViewById(2131363827);
        this.historyRecyclerView = (RecyclerView) findViewById(2131363005);
        // The adapter gets the same historyItems list that loadHistory refills in place, and its
        // callback is set to a CallbackDispatcher with mode 21.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.historyAdapter = new BatteryHistoryAdapter(this, this.historyItems, this.typefaceHelper);
        this.historyRecyclerView.setLayoutManager(linearLayoutManager);
        this.historyRecyclerView.setAdapter(this.historyAdapter);
        this.historyAdapter.listener = new CallbackDispatcher(this, 21);
        this.emptyViewLayout = findViewById(2131362490);
        this.emptyViewTwo = findViewById(2131363559);
        findViewById(2131362024).setOnClickListener(onClickListener);
        findViewById(2131362020).setOnClickListener(onClickListener);
        findViewById(2131362023).setOnClickListener(onClickListener);
        findViewById(2131362021).setOnClickListener(onClickListener);
        findViewById(2131362121).setOnClickListener(onClickListener);
        findViewById(2131361988).setOnClickListener(onClickListener);
        findViewById(2131361985).setOnClickListener(onClickListener);
        findViewById(2131362006).setOnClickListener(onClickListener);
        findViewById(2131362002).setOnClickListener(onClickListener);
        findViewById(2131362016).setOnClickListener(onClickListener);
        View firstItemButton = findViewById(2131362018);
        View secondItemButton = findViewById(2131362019);
        firstItemButton.setOnClickListener(onClickListener);
        secondItemButton.setOnClickListener(onClickListener);
        findViewById(2131362026).setOnClickListener(onClickListener);
        findViewById(2131362105).setOnClickListener(onClickListener);
        findViewById(2131362107).setOnClickListener(onClickListener);
        findViewById(2131362106).setOnClickListener(onClickListener);
        findViewById(2131362109).setOnClickListener(onClickListener);
        findViewById(2131362108).setOnClickListener(onClickListener);
        // Fonts are applied by view id. Several of these ids are the same views already bound to
        // fields above, so they receive a regular or bold face here.
        this.typefaceHelper.applyRegular(this.pieCenterText);
        this.typefaceHelper.applyBold((TextView) findViewById(2131363227));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363417));
        this.typefaceHelper.applyBold((TextView) findViewById(2131362562));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363382));
        this.typefaceHelper.applyBold((TextView) findViewById(2131362565));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362563));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362557));
        this.typefaceHelper.applyBold((TextView) findViewById(2131362564));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362556));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363719));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363377));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363378));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362559));
        this.typefaceHelper.applyBold((TextView) findViewById(2131362216));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363721));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363722));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362551));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363714));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362552));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363715));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362558));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363720));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363389));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363388));
        this.typefaceHelper.applyBold((TextView) findViewById(2131362217));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362560));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362554));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362553));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131362555));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363716));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363717));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363718));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363317));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363304));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363313));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363349));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363336));
        this.typefaceHelper.applyBold((TextView) findViewById(2131363321));
        this.typefaceHelper.applyRegular((TextView) findViewById(2131363559));
        // The status bar and navigation bar are given the same colour resource.
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, 2131099764));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099764));
        // The chart shows percent values, an 80 percent hole and no built-in centre text or entry
        // labels, and it cannot rotate. The separate pieCenterText view shows the numbers, and a
        // tap highlight calls onValueSelected on this activity.
        this.pieChart.setUsePercentValues(true);
        this.pieChart.getDescription().setEnabled(false);
        this.pieChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 0.0f);
        this.pieChart.setDragDecelerationFrictionCoef(0.95f);
        this.pieChart.setDrawHoleEnabled(true);
        this.pieChart.setHoleColor(0);
        this.pieChart.setTransparentCircleColor(0);
        this.pieChart.setTransparentCircleAlpha(110);
        this.pieChart.setHoleRadius(80.0f);
        this.pieChart.setTransparentCircleRadius(80.0f);
        this.pieChart.setDrawCenterText(false);
        this.pieChart.setDrawEntryLabels(false);
        this.pieChart.setRotationAngle(0.0f);
        this.pieChart.setRotationEnabled(false);
        this.pieChart.setHighlightPerTapEnabled(true);
        this.pieChart.setOnChartValueSelectedListener(this);
        this.pieChart.setNoDataTextTypeface(this.typefaceHelper.getDefaultTypeface());
        // The legend is aligned and oriented first and then disabled, so it is never drawn.
        Legend legend = this.pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
        // Runs while currentViewType is still -1, so refreshSummary skips every branch that
        // touches historyDisplayHelper. That matters because the helpers are only created on the
        // next lines.
        loadHistory();
        // The back callback is tied to this activity's lifecycle and is registered after the first
        // load.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 6));
        this.itemDetailHelper = new BatteryHistoryView(this, this.typefaceHelper);
        this.historyDisplayHelper = new BatteryDetailView(this, this.typefaceHelper);
        // Called last, because it reads isPhoneUnlocked, showButtonSetting and prefsHelper, which
        // are all set above.
        initAds();
    }

    @Override
    public final void onDestroy() {
        // Teardown closes the store's database handle and drops the store. It then removes pending
        // runnables from both handlers, clears the font cache and asks the runtime for a garbage
        // collection after super.onDestroy.
        ChargingDatabase chargingDatabase = this.historyStore;
        if (chargingDatabase != null) {
            SQLiteClosable sQLiteClosable = chargingDatabase.db;
            if (sQLiteClosable != null) {
                sQLiteClosable.close();
            }
            this.historyStore = null;
        }
        Handler handler = this.refreshHandler;
        if (handler != null) {
            handler.removeCallbacks(this.refreshRunnable);
        }
        this.refreshHandler = null;
        Handler handler2 = this.reloadHandler;
        if (handler2 != null) {
            handler2.removeCallbacks(this.secondRunnable);
        }
        this.reloadHandler = null;
        FontManager fontManager = this.typefaceHelper;
        if (fontManager != null) {
            fontManager.clearCache();
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        // A locked phone turns off app-open ads again on every resume, before super.onResume runs.
        if (!this.isPhoneUnlocked) {
            AppUtils.setAppOpenAdAllowed(false);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // BATTERY_CHANGED is a sticky broadcast, so registering here delivers the current battery
        // state to the receiver right away and keeps updating it until onStop.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        registerReceiver(this.batteryReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered; the exception is printed
        // and ignored so that onStop still completes.
        try {
            unregisterReceiver(this.batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        // A null entry leaves the centre text and icon unchanged.
        if (entry == null) {
            return;
        }
        // Slice x values match updatePieChart: 0 is normal, 1 is healthy and 2 is over. With
        // healthy 5, normal 3 and over 2 the total is 10, so slice 0 shows 30%, slice 2 shows 20%
        // and slice 1 shows 100 - 20 - 30 = 50%. These are true shares, not the 2 percent minimum
        // slice sizes.
        float f = this.healthyCount + this.normalCount + this.overCount;
        float f2 = (this.normalCount * 100.0f) / f;
        float f3 = (this.overCount * 100.0f) / f;
        this.pieCenterIcon.setVisibility(View.VISIBLE);
        int x = (int) entry.getX();
        if (x != 0) {
            if (x != 1) {
                if (x == 2) {
                    this.pieCenterText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) f3)));
                    this.pieCenterIcon.setImageResource(2131231630);
                    return;
                }
                return;
            }
            // The healthy share is the remainder after the two truncated shares, so the three
            // numbers shown always add up to 100.
            this.pieCenterText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(100 - ((int) f3) - ((int) f2))));
            this.pieCenterIcon.setImageResource(2131231628);
            return;
        }
        this.pieCenterText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) f2)));
        this.pieCenterIcon.setImageResource(2131231629);
    }

    @Override
    public final void onNothingSelected() {
        // With no slice selected, the centre goes back to the plain total of the three counts and
        // the slice icon is hidden.
        this.pieCenterText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.healthyCount + this.normalCount + this.overCount)));
        this.pieCenterIcon.setVisibility(View.GONE);
    }


    /**
     * Closes the topmost layer. First historyDisplayHelper.hidePanel() gets a chance; if it
     * returns false, the item hint view is closed, then the history list panel. Only when none of
     * these is open does the activity finish, through finishWithSplash if returnHome is true or
     * through a plain finish otherwise.
     */
    public final void handleBackPress(boolean returnHome) {
        // Ignore presses that come within 500 ms of the previous one or while an ad is loading
        if (System.currentTimeMillis() - this.lastRefreshTime < 500 || this.isAdLoading) {
            return;
        }
        // The timestamp is taken before the layer is chosen, so a press that finishes nothing
        // still starts a new 500 ms window.
        this.lastRefreshTime = System.currentTimeMillis();
        if (!this.historyDisplayHelper.hidePanel()) {
            if (this.itemDetailHelper.hintView.getVisibility() == View.VISIBLE) {
                // The view is set to GONE first and the exit animation then plays on it;
                // ClearAnimationListener with mode 1 is attached to the animation.
                Animation loadAnimation = AnimationUtils.loadAnimation(this.itemDetailHelper.activity, 2130772057);
                loadAnimation.setAnimationListener(new ClearAnimationListener(this.itemDetailHelper, 1));
                this.itemDetailHelper.hintView.setVisibility(View.GONE);
                this.itemDetailHelper.hintView.startAnimation(loadAnimation);
            } else if (this.detailPanel.getVisibility() == View.VISIBLE) {
                // adPanel is shown again at the moment the list panel starts its exit animation.
                this.adPanel.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130771991);
                loadAnimation.setAnimationListener(new HistoryAnimationListener(this, 1));
                this.detailPanel.setVisibility(View.GONE);
                this.detailPanel.startAnimation(loadAnimation);
            } else {
                if (returnHome) {
                    finishWithSplash();
                } else {
                    super.finish();
                }
            }
        }
    }

    /**
     * The type is stored before anything is shown because showDetailPanel reads it, possibly later
     * through HistoryLoadListener after an interstitial. Example: shouldShowAds false,
     * SHOW_AD_CHARGING false and showButtonSetting false gives the interstitial path, which sets
     * isAdLoading.
     */
    public final void setDisplayType(int i) {
        this.currentViewType = i;
        if (AppUtils.shouldShowAds(this)) {
            showDetailPanel();
        } else if (!((SharedPreferences) this.prefsHelper.prefs).getBoolean("SHOW_AD_CHARGING", false) && this.showButtonSetting) {
            showDetailPanel();
        } else {
            this.isAdLoading = true;
            AdmobInterHelper.getInstance().showInterstitial(new HistoryLoadListener(this));
        }
    }

    /**
     * The order matters: refreshSummary loads the counts that updatePieChart uses, and then the
     * list is rebuilt. The whole body sits in a try, so an exception at any step, such as a null
     * historyStore, skips the steps after it without any message.
     */
    public final void loadHistory() {
        try {
            refreshSummary();
            updatePieChart();
            this.historyItems.clear();
            // Up to 100 charging records and up to 100 discharging records are merged into one
            // list, which EntryComparator(1) then sorts.
            this.historyItems.addAll(this.historyStore.getChargingHistory(100));
            this.historyItems.addAll(this.historyStore.getDischargingHistory(100));
            Collections.sort(this.historyItems, new EntryComparator(1));
            if (this.historyAdapter != null) {
                this.historyAdapter.notifyDataSetChanged();
            }
        } catch (Exception unused) {
        }
    }


    /**
     * Reads every last-charge value from historyStore's static keys, writes it to the main card
     * views, caches the text and colours for showDetailPanel, and updates historyDisplayHelper
     * when the matching panel type is open.
     */
    public final void refreshSummary() {
        this.healthyCount = this.historyStore.getStaticInt("KEY_STATUS_HEALTHY");
        this.normalCount = this.historyStore.getStaticInt("KEY_STATUS_NORMAL");
        this.overCount = this.historyStore.getStaticInt("KEY_STATUS_OVER");
        this.healthyCountText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.healthyCount)));
        this.normalCountText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.normalCount)));
        this.overCountText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.overCount)));
        // If the summary panel (type 0) is open, it is refreshed with the new counts.
        if (this.currentViewType == 0) {
            this.historyDisplayHelper.showSummary(this.normalCount, this.healthyCount, this.overCount);
        }
        int staticInt = this.historyStore.getStaticInt("KEY_HISTORY_LAST_CHARGING_STATUS");
        // Status 0, 1 and 2 each have their own name, colour, icon and subtitle; any other stored
        // value falls back to one resource that the method also uses for every other missing field
        // below.
        if (staticInt == 0) {
            this.chargeTypeName = getString(2131951767);
            this.chargeTypeColor = ContextCompat.getColor(this, 2131099801);
            this.chargeTypeIcon = 2131231263;
            this.chargeTypeTitleRes = 2131952275;
        } else if (staticInt == 1) {
            this.chargeTypeName = getString(2131951768);
            this.chargeTypeColor = ContextCompat.getColor(this, 2131099768);
            this.chargeTypeIcon = 2131231295;
            this.chargeTypeTitleRes = 2131952276;
        } else if (staticInt != 2) {
            this.chargeTypeName = getString(2131952144);
            this.chargeTypeColor = ContextCompat.getColor(this, 2131099801);
            this.chargeTypeIcon = 2131231297;
            this.chargeTypeTitleRes = 2131952144;
        } else {
            this.chargeTypeName = getString(2131951769);
            this.chargeTypeColor = ContextCompat.getColor(this, 2131099769);
            this.chargeTypeIcon = 2131231296;
            this.chargeTypeTitleRes = 2131952277;
        }
        this.chargingStatusIcon.setImageResource(this.chargeTypeIcon);
        this.chargingStatusText.setText(this.chargeTypeName);
        this.chargingStatusText.setTextColor(this.chargeTypeColor);
        // If the status panel (type 5) is open, its icon, value, colour and subtitle are replaced
        // as well.
        if (this.currentViewType == 5) {
            BatteryDetailView detailView = this.historyDisplayHelper;
            detailView.icon.setImageResource(this.chargeTypeIcon);
            detailView.valueText.setText(this.chargeTypeName);
            detailView.valueText.setTextColor(this.chargeTypeColor);
            detailView.subtitleText.setText(this.chargeTypeTitleRes);
        }
        // The start time is derived as end time minus duration. For example, an end at 10:00 with
        // a 90 minute duration gives a start of 8:30 in the same millisecond clock.
        int staticInt2 = this.historyStore.getStaticInt("KEY_HISTORY_LAST_LEVEL_START_CHARGE");
        int staticInt3 = this.historyStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
        this.chargeEndTime = this.historyStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
        long staticLong2 = this.historyStore.getStaticLong("KEY_HISTORY_DURATION");
        long startTime = this.chargeEndTime - staticLong2;
        // A last charge counts as missing when the end time is 0 or less or either level is
        // negative; then every date and duration field shows the fallback text.
        if (this.chargeEndTime <= 0 || staticInt2 < 0 || staticInt3 < 0) {
            this.chargeTimeLabel = getString(2131952144);
            this.lastChargeStatusText.setText(this.chargeTimeLabel);
            this.durationText.setText(2131952144);
            this.dateText.setText(2131952144);
            this.chargeEndDateText = getString(2131952144);
        } else {
            // The handler is created once, and refreshRunnable is posted with no delay only on
            // that first valid refresh.
            if (this.refreshHandler == null) {
                this.refreshHandler = new Handler();
                this.refreshHandler.postDelayed(this.refreshRunnable, 0);
            }
            // The duration field shows the formatted start time. Both SimpleDateFormat patterns
            // use the default locale, because no Locale is passed.
            this.durationText.setText(AppUtils.formatTime(startTime));
            this.dateText.setText(new SimpleDateFormat("EEEE, yyyy MMM dd").format(new Date(startTime)));
            this.chargeEndDateText = new SimpleDateFormat("HH:mm:ss | EEEE, yyyy MMM dd").format(new Date(startTime));
        }
        // If the date panel (type 7) is open, it receives the same date text that was just cached.
        if (this.currentViewType == 7) {
            this.historyDisplayHelper.valueText.setText(this.chargeEndDateText);
        }
        int staticInt4 = this.historyStore.getStaticInt("KEY_HISTORY_LAST_CHARGING_MODE");
        // Modes 1, 2, 4 and 8 have the values of BatteryManager's BATTERY_PLUGGED_AC, USB,
        // WIRELESS and DOCK constants; any other value shows the fallback name and icon.
        if (staticInt4 == 1) {
            this.chargeModeName = "AC";
            this.chargeModeIcon = 2131231230;
        } else if (staticInt4 == 2) {
            this.chargeModeName = "USB";
            this.chargeModeIcon = 2131231331;
        } else if (staticInt4 == 4) {
            this.chargeModeName = "WIRELESS";
            this.chargeModeIcon = 2131231252;
        } else if (staticInt4 != 8) {
            this.chargeModeName = getString(2131952144);
            this.chargeModeIcon = 2131231300;
        } else {
            this.chargeModeName = "DOCK";
            this.chargeModeIcon = 2131231222;
        }
        this.chargingModeIcon.setImageResource(this.chargeModeIcon);
        this.chargingModeText.setText(this.chargeModeName);
        // If the mode panel (type 6) is open, its icon and value are updated.
        if (this.currentViewType == 6) {
            BatteryDetailView detailView = this.historyDisplayHelper;
            detailView.icon.setImageResource(this.chargeModeIcon);
            detailView.valueText.setText(this.chargeModeName);
        }
        // Change equals end level minus start level; a negative value already carries its minus
        // sign, so only values of zero or more get a "+" prefix. Start 20 and end 85 give "+65%".
        int i = staticInt3 - staticInt2;
        if (staticInt2 >= 0 && staticInt3 >= 0) {
            this.percentChangeText = String.format(Locale.getDefault(), i < 0 ? "%d%%" : "+%d%%", Integer.valueOf(i));
            // The rate comes from AppUtils.ratePerHour applied to the level change and the stored
            // duration, with one decimal place and the same sign rule.
            double ratePerHour = AppUtils.ratePerHour(i, staticLong2);
            this.rateChangeText = String.format(Locale.getDefault(), ratePerHour < 0.0d ? "%.1f%% /h" : "+%.1f%% /h", Double.valueOf(ratePerHour));
            this.startLevelText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(staticInt2)));
            this.endLevelText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(staticInt3)));
            // These two calls are overwritten right away by both branches below, which set all
            // three bar segments.
            this.levelProgressBar.setProgress((float) staticInt2);
            this.levelProgressBar.setSecondaryProgress((float) staticInt3);
            // A falling level draws end, then the drop, then the rest. Start 80 and end 50 give 50
            // + 30 + 20 = 100.
            if (i < 0) {
                this.levelProgressBar.setProgress((float) staticInt3);
                this.levelProgressBar.setProgressColor(ContextCompat.getColor(this, 2131099818));
                this.levelProgressBar.setSecondaryProgress(-i);
                this.levelProgressBar.setSecondaryProgressColor(ContextCompat.getColor(this, 2131099821));
                this.levelProgressBar.setThreeProgress(100 - staticInt2);
                this.startLevelText.setTextColor(ContextCompat.getColor(this, 2131099821));
                this.endLevelText.setTextColor(ContextCompat.getColor(this, 2131099821));
                this.percentChangeColor = ContextCompat.getColor(this, 2131099821);
            } else {
                // A rising level draws start, then the gain, then the rest. Start 20 and end 85
                // give 20 + 65 + 15 = 100.
                this.levelProgressBar.setProgress((float) staticInt2);
                this.levelProgressBar.setProgressColor(ContextCompat.getColor(this, 2131099818));
                this.levelProgressBar.setSecondaryProgress(i);
                this.levelProgressBar.setSecondaryProgressColor(ContextCompat.getColor(this, 2131099820));
                this.levelProgressBar.setThreeProgress(100 - staticInt3);
                this.startLevelText.setTextColor(ContextCompat.getColor(this, 2131099801));
                this.endLevelText.setTextColor(ContextCompat.getColor(this, 2131099801));
                this.percentChangeColor = ContextCompat.getColor(this, 2131099801);
            }
        } else {
            this.startLevelText.setText(2131952144);
            this.endLevelText.setText(2131952144);
            this.percentChangeText = getString(2131952144);
            this.rateChangeText = getString(2131952144);
            this.percentChangeColor = ContextCompat.getColor(this, 2131099801);
        }
        this.changePercentText.setText(this.percentChangeText);
        this.changeRateText.setText(this.rateChangeText);
        this.changePercentText.setTextColor(this.percentChangeColor);
        this.changeRateText.setTextColor(this.percentChangeColor);
        // Panels 10 (percent) and 11 (rate) share percentChangeColor, so both are red or neutral
        // together.
        if (this.currentViewType == 10) {
            this.historyDisplayHelper.setStatus(this.percentChangeColor, this.percentChangeText);
        }
        if (this.currentViewType == 11) {
            this.historyDisplayHelper.setStatus(this.percentChangeColor, this.rateChangeText);
        }
        // This is the same validity test as above. On failure the bar is reset to 0, 0 and 100 and
        // the overcharge row is hidden.
        if (this.chargeEndTime <= 0 || staticInt2 < 0 || staticInt3 < 0) {
            this.startTimeText.setText(2131952144);
            this.endTimeText.setText(2131952144);
            this.levelProgressBar.setProgress(0.0f);
            this.levelProgressBar.setSecondaryProgress(0.0f);
            this.levelProgressBar.setThreeProgress(100.0f);
            this.overchargeLayout.setVisibility(View.GONE);
            this.chargeDurationValue = getString(2131952144);
        } else {
            this.chargeDurationValue = AppUtils.formatDuration(staticLong2);
            // If AppUtils.isSameDay returns true for now, the end and the start, only times are
            // shown; otherwise day and time are shown.
            if (AppUtils.isSameDay(System.currentTimeMillis(), this.chargeEndTime, startTime)) {
                this.startTimeText.setText(AppUtils.formatTime(startTime));
                this.endTimeText.setText(AppUtils.formatTime(this.chargeEndTime));
            } else {
                this.startTimeText.setText(AppUtils.formatDayTime(startTime));
                this.endTimeText.setText(AppUtils.formatDayTime(this.chargeEndTime));
            }
            long staticLong3 = this.historyStore.getStaticLong("KEY_HISTORY_DURATION_FULL_CHARGE");
            long staticLong4 = this.historyStore.getStaticLong("KEY_HISTORY_TIME_OVERCHARGED");
            // The overcharge row appears when either the full-charge duration or the overcharged
            // time is positive.
            if (staticLong3 > 0 || staticLong4 > 0) {
                this.overchargeLayout.setVisibility(View.VISIBLE);
            } else {
                this.overchargeLayout.setVisibility(View.GONE);
            }
            this.fullChargeDurationText.setText(AppUtils.formatDuration(staticLong3));
            this.overchargeDurationText.setText(AppUtils.formatDuration(staticLong4));
        }
        this.totalDurationText.setText(this.chargeDurationValue);
        // If the duration panel (type 9) is open, it receives the formatted total duration.
        if (this.currentViewType == 9) {
            this.historyDisplayHelper.valueText.setText(this.chargeDurationValue);
        }
    }

    /**
     * Builds the three-slice pie from the current counts. It has to run after refreshSummary,
     * because it reads the counts that refreshSummary stores.
     */
    public final void updatePieChart() {
        int total = this.healthyCount + this.normalCount + this.overCount;
        // A total of 0 hides the pie and its centre text. A total that is not above maxTotalCount
        // keeps the existing chart: built at 10, a later 10 is ignored and an 11 rebuilds it.
        if (total == 0 || total <= this.maxTotalCount) {
            if (total == 0) {
                this.pieContainer.setVisibility(View.INVISIBLE);
                this.pieCenterText.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        this.pieContainer.setVisibility(View.VISIBLE);
        this.pieCenterText.setVisibility(View.VISIBLE);
        this.maxTotalCount = total;
        this.pieCenterText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(total)));
        // Normal and over shares are truncated to whole percents, and healthy gets the rest.
        // Healthy 1, normal 5 and over 94 out of 100 give 5, 94 and 1.
        float f = ((this.normalCount * 100.0f) / total);
        float f2 = ((this.overCount * 100.0f) / total);
        int i = (int) f2;
        int i2 = (int) f;
        float f3 = (100.0f - i) - i2;
        // Keep every slice at least 2% so that it stays visible
        if (((int) f3) < 2) {
            f3 = 2.0f;
        }
        if (i2 < 2) {
            f = 2.0f;
        }
        if (i < 2) {
            f2 = 2.0f;
        }
        ArrayList<PieEntry> arrayList = new ArrayList<>();
        // Each entry's x is set to 0, 1 or 2 so that onValueSelected can tell the slices apart.
        // The colour list below follows the same order: normal, healthy, over.
        PieEntry pieEntry = new PieEntry((int) f);
        pieEntry.setX(0.0f);
        PieEntry pieEntry2 = new PieEntry((int) f3);
        pieEntry2.setX(1.0f);
        PieEntry pieEntry3 = new PieEntry((int) f2);
        pieEntry3.setX(2.0f);
        arrayList.add(pieEntry);
        arrayList.add(pieEntry2);
        arrayList.add(pieEntry3);
        PieDataSet pieDataSet = new PieDataSet(arrayList, "");
        pieDataSet.setSliceSpace(3.0f);
        pieDataSet.setSelectionShift(5.0f);
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(Integer.valueOf(ContextCompat.getColor(this, 2131099768)));
        arrayList2.add(Integer.valueOf(ContextCompat.getColor(this, 2131099767)));
        arrayList2.add(Integer.valueOf(ContextCompat.getColor(this, 2131099769)));
        pieDataSet.setColors(arrayList2);
        // Values on the slices are hidden; the numbers appear in pieCenterText instead.
        pieDataSet.setDrawValues(false);
        PieData pieData = new PieData(pieDataSet);
        this.pieChart.setData(pieData);
        // Clearing the highlight matches the centre text, which was reset to the total above; the
        // chart then animates for 1500 ms.
        this.pieChart.highlightValues(null);
        this.pieChart.animateY(1500, Easing.EaseInOutQuad);
        this.pieChart.invalidate();
    }


    /**
     * Fills historyDisplayHelper for types 12 to 16 from the record at selectedIndex. A record
     * with duration above 0 is treated as a charge; any other record uses the discharge
     * fields.
     */
    public final void fillHistoryItem() {
        BatteryDetailView detailView = this.historyDisplayHelper;
        int viewType = this.currentViewType;
        ChargingRecord record = (ChargingRecord) this.historyItems.get(this.selectedIndex);
        // The summary card is hidden first and is shown again only in cases 14 to 16, so types 12
        // and 13 never show stale card rows.
        detailView.summaryCard.setVisibility(View.GONE);
        int normalColor = 2131099801;
        Context context = detailView.activity;
        switch (viewType) {
            case 12: {
                detailView.titleText.setText(2131951785);
                // Uses the same status mapping as refreshSummary, but read from the selected
                // record. Only status 2 gets a different colour; the others use the neutral one.
                int status = record.chargingStatus;
                if (status == 0) {
                    detailView.valueText.setText(2131951767);
                    detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                    detailView.icon.setImageResource(2131231263);
                    detailView.subtitleText.setText(2131952275);
                } else if (status == 1) {
                    detailView.valueText.setText(2131951768);
                    detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                    detailView.icon.setImageResource(2131231295);
                    detailView.subtitleText.setText(2131952276);
                } else if (status != 2) {
                    detailView.valueText.setText(2131952144);
                    detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                    detailView.icon.setImageResource(2131231297);
                    detailView.subtitleText.setText(2131952144);
                } else {
                    detailView.valueText.setText(2131951769);
                    detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099769));
                    detailView.icon.setImageResource(2131231296);
                    detailView.subtitleText.setText(2131952277);
                }
                break;
            }
            case 13: {
                detailView.titleText.setText(2131951772);
                // Same plug-mode mapping as refreshSummary: 1, 2, 4 and 8 get names, and any other
                // value gets the fallback.
                int mode = record.chargingMode;
                if (mode == 1) {
                    detailView.valueText.setText("AC");
                    detailView.icon.setImageResource(2131231230);
                } else if (mode == 2) {
                    detailView.valueText.setText("USB");
                    detailView.icon.setImageResource(2131231331);
                } else if (mode != 4) {
                    if (mode != 8) {
                        detailView.valueText.setText(2131952144);
                        detailView.icon.setImageResource(2131231300);
                    } else {
                        detailView.valueText.setText("DOCK");
                        detailView.icon.setImageResource(2131231222);
                    }
                } else {
                    detailView.valueText.setText("WIRELESS");
                    detailView.icon.setImageResource(2131231252);
                }
                detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                detailView.subtitleText.setText(2131951786);
                break;
            }
            case 14:
            case 15:
            case 16: {
                detailView.summaryCard.setVisibility(View.VISIBLE);
                // For charges, values of zero or more get a "+" prefix; negative values print
                // their own minus. The discharge path below uses "-" as the prefix instead.
                if (record.duration > 0L) {
                    // The third and fourth rows are cleared because only the discharge screen-off
                    // view (case 16) fills them.
                    detailView.thirdLabel.setText("");
                    detailView.thirdValue.setText("");
                    detailView.thirdNote.setText("");
                    detailView.fourthLabel.setText("");
                    detailView.fourthValue.setText("");
                    detailView.fourthNote.setText("");
                    detailView.firstLabel.setText(context.getString(2131951766) + ":");
                    detailView.secondLabel.setText(context.getString(2131951779) + ":");
                    detailView.secondNote.setText(2131951780);
                    int levelChange = record.endLevel - record.startLevel;
                    // The level change minus the screen-off part. Start 20, end 80 and
                    // screenOffLevelUsed 15 give 60 - 15 = 45.
                    int remainingChange = levelChange - record.screenOffLevelUsed;
                    String positiveRateFormat = "+%.1f%% /h";
                    String positivePercentFormat = "+%d%%";
                    switch (viewType) {
                        case 14: {
                            detailView.icon.setImageResource(2131231293);
                            detailView.titleText.setText(2131951764);
                            detailView.valueText.setText(AppUtils.formatDuration(record.duration));
                            detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                            detailView.subtitleText.setText(2131951787);
                            detailView.firstValue.setText(String.format(Locale.getDefault(), levelChange < 0 ? "%d%%" : positivePercentFormat,
                                    Integer.valueOf(levelChange)));
                            detailView.firstValue.setTextColor(ContextCompat.getColor(context, levelChange < 0 ? 2131099821 : 2131099801));
                            detailView.firstNote.setText(2131951776);
                            double rate = AppUtils.ratePerHour(levelChange, record.duration);
                            String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : positiveRateFormat,
                                    Double.valueOf(rate));
                            detailView.secondValue.setText(rateText);
                            detailView.secondValue.setTextColor(ContextCompat.getColor(context, rate < 0.0 ? 2131099821 : normalColor));
                            break;
                        }
                        case 15: {
                            detailView.icon.setImageResource(2131231251);
                            detailView.titleText.setText(2131952246);
                            // The duration minus screenOffTime, used both as the shown duration
                            // and as the divisor for the rate.
                            long remainingDuration = record.duration - record.screenOffTime;
                            detailView.valueText.setText(AppUtils.formatDuration(remainingDuration));
                            detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                            detailView.subtitleText.setText(2131951783);
                            detailView.firstValue.setText(String.format(Locale.getDefault(), remainingChange < 0 ? "%d%%" : positivePercentFormat,
                                    Integer.valueOf(remainingChange)));
                            detailView.firstValue.setTextColor(ContextCompat.getColor(context, remainingChange < 0 ? 2131099821 : 2131099801));
                            detailView.firstNote.setText(2131951778);
                            double rate = AppUtils.ratePerHour(remainingChange, remainingDuration);
                            String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : positiveRateFormat,
                                    Double.valueOf(rate));
                            detailView.secondValue.setText(rateText);
                            detailView.secondValue.setTextColor(ContextCompat.getColor(context, rate < 0.0 ? 2131099821 : normalColor));
                            break;
                        }
                        case 16: {
                            detailView.icon.setImageResource(2131231219);
                            detailView.titleText.setText(2131952245);
                            detailView.valueText.setText(AppUtils.formatDuration(record.screenOffTime));
                            detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099801));
                            detailView.subtitleText.setText(2131951782);
                            TextView firstValue = detailView.firstValue;
                            Locale locale = Locale.getDefault();
                            int phasePercent = record.screenOffLevelUsed;
                            firstValue.setText(String.format(locale, phasePercent < 0 ? "%d%%" : positivePercentFormat, Integer.valueOf(phasePercent)));
                            detailView.firstValue.setTextColor(ContextCompat.getColor(context, record.screenOffLevelUsed < 0 ? 2131099821 : 2131099801));
                            detailView.firstNote.setText(2131951777);
                            double rate = AppUtils.ratePerHour(record.screenOffLevelUsed, record.screenOffTime);
                            String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : positiveRateFormat,
                                    Double.valueOf(rate));
                            detailView.secondValue.setText(rateText);
                            detailView.secondValue.setTextColor(ContextCompat.getColor(context, rate < 0.0 ? 2131099821 : normalColor));
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Reached only when the record's duration is 0 or less, so the discharge fields
                // are shown in red.
                detailView.thirdLabel.setText("");
                detailView.thirdValue.setText("");
                detailView.thirdNote.setText("");
                detailView.fourthLabel.setText("");
                detailView.fourthValue.setText("");
                detailView.fourthNote.setText("");
                detailView.firstLabel.setText(context.getString(2131952468) + ":");
                detailView.secondLabel.setText(context.getString(2131951844) + ":");
                detailView.secondNote.setText(2131951845);
                // Discharge end minus start is usually negative: start 90 and end 60 give -30,
                // which prints as "-30%". A value of zero or more gets the "-" prefix, so 5 prints
                // as "-5%".
                int levelChange = record.dischargeEndLevel - record.dischargeStartLevel;
                int remainingChange = levelChange - record.dischargeScreenOffLevelUsed;
                String negativeRateFormat = "-%.1f%% /h";
                String negativePercentFormat = "-%d%%";
                switch (viewType) {
                    case 14: {
                        detailView.icon.setImageResource(2131231293);
                        detailView.titleText.setText(2131952328);
                        detailView.valueText.setText(AppUtils.formatDuration(record.dischargeDuration));
                        detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.subtitleText.setText(2131951849);
                        detailView.firstValue.setText(String.format(Locale.getDefault(), levelChange < 0 ? "%d%%" : negativePercentFormat,
                                Integer.valueOf(levelChange)));
                        detailView.firstValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.firstNote.setText(2131951841);
                        double rate = AppUtils.ratePerHour(levelChange, record.dischargeDuration);
                        String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : negativeRateFormat,
                                Double.valueOf(rate));
                        detailView.secondValue.setText(rateText);
                        detailView.secondValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        break;
                    }
                    case 15: {
                        detailView.icon.setImageResource(2131231251);
                        detailView.titleText.setText(2131952246);
                        long remainingDuration = record.dischargeDuration - record.dischargeScreenOffTime;
                        detailView.valueText.setText(AppUtils.formatDuration(remainingDuration));
                        detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.subtitleText.setText(2131951847);
                        detailView.firstValue.setText(String.format(Locale.getDefault(), remainingChange < 0 ? "%d%%" : negativePercentFormat,
                                Integer.valueOf(remainingChange)));
                        detailView.firstValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.firstNote.setText(2131951843);
                        double rate = AppUtils.ratePerHour(remainingChange, remainingDuration);
                        String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : negativeRateFormat,
                                Double.valueOf(rate));
                        detailView.secondValue.setText(rateText);
                        detailView.secondValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        break;
                    }
                    case 16: {
                        detailView.icon.setImageResource(2131231219);
                        detailView.titleText.setText(2131952245);
                        detailView.valueText.setText(AppUtils.formatDuration(record.dischargeScreenOffTime));
                        detailView.valueText.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.subtitleText.setText(2131951846);
                        TextView firstValue = detailView.firstValue;
                        Locale locale = Locale.getDefault();
                        int phasePercent = record.dischargeScreenOffLevelUsed;
                        firstValue.setText(String.format(locale, phasePercent < 0 ? "%d%%" : negativePercentFormat, Integer.valueOf(phasePercent)));
                        detailView.firstValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.firstNote.setText(2131951842);
                        double rate = AppUtils.ratePerHour(record.dischargeScreenOffLevelUsed, record.dischargeScreenOffTime);
                        String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : negativeRateFormat,
                                Double.valueOf(rate));
                        detailView.secondValue.setText(rateText);
                        detailView.secondValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        // Split the phase into its sub part and the rest as hh:mm:ss
                        int subSeconds = (int) (record.dischargeIdleTime / 1000L);
                        int subMinutes = subSeconds / 60;
                        int subSecondPart = subSeconds % 60;
                        int subHours = subMinutes / 60;
                        int subMinutePart = subMinutes % 60;
                        String subDurationText = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(subHours),
                                Integer.valueOf(subMinutePart), Integer.valueOf(subSecondPart));
                        // The rest is the screen-off time minus the idle time, split into hours,
                        // minutes and seconds the same way.
                        int restSeconds = (int) ((record.dischargeScreenOffTime - record.dischargeIdleTime) / 1000L);
                        int restMinutes = restSeconds / 60;
                        int restSecondPart = restSeconds % 60;
                        int restHours = restMinutes / 60;
                        int restMinutePart = restMinutes % 60;
                        String restDurationText = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(restHours),
                                Integer.valueOf(restMinutePart), Integer.valueOf(restSecondPart));
                        detailView.thirdLabel.setText(context.getString(2131951828) + ":");
                        detailView.thirdValue.setText(subDurationText);
                        detailView.thirdValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.thirdNote.setText(2131951829);
                        detailView.fourthLabel.setText(context.getString(2131951934) + ":");
                        detailView.fourthValue.setText(restDurationText);
                        detailView.fourthValue.setTextColor(ContextCompat.getColor(context, 2131099821));
                        detailView.fourthNote.setText(2131951618);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        // The panel opens after the fill for any type, including one outside 12 to 16; in that
        // case only the hidden summary card has changed.
        detailView.showPanel();
    }

    /**
     * Fills and opens the view for currentViewType. Types 5 to 11 reuse text cached by
     * refreshSummary, types 12 to 16 go to fillHistoryItem, 17 opens the item detail view for
     * selectedIndex and 18 opens the history list; other values do nothing.
     */
    public final void showDetailPanel() {
        int viewType = this.currentViewType;
        ArrayList list = this.historyItems;
        switch (viewType) {
            case 0:
                this.historyDisplayHelper.showSummary(this.normalCount, this.healthyCount, this.overCount);
                break;
            case 1:
                this.historyDisplayHelper.showResult(this.chargeStartTitle, 2131231180, 2131951718, this.levelStartColor, 2131951719);
                break;
            case 2:
                this.historyDisplayHelper.showResult(this.usbModeText, 2131231224, 2131951931, this.usbModeColor, 2131951932);
                break;
            case 3:
                this.historyDisplayHelper.showResult(this.acModeText, 2131231317, 2131952302, this.acModeColor, 2131951728);
                break;
            case 4:
                this.historyDisplayHelper.showResult(this.wirelessModeText, 2131231228, 2131952474, ContextCompat.getColor(this, 2131099801), 2131951734);
                break;
            case 5: {
                BatteryDetailView detailView = this.historyDisplayHelper;
                int typeIcon = this.chargeTypeIcon;
                detailView.showResult(this.chargeTypeName, typeIcon, 2131951785, this.chargeTypeColor, this.chargeTypeTitleRes);
                break;
            }
            case 6: {
                BatteryDetailView detailView = this.historyDisplayHelper;
                int modeIcon = this.chargeModeIcon;
                detailView.showResult(this.chargeModeName, modeIcon, 2131951772, ContextCompat.getColor(this, 2131099801), 2131951786);
                break;
            }
            case 7:
                this.historyDisplayHelper.showResult(this.chargeEndDateText, 2131231195, 2131952310, ContextCompat.getColor(this, 2131099801), 2131952311);
                break;
            case 8:
                this.historyDisplayHelper.showResult(this.chargeTimeLabel, 2131231319, 2131952261, ContextCompat.getColor(this, 2131099801), 2131951958);
                break;
            case 9:
                this.historyDisplayHelper.showResult(this.chargeDurationValue, 2131231293, 2131951764, ContextCompat.getColor(this, 2131099801), 2131951787);
                break;
            case 10:
                this.historyDisplayHelper.showResult(this.percentChangeText, 2131231186, 2131951766, this.percentChangeColor, 2131951776);
                break;
            case 11:
                this.historyDisplayHelper.showResult(this.rateChangeText, 2131231304, 2131951779, this.percentChangeColor, 2131951780);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                fillHistoryItem();
                break;
            case 17: {
                BatteryHistoryView historyView = this.itemDetailHelper;
                ChargingRecord record = (ChargingRecord) list.get(this.selectedIndex);
                // The remote value time_reload_native counts in seconds. A value of 30 gives
                // 30,000 ms, so the native ad reloads only if more than 30 s have passed and
                // shouldShowAds is false.
                long sinceReload = System.currentTimeMillis() - historyView.lastNativeReloadTime;
                long reloadInterval = RemoteConfig.getInstance().getLong("time_reload_native") * 1000L;
                ActivityBatteryHistory activity = historyView.activity;
                if (sinceReload > reloadInterval && !AppUtils.shouldShowAds(activity)) {
                    // The reload time is stored before the load is requested, so a failed load
                    // still waits out the full interval.
                    historyView.lastNativeReloadTime = System.currentTimeMillis();
                    AdmobInterHelper.getInstance().loadNative(2, activity, "SubViewItemHistoryInfo", null, null, activity.findViewById(2131362198), 0, null);
                }
                // Same rule as fillHistoryItem: a positive duration means a charge record.
                if (record.duration > 0L) {
                    historyView.chargeStatusRow.setVisibility(View.VISIBLE);
                    historyView.chargeModeRow.setVisibility(View.VISIBLE);
                    historyView.dischargeDetailRow.setVisibility(View.GONE);
                    historyView.headerTitle.setText(2131951770);
                    historyView.durationTitle.setText(2131951764);
                    historyView.percentTitle.setText(2131951766);
                    historyView.rateTitle.setText(2131951779);
                    historyView.firstPartTitle.setText(2131951770);
                    historyView.firstPartRateTitle.setText(2131951779);
                    historyView.secondPartTitle.setText(2131951770);
                    historyView.secondPartRateTitle.setText(2131951779);
                    historyView.rateIcon.setImageResource(2131231186);
                    historyView.headerTitle.setTextColor(ContextCompat.getColor(activity, 2131099801));
                    historyView.durationText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                    historyView.firstPartDurationText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                    historyView.secondPartDurationText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                    TextView dateView = historyView.dateText;
                    long recordStart = record.startTime;
                    dateView.setText(new SimpleDateFormat("HH:mm:ss | EEEE, yyyy MMM dd").format(new Date(recordStart)));
                    int status = record.chargingStatus;
                    if (status == 0) {
                        historyView.statusText.setText(2131951767);
                        historyView.statusText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                        historyView.statusIcon.setImageResource(2131231263);
                    } else if (status == 1) {
                        historyView.statusText.setText(2131951768);
                        historyView.statusText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                        historyView.statusIcon.setImageResource(2131231295);
                    } else if (status != 2) {
                        historyView.statusText.setText(2131952144);
                        historyView.statusText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                        historyView.statusIcon.setImageResource(2131231297);
                    } else {
                        historyView.statusText.setText(2131951769);
                        historyView.statusIcon.setImageResource(2131231296);
                        historyView.statusText.setTextColor(ContextCompat.getColor(activity, 2131099769));
                    }
                    int mode = record.chargingMode;
                    if (mode == 1) {
                        historyView.modeText.setText("AC");
                        historyView.modeIcon.setImageResource(2131231230);
                    } else if (mode == 2) {
                        historyView.modeText.setText("USB");
                        historyView.modeIcon.setImageResource(2131231331);
                    } else if (mode != 4) {
                        if (mode != 8) {
                            historyView.modeText.setText(2131952144);
                            historyView.modeIcon.setImageResource(2131231300);
                        } else {
                            historyView.modeText.setText("DOCK");
                            historyView.modeIcon.setImageResource(2131231222);
                        }
                    } else {
                        historyView.modeText.setText("WIRELESS");
                        historyView.modeIcon.setImageResource(2131231252);
                    }
                    // For a charge, start and end levels turn red only when the level fell, and
                    // the change keeps the "+" sign rule used elsewhere.
                    int levelChange = record.endLevel - record.startLevel;
                    historyView.startLevelText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(record.startLevel)));
                    historyView.endLevelText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(record.endLevel)));
                    if (record.endLevel < record.startLevel) {
                        historyView.startLevelText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                        historyView.endLevelText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    } else {
                        historyView.startLevelText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                        historyView.endLevelText.setTextColor(ContextCompat.getColor(activity, 2131099801));
                    }
                    historyView.percentText.setText(String.format(Locale.getDefault(), levelChange < 0 ? "%d%%" : "+%d%%", Integer.valueOf(levelChange)));
                    historyView.percentText.setTextColor(ContextCompat.getColor(activity, levelChange < 0 ? 2131099821 : 2131099801));
                    StringBuilder builder = new StringBuilder();
                    Locale locale = Locale.getDefault();
                    // Charged capacity is printed with the same sign rule and followed by the unit
                    // string resource.
                    long chargedMah = record.capacityCharged;
                    String mahText = builder.append(String.format(locale, chargedMah < 0L ? "%d" : "+%d", Long.valueOf(chargedMah)))
                            .append(activity.getString(2131951758)).toString();
                    historyView.mahText.setText(mahText);
                    double rate = AppUtils.ratePerHour(levelChange, record.duration);
                    String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h",
                            Double.valueOf(rate));
                    historyView.rateText.setText(rateText);
                    historyView.rateText.setTextColor(ContextCompat.getColor(activity, rate < 0.0 ? 2131099821 : 2131099801));
                    // The per-hour rate of charged capacity, printed with no decimals and an mA
                    // suffix.
                    double current = AppUtils.ratePerHour(record.capacityCharged, record.duration);
                    String currentText = String.format(Locale.getDefault(), current < 0.0 ? "%.0fmA" : "+%.0fmA",
                            Double.valueOf(current));
                    historyView.currentText.setText(currentText);
                    long startTime = record.startTime;
                    long chargeDuration = record.duration;
                    // The end is the start plus the duration, and the same day test as
                    // refreshSummary then picks time-only or day-and-time labels.
                    long endTime = startTime + chargeDuration;
                    historyView.durationText.setText(AppUtils.formatDuration(chargeDuration));
                    if (AppUtils.isSameDay(System.currentTimeMillis(), record.startTime, endTime)) {
                        historyView.startTimeText.setText(AppUtils.formatTime(record.startTime));
                        historyView.endTimeText.setText(AppUtils.formatTime(endTime));
                    } else {
                        historyView.startTimeText.setText(AppUtils.formatDayTime(record.startTime));
                        historyView.endTimeText.setText(AppUtils.formatDayTime(endTime));
                    }
                    // The overcharge row is hidden only when both the full-charge duration and the
                    // overcharged time are 0 or less.
                    if (record.fullChargeDuration <= 0L && record.overchargedTime <= 0L) {
                        historyView.overchargeRow.setVisibility(View.GONE);
                    } else {
                        historyView.overchargeRow.setVisibility(View.VISIBLE);
                    }
                    // Same three-segment bar as refreshSummary, built from the record's start and
                    // end levels.
                    if (levelChange < 0) {
                        historyView.levelProgressBar.setProgress(record.endLevel);
                        historyView.levelProgressBar.setProgressColor(ContextCompat.getColor(activity, 2131099818));
                        historyView.levelProgressBar.setSecondaryProgress(-levelChange);
                        historyView.levelProgressBar.setSecondaryProgressColor(ContextCompat.getColor(activity, 2131099821));
                        historyView.levelProgressBar.setThreeProgress(100 - record.startLevel);
                    } else {
                        historyView.levelProgressBar.setProgress(record.startLevel);
                        historyView.levelProgressBar.setProgressColor(ContextCompat.getColor(activity, 2131099818));
                        historyView.levelProgressBar.setSecondaryProgress(levelChange);
                        historyView.levelProgressBar.setSecondaryProgressColor(ContextCompat.getColor(activity, 2131099820));
                        historyView.levelProgressBar.setThreeProgress(100 - record.endLevel);
                    }
                    historyView.fullChargeText.setText(AppUtils.formatDuration(record.fullChargeDuration));
                    historyView.overchargeText.setText(AppUtils.formatDuration(record.overchargedTime));
                    // The first part is the whole charge minus its screen-off part, computed for
                    // level change, capacity and duration.
                    int firstPartChange = levelChange - record.screenOffLevelUsed;
                    long totalMah = record.capacityCharged;
                    long firstPartMah = totalMah - record.screenOffCapacityUsed;
                    long totalDuration = record.duration;
                    long firstPartDuration = totalDuration - record.screenOffTime;
                    // A phase longer than the whole charge is replaced by the whole charge
                    if (firstPartDuration < 0L) {
                        // These assignments change the record inside historyItems, so a later
                        // fillHistoryItem for the same record shows the replaced values. Duration
                        // 60 min with screenOffTime 75 min gives -15; the screen-off part becomes
                        // the whole charge and the first part becomes zero.
                        record.screenOffLevelUsed = levelChange;
                        record.screenOffCapacityUsed = totalMah;
                        record.screenOffTime = totalDuration;
                        firstPartDuration = 0L;
                        firstPartMah = 0L;
                        firstPartChange = 0;
                    }
                    String firstPercentText = String.format(Locale.getDefault(), firstPartChange < 0 ? "%d%%" : "+%d%%", Integer.valueOf(firstPartChange));
                    String firstMahText = new StringBuilder()
                            .append(String.format(Locale.getDefault(), firstPartMah < 0L ? "%d" : "+%d", Long.valueOf(firstPartMah)))
                            .append(activity.getString(2131951758)).toString();
                    double firstRate = AppUtils.ratePerHour(firstPartChange, firstPartDuration);
                    String firstRateText = String.format(Locale.getDefault(), firstRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h",
                            Double.valueOf(firstRate));
                    double firstCurrent = AppUtils.ratePerHour(firstPartMah, firstPartDuration);
                    String firstCurrentText = String.format(Locale.getDefault(), firstCurrent < 0.0 ? "%.0fmA" : "+%.0fmA",
                            Double.valueOf(firstCurrent));
                    historyView.firstPartDurationText.setText(AppUtils.formatDuration(firstPartDuration));
                    historyView.firstPartPercentText.setText(firstPercentText);
                    historyView.firstPartMahText.setText(firstMahText);
                    historyView.firstPartRateText.setText(firstRateText);
                    historyView.firstPartCurrentText.setText(firstCurrentText);
                    historyView.firstPartPercentText.setTextColor(ContextCompat.getColor(activity, firstPartChange < 0 ? 2131099821 : 2131099801));
                    // The rate colour follows the sign of the level change, not the sign of the
                    // computed rate.
                    historyView.firstPartRateText.setTextColor(ContextCompat.getColor(activity, firstPartChange < 0 ? 2131099821 : 2131099801));
                    Locale locale1 = Locale.getDefault();
                    int phasePercent = record.screenOffLevelUsed;
                    String secondPercentText = String.format(locale1, phasePercent < 0 ? "%d%%" : "+%d%%", Integer.valueOf(phasePercent));
                    StringBuilder builder1 = new StringBuilder();
                    Locale locale2 = Locale.getDefault();
                    long phaseMah = record.screenOffCapacityUsed;
                    String secondMahText = builder1.append(String.format(locale2, phaseMah < 0L ? "%d" : "+%d", Long.valueOf(phaseMah)))
                            .append(activity.getString(2131951758)).toString();
                    // The second part uses the screen-off fields, which may have just been
                    // replaced by the whole-charge values.
                    double secondRate = AppUtils.ratePerHour(record.screenOffLevelUsed, record.screenOffTime);
                    String secondRateText = String.format(Locale.getDefault(), secondRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h",
                            Double.valueOf(secondRate));
                    double secondCurrent = AppUtils.ratePerHour(record.screenOffCapacityUsed, record.screenOffTime);
                    String secondCurrentText = String.format(Locale.getDefault(), secondCurrent < 0.0 ? "%.0fmA" : "+%.0fmA",
                            Double.valueOf(secondCurrent));
                    historyView.secondPartDurationText.setText(AppUtils.formatDuration(record.screenOffTime));
                    historyView.secondPartPercentText.setText(secondPercentText);
                    historyView.secondPartMahText.setText(secondMahText);
                    historyView.secondPartRateText.setText(secondRateText);
                    historyView.secondPartCurrentText.setText(secondCurrentText);
                    historyView.secondPartPercentText.setTextColor(ContextCompat.getColor(activity, record.screenOffLevelUsed < 0 ? 2131099821 : 2131099801));
                    historyView.secondPartRateText.setTextColor(ContextCompat.getColor(activity, record.screenOffLevelUsed < 0 ? 2131099821 : 2131099801));
                } else {
                    // For a discharge, the status, mode and overcharge rows are hidden and the
                    // discharge detail row is shown; all numbers use the red colour resource.
                    historyView.chargeStatusRow.setVisibility(View.GONE);
                    historyView.chargeModeRow.setVisibility(View.GONE);
                    historyView.overchargeRow.setVisibility(View.GONE);
                    historyView.dischargeDetailRow.setVisibility(View.VISIBLE);
                    historyView.headerTitle.setText(2131952468);
                    historyView.durationTitle.setText(2131952328);
                    historyView.percentTitle.setText(2131952468);
                    historyView.rateTitle.setText(2131951844);
                    historyView.firstPartTitle.setText(2131952468);
                    historyView.firstPartRateTitle.setText(2131951844);
                    historyView.secondPartTitle.setText(2131952468);
                    historyView.secondPartRateTitle.setText(2131951844);
                    historyView.rateIcon.setImageResource(2131231182);
                    historyView.headerTitle.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.startLevelText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.endLevelText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.durationText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.percentText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.rateText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.firstPartDurationText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.firstPartPercentText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.firstPartRateText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.secondPartDurationText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.secondPartPercentText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.secondPartRateText.setTextColor(ContextCompat.getColor(activity, 2131099821));
                    TextView dateView = historyView.dateText;
                    long recordStart = record.startTime;
                    dateView.setText(new SimpleDateFormat("HH:mm:ss | EEEE, yyyy MMM dd").format(new Date(recordStart)));
                    int levelChange = record.dischargeEndLevel - record.dischargeStartLevel;
                    historyView.startLevelText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(record.dischargeStartLevel)));
                    historyView.endLevelText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(record.dischargeEndLevel)));
                    // Discharge values of zero or more get the "-" prefix, while negative values
                    // print their own minus, so both cases appear as a drop.
                    historyView.percentText.setText(String.format(Locale.getDefault(), levelChange < 0 ? "%d%%" : "-%d%%", Integer.valueOf(levelChange)));
                    StringBuilder builder = new StringBuilder();
                    Locale locale = Locale.getDefault();
                    long dischargedMah = record.dischargeCapacityUsed;
                    String mahText = builder.append(String.format(locale, dischargedMah < 0L ? "%d" : "-%d", Long.valueOf(dischargedMah)))
                            .append(activity.getString(2131951758)).toString();
                    historyView.mahText.setText(mahText);
                    double rate = AppUtils.ratePerHour(levelChange, record.dischargeDuration);
                    String rateText = String.format(Locale.getDefault(), rate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h",
                            Double.valueOf(rate));
                    historyView.rateText.setText(rateText);
                    double current = AppUtils.ratePerHour(record.dischargeCapacityUsed, record.dischargeDuration);
                    String currentText = String.format(Locale.getDefault(), current < 0.0 ? "%.0fmA" : "-%.0fmA",
                            Double.valueOf(current));
                    historyView.currentText.setText(currentText);
                    long startTime = record.startTime;
                    long dischargeDuration = record.dischargeDuration;
                    long endTime = startTime + dischargeDuration;
                    historyView.durationText.setText(AppUtils.formatDuration(dischargeDuration));
                    if (AppUtils.isSameDay(System.currentTimeMillis(), record.startTime, endTime)) {
                        historyView.startTimeText.setText(AppUtils.formatTime(record.startTime));
                        historyView.endTimeText.setText(AppUtils.formatTime(endTime));
                    } else {
                        historyView.startTimeText.setText(AppUtils.formatDayTime(record.startTime));
                        historyView.endTimeText.setText(AppUtils.formatDayTime(endTime));
                    }
                    // The bar shows the end level, then the size of the drop, then the rest. Start
                    // 90 and end 60 give 60 + 30 + 10 = 100.
                    historyView.levelProgressBar.setProgress(record.dischargeEndLevel);
                    historyView.levelProgressBar.setProgressColor(ContextCompat.getColor(activity, 2131099819));
                    historyView.levelProgressBar.setSecondaryProgress(Math.abs(levelChange));
                    historyView.levelProgressBar.setSecondaryProgressColor(ContextCompat.getColor(activity, 2131099821));
                    historyView.levelProgressBar.setThreeProgress(100 - record.dischargeEndLevel - Math.abs(levelChange));
                    // Same first-part split as the charge path, but using the discharge fields.
                    int firstPartChange = levelChange - record.dischargeScreenOffLevelUsed;
                    long totalMah = record.dischargeCapacityUsed;
                    long firstPartMah = totalMah - record.dischargeScreenOffCapacityUsed;
                    long totalDuration = record.dischargeDuration;
                    long firstPartDuration = totalDuration - record.dischargeScreenOffTime;
                    // A phase longer than the whole discharge is replaced by the whole discharge
                    if (firstPartDuration < 0L) {
                        // As in the charge path, this changes the record in historyItems, so later
                        // views of it see the whole-discharge values.
                        record.dischargeScreenOffLevelUsed = levelChange;
                        record.dischargeScreenOffCapacityUsed = totalMah;
                        record.dischargeScreenOffTime = totalDuration;
                        firstPartDuration = 0L;
                        firstPartMah = 0L;
                        firstPartChange = 0;
                    }
                    String firstPercentText = String.format(Locale.getDefault(), firstPartChange < 0 ? "%d%%" : "-%d%%", Integer.valueOf(firstPartChange));
                    String firstMahText = new StringBuilder()
                            .append(String.format(Locale.getDefault(), firstPartMah < 0L ? "%d" : "-%d", Long.valueOf(firstPartMah)))
                            .append(activity.getString(2131951758)).toString();
                    String negativeCurrentFormat = "-%.0fmA";
                    double firstRate = AppUtils.ratePerHour(firstPartChange, firstPartDuration);
                    String firstRateText = String.format(Locale.getDefault(), firstRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h",
                            Double.valueOf(firstRate));
                    double firstCurrent = AppUtils.ratePerHour(firstPartMah, firstPartDuration);
                    String firstCurrentText = String.format(Locale.getDefault(), firstCurrent < 0.0 ? "%.0fmA" : "-%.0fmA",
                            Double.valueOf(firstCurrent));
                    historyView.firstPartDurationText.setText(AppUtils.formatDuration(firstPartDuration));
                    historyView.firstPartPercentText.setText(firstPercentText);
                    historyView.firstPartMahText.setText(firstMahText);
                    historyView.firstPartRateText.setText(firstRateText);
                    historyView.firstPartCurrentText.setText(firstCurrentText);
                    Locale locale1 = Locale.getDefault();
                    int phasePercent = record.dischargeScreenOffLevelUsed;
                    String secondPercentText = String.format(locale1, phasePercent < 0 ? "%d%%" : "-%d%%", Integer.valueOf(phasePercent));
                    StringBuilder builder1 = new StringBuilder();
                    Locale locale2 = Locale.getDefault();
                    long phaseMah = record.dischargeScreenOffCapacityUsed;
                    String secondMahText = builder1.append(String.format(locale2, phaseMah < 0L ? "%d" : "-%d", Long.valueOf(phaseMah)))
                            .append(activity.getString(2131951758)).toString();
                    double secondRate = AppUtils.ratePerHour(record.dischargeScreenOffLevelUsed, record.dischargeScreenOffTime);
                    String secondRateText = String.format(Locale.getDefault(), secondRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h",
                            Double.valueOf(secondRate));
                    double secondCurrent = AppUtils.ratePerHour(record.dischargeScreenOffCapacityUsed, record.dischargeScreenOffTime);
                    String secondCurrentText = String.format(Locale.getDefault(), secondCurrent < 0.0 ? "%.0fmA" : negativeCurrentFormat, Double.valueOf(secondCurrent));
                    historyView.secondPartDurationText.setText(AppUtils.formatDuration(record.dischargeScreenOffTime));
                    historyView.secondPartPercentText.setText(secondPercentText);
                    historyView.secondPartMahText.setText(secondMahText);
                    historyView.secondPartRateText.setText(secondRateText);
                    historyView.secondPartCurrentText.setText(secondCurrentText);
                    // Split the phase into its sub part and the rest as hh:mm:ss
                    int subSeconds = (int) (record.dischargeIdleTime / 1000L);
                    int subMinutes = subSeconds / 60;
                    int subSecondPart = subSeconds % 60;
                    int subHours = subMinutes / 60;
                    int subMinutePart = subMinutes % 60;
                    String subDurationText = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(subHours),
                            Integer.valueOf(subMinutePart), Integer.valueOf(subSecondPart));
                    int restSeconds = (int) ((record.dischargeScreenOffTime - record.dischargeIdleTime) / 1000L);
                    int restMinutes = restSeconds / 60;
                    int restSecondPart = restSeconds % 60;
                    int restHours = restMinutes / 60;
                    int restMinutePart = restMinutes % 60;
                    String restDurationText = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(restHours),
                            Integer.valueOf(restMinutePart), Integer.valueOf(restSecondPart));
                    // Idle summary in the form "-x%  ( -y<unit> )", using the discharge sign rule
                    // for both the percent and the capacity.
                    StringBuilder builder2 = new StringBuilder();
                    Locale locale3 = Locale.getDefault();
                    int subPercent = record.dischargeIdleLevelUsed;
                    StringBuilder builder3 = builder2.append(String.format(locale3, subPercent < 0 ? "%d%%" : "-%d%%",
                            Integer.valueOf(subPercent))).append("  ( ");
                    Locale locale4 = Locale.getDefault();
                    long subMah = record.dischargeIdleCapacityUsed;
                    String subSummaryText = builder3.append(String.format(locale4, subMah < 0L ? "%d" : "-%d", Long.valueOf(subMah)))
                            .append(activity.getString(2131951758)).append(" )").toString();
                    // The rest equals screen-off minus idle for both percent and capacity.
                    // Screen-off 12% and idle 5% give a rest of 7%.
                    int restPercent = record.dischargeScreenOffLevelUsed - record.dischargeIdleLevelUsed;
                    long restMah = record.dischargeScreenOffCapacityUsed - record.dischargeIdleCapacityUsed;
                    String restSummaryText = new StringBuilder()
                            .append(String.format(Locale.getDefault(), restPercent < 0 ? "%d%%" : "-%d%%",
                            Integer.valueOf(restPercent))).append("  ( ")
                            .append(String.format(Locale.getDefault(), restMah < 0L ? "%d" : "-%d", Long.valueOf(restMah)))
                            .append(activity.getString(2131951758)).append(" )").toString();
                    historyView.subOneDurationText.setText(subDurationText);
                    historyView.subOneSummaryText.setText(subSummaryText);
                    historyView.subTwoDurationText.setText(restDurationText);
                    historyView.subTwoSummaryText.setText(restSummaryText);
                }
                // The scroll resets to the top before the hint view becomes visible and plays its
                // entry animation with ClearAnimationListener in mode 0.
                Animation animation = AnimationUtils.loadAnimation(activity, 2130772055);
                animation.setAnimationListener(new ClearAnimationListener(historyView, 0));
                historyView.scrollView.smoothScrollTo(0, 0);
                historyView.hintView.setVisibility(View.VISIBLE);
                historyView.hintView.startAnimation(animation);
                break;
            }
            case 18: {
                // The empty-state views are shown only when the list holds no records at the
                // moment the panel opens.
                if (list.isEmpty()) {
                    this.emptyViewLayout.setVisibility(View.VISIBLE);
                    this.emptyViewTwo.setVisibility(View.VISIBLE);
                } else {
                    this.emptyViewLayout.setVisibility(View.GONE);
                    this.emptyViewTwo.setVisibility(View.GONE);
                }
                // The list panel slides in with HistoryAnimationListener in mode 0, and the list
                // scrolls back to its first item.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772000);
                animation.setAnimationListener(new HistoryAnimationListener(this, 0));
                this.detailPanel.setVisibility(View.VISIBLE);
                this.detailPanel.startAnimation(animation);
                this.historyRecyclerView.smoothScrollToPosition(0);
                // When shouldShowAds is true the banner slot is made invisible and no banner is
                // requested; otherwise a banner loads into the layout, keyed by this class's name.
                if (AppUtils.shouldShowAds(this)) {
                    findViewById(2131362195).setVisibility(View.INVISIBLE);
                    break;
                }
                AdmobInterHelper adHelper = AdmobInterHelper.getInstance();
                RelativeLayout layout = (RelativeLayout) findViewById(2131363024);
                adHelper.loadBanner(this, getClass().toString(), layout);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts SplashScreenActivity only if returning home is allowed; the activity finishes in both
     * cases.
     */
    public final void finishWithSplash() {
        if (this.canCallBackHome) {
            safeStartActivity(this, new Intent(this, SplashScreenActivity.class));
        }
        super.finish();
    }

    /**
     * Does nothing for a locked phone. If the setting button was requested and SHOW_AD_CHARGING is
     * false, it starts the remote config fetch and returns without loading a native ad. Otherwise
     * it loads a native ad into the first bottom slot.
     */
    public final void initAds() {
        if (!this.isPhoneUnlocked) {
            return;
        }
        if (this.showButtonSetting && !((SharedPreferences) this.prefsHelper.prefs).getBoolean("SHOW_AD_CHARGING", false) && this.showButtonSetting) {
            try {
                AppInitializer.initialize(this);
                try {
                    // If the package lookup fails, appVersionCode keeps its default of 0.
                    this.appVersionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                this.remoteConfig = RemoteConfig.getInstance();
                FetchSettings settingsBuilder = new FetchSettings();
                // The settings carry a minimum fetch interval of 3600 seconds and are passed to a
                // FetchTask that runs on the remote config executor.
                settingsBuilder.minimumFetchInterval = 3600L;
                FetchSettings settings = new FetchSettings(settingsBuilder);
                RemoteConfig remoteConfig = this.remoteConfig;
                FetchTask fetchTask = new FetchTask(1, remoteConfig, settings);
                Tasks.call(remoteConfig.executor, fetchTask);
                // The fetch result is chained through ActivityResultHandler(9) on DirectExecutor.
                // The completion goes to HistoryLoadListener, registered with this activity so the
                // Tasks API drops it when the activity stops.
                this.remoteConfig.fetchHandler.fetch(0L).onSuccessTask(DirectExecutor.INSTANCE, new ActivityResultHandler(9))
                        .addOnCompleteListener(this, new HistoryLoadListener(this));
                return;
            } catch (Exception unused2) {
                return;
            }
        }
        AdmobInterHelper.getInstance().loadNative(1, this, "ActivityBatteryHistory", null, null, findViewById(2131362197), 0, null);
    }

    /**
     * Logs a fixed message through Logger, ignores a null intent and otherwise starts the activity
     * from the given context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
