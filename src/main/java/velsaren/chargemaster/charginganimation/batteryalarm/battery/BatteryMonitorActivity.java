/*
 * Shows live battery readings and their recent history on a single screen. BatteryManager
 * properties are read into fields and rolling lists of current, temperature and voltage samples,
 * which feed arc gauges, line charts and the detail and stats panels. onStart calls loadHistory
 * when isHistoryLoaded is set. loadHistory seeds the lists from LIVE_HISTORY_TABLE, takes a first
 * reading with updateFromBattery(true) and registers batteryReceiver, which onStop unregisters.
 * selectPage stores pageIndex and either applies the page through applyPageContent or first shows
 * an interstitial. Each Handler field is paired with one runnable field; posting cancels the
 * pending copy first, and onDestroy cancels every pair and nulls the handlers.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.battery;

import app.helpers.AppUtils;

import app.receiver.ChargingReceiver;

import app.evvevia.BackPressHandler;
import app.evvevia.ChargingAnimatorListener;
import app.evvevia.ClickDispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mbridge.msdk.video.signal.communication.b_2;
import com.safedk.android.utils.Logger;

import app.battery.detail.BatteryInfoDetailPresenter;
import app.battery.detail.BatteryMonitorCallback;
import app.battery.detail.BatteryMonitorTask;
import app.battery.detail.BatteryStatsUpdater;
import app.battery.detail.ChargingAnimationListener;
import app.battery.detail.ClearAnimationListener2;

import app.ads.BaseAdActivity;
import ads.AdmobInterHelper;
import ads.AppOpenLifecycleManager;

import app.batteryhistory.BatteryDetailView;
import app.batteryhistory.BatteryValuesCallback;

import app.charging.ChargingScreen;

import app.chart.style2.ChartStyle;
import app.chart.style2.PermissionDialogs;
import app.chart.style2.FontManager;

import battery.storage.ChargingDatabase;

import charging.ui.AnimatedPanel;

import model.SampleRecord;

import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.ArcProgress;
import velsaren.chargemaster.charginganimation.batteryalarm.view.ProgressWaveView;

import java.util.ArrayList;
import java.util.Locale;

public class BatteryMonitorActivity extends BaseAdActivity {
    /**
     * Set to 0 by the static initializer below and final, so it keeps that value.
     */
    public static final int currentState;
    public View detailPanel;
    public long totalMah;
    public LineData currentLineData;
    public LottieAnimationView lottieView;
    public double totalRate;
    public TextView titleText;
    public double totalCurrent;
    public TextView maxCurrentText;
    public View animatedPanel;
    public TextView minCurrentText;
    public AnimatedPanel animManager;
    public int screenOffPercent;
    /**
     * Two-element array holding the minimum and maximum current. updateCurrentChart and
     * createTempDataSet both overwrite it using different rules, so whichever ran last decides its
     * content.
     */
    public long[] currentMinMax;
    public long startTime;
    public long screenOffMah;
    /**
     * Paired with updateRunnable. scheduleRefresh and onDestroy cancel it; neither creates it, so
     * it may still be null when they run.
     */
    public Handler updateHandler;
    public double screenOffRate;
    /**
     * Paired with delayedRunnable and created on demand by scheduleRefresh the first time it is
     * needed.
     */
    public Handler delayedHandler;
    public double screenOffCurrent;
    /**
     * Paired with detailRunnable and created on demand by postDelayedRefresh.
     */
    public Handler detailHandler;
    public long totalDuration;
    /**
     * Paired with chargeUpdateRunnable. In this class it is only cancelled and cleared in
     * onDestroy.
     */
    public Handler chargeHandler;
    public long activeDuration;
    /**
     * Paired with statsTask. onDestroy cancels it and sets it to null.
     */
    public Handler textHandler;
    public int activePercent;
    public long activeMah;
    /**
     * Paired with chartRefreshTask. onDestroy cancels it and sets it to null.
     */
    public Handler chartHandler;
    /**
     * One of the three flags that let updateTimeRemaining recompute the estimate. That method
     * clears it after use.
     */
    public boolean needsRefresh;
    public int screenOnPercent;
    /**
     * While true, updateTimeRemaining returns at once and leaves the remaining-time text as it is.
     */
    public boolean isPaused;
    public long screenOnMah;
    public ProgressWaveView waveProgress;
    public double screenOnRate;
    public TextView levelText;
    public double screenOnCurrent;
    public TextView timeLabelLeft;
    /**
     * Set to true by selectPage before an interstitial is shown. While it is true, handleBackPress
     * does nothing.
     */
    public boolean isPermissionPending;
    public TextView timeRemainingText;
    public FontManager fontHelper;
    public BatteryDetailView statsPanel;
    public TextView timeLabel;
    public TextView plugStatusText;
    /**
     * Starts as false. onStart calls loadHistory only while this is true.
     */
    public boolean isHistoryLoaded;
    public TextView chargeStatusText;
    public TextView powerText;
    /**
     * Built from settingsStore in onCreate. updateTimeRemaining gets its remaining-time value from
     * it.
     */
    public android.support.v4.media.f chargeRate;
    public TextView chargingCurrentText;
    public ArcProgress currentArc;
    public TextView chargeAmountText;
    public ArcProgress capacityArc;
    /**
     * Checked by updateTimeRemaining but not cleared there, so while it is true every call
     * recomputes the estimate.
     */
    public boolean needsTimeUpdate;
    public TextView warningText;
    public TextView tempValueText;
    /**
     * Cleared by updateTimeRemaining together with needsRefresh once the estimate has been
     * recomputed.
     */
    public boolean timeDirty;
    public TextView levelChangeText;
    public TextView voltageValueText;
    public ImageView batteryIcon;
    public TextView healthText;
    public BatteryInfoDetailPresenter detailViewHolder;
    public TextView statusValueText;
    public String levelPercentText;
    public ImageView healthIcon;
    public int healthResId;
    public BatteryManager batteryManager;
    public String tempLabel;
    public TextView chargedText;
    public int levelColorRes;
    public long lastChargeMs;
    public TextView healthValueText;
    public String voltageText;
    public TextView capacityText;
    public String healthIconText;
    public TextView capacityTotalText;
    public int statusColor;
    public TextView levelOverText;
    public ImageView chargerIcon;
    public String chargeStatusLabel;
    public TextView rateText;
    public int chargeColor;
    public ImageView bottomIcon;
    public String plugLabel;
    public TextView currentMinText;
    public int timeIcon;
    public TextView currentMaxText;
    public String thermalLabel;
    public LineChart tempChart;
    public int thermalColor;
    public LineData tempLineData;
    public TextView voltageLabelText;
    public String currentText;
    public String bodyText;
    public int currentColor;
    public TextView maxTempText;
    public String powerValue;
    public TextView minTempText;
    public int powerColor;
    public LineChart voltageChart;
    public String capacityValue;
    public LineData voltageLineData;
    public TextView maxVoltText;
    public ChargingDatabase settingsStore;
    public TextView minVoltText;
    /**
     * handleBackPress calls showOverlayDialog on it when backActionMode is 1.
     */
    public PermissionDialogs chargeRecorder;
    public int totalPercent;
    public LineChart currentChart;
    /**
     * Set in onCreate from AppUtils.getBatteryCapacity. It is the divisor for the capacity arc and
     * the base for the charge-counter estimate.
     */
    public double designCapacity = 0.0;
    /**
     * Holds the value derived in updateFromBattery. When the reported value is zero or negative,
     * it is replaced by an estimate built from designCapacity and startLevel.
     */
    public long chargeCounter = 0L;
    public long currentAverage = 0L;
    public long currentNow = 0L;
    /**
     * Stays at -1 unless the device runs Android P or later, where updateFromBattery fills it from
     * computeChargeTimeRemaining.
     */
    public long chargeTimeRemaining = -1L;
    /**
     * Default used until onCreate overwrites it from the KEY_TEMP_UNIT_C setting. When false,
     * temperatures are converted to Fahrenheit only for display.
     */
    public boolean useCelsius = true;
    public int statusResId = 0;
    /**
     * Read from the EXTRA_IS_CAN_CALL_BACK_HOME extra, defaulting to true. When false,
     * exitToSplash only finishes the activity.
     */
    public boolean canCallBackHome = true;
    /**
     * Selects what an unhandled back press does: 0 does nothing, 1 shows the overlay dialog, 2
     * exits. onCreate resets it to 0.
     */
    public int backActionMode = 0;
    /**
     * Once true, current readings are negated on OEM-restricted devices. updateFromBattery can set
     * it to true and persists it under KEY_CHECK_OPPOSITE_VALUE.
     */
    public boolean checkOppositeValue = false;
    public boolean isOemRestricted = false;
    /**
     * Once true, current readings are divided by 1000. updateFromBattery switches it on the first
     * time a raw reading exceeds 30000 in magnitude; the loaded setting is not written back in
     * this class.
     */
    public boolean microAmpeUnit = false;
    /**
     * Holds the chargeSign seen by the previous updateFromBattery call. Inversion detection needs
     * two readings in a row with a sign of 0.
     */
    public int previousChargeSign = -1;
    /**
     * Counts positive readings while not charging. It is reset only when chargeSign turns
     * positive.
     */
    public int oppositeCount = 0;
    public String currentDescription = "";
    public int tickCounter = 0;
    public String totalSummary = "";
    public String levelDeltaText = "";
    public String screenOffSummary = "";
    public String screenOnSummary = "";
    /**
     * Raw list of Long current values. loadHistory seeds it with the stored averages, and
     * updateFromBattery appends each new currentNow reading that differs from the last one.
     */
    public final ArrayList currentHistory = new ArrayList<>();
    public int lastStatus = -1;
    public int lastLevel = -1;
    /**
     * Battery level used both by the charge-counter estimate and by the remaining-time
     * calculation. Until it is set, those computations use 0.
     */
    public int startLevel = 0;
    /**
     * A positive value selects the charging wording, signs and colours in every formatter. Zero or
     * a negative value selects the discharging variants.
     */
    public int chargeSign = -1;
    public int batteryStatus = 0;
    /**
     * Value used to pad the temperature list in buildTempEntries.
     */
    public float tempAvg = 0.0F;
    /**
     * Value used to pad the voltage list and to compute power. Values above 100 are treated as
     * millivolts.
     */
    public float voltageLevel = 0.0F;
    public int lastAppliedIndex = 0;
    /**
     * Starts at -1. applyPageContent dispatches on it, and updateFromBattery pushes live text into
     * the detail panel while it is 5, 9 or 10.
     */
    public int pageIndex = -1;
    /**
     * Each runnable is built from this activity and an index, and each is paired with one handler:
     * 0 with delayedHandler, 1 with updateHandler, and statsTask with textHandler.
     */
    public final BatteryStatsUpdater delayedRunnable = new BatteryStatsUpdater(this, 0);
    public final BatteryStatsUpdater updateRunnable = new BatteryStatsUpdater(this, 1);
    /**
     * chargeUpdateRunnable runs on chargeHandler, chartRefreshTask on chartHandler and
     * detailRunnable on detailHandler, as shown by onDestroy.
     */
    public final BatteryMonitorTask chargeUpdateRunnable = new BatteryMonitorTask(this, 0);
    /**
     * A single listener that onCreate attaches to every clickable view on the screen.
     */
    public final ClickDispatcher clickDispatcher = new ClickDispatcher(this, 9);
    public final BatteryMonitorTask chartRefreshTask = new BatteryMonitorTask(this, 1);
    public final BatteryStatsUpdater statsTask = new BatteryStatsUpdater(this, 2);
    /**
     * Registered for battery-changed and for the custom CA_UPDATE_TIME_COUNT_CHARGING action in
     * loadHistory, and unregistered in onStop.
     */
    public final ChargingReceiver batteryReceiver = new ChargingReceiver(this, 2);
    public final BatteryMonitorTask detailRunnable = new BatteryMonitorTask(this, 2);
    /**
     * tempSamples holds Float values, voltageHistory holds Float values and currentSamples holds
     * Long values. The entry builders cast without checking, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList tempSamples = new ArrayList<>();
    public final ArrayList voltageHistory = new ArrayList<>();
    public final ArrayList currentSamples = new ArrayList<>();

    static {
        currentState = 0;
    }

    /** Stops the periodic update and schedules the delayed task after 500 ms. */
    public static void scheduleRefresh(BatteryMonitorActivity activity) {
        // Cancelling the periodic update first means it cannot run alongside the delayed task
        // being queued here.
        Handler handler = activity.updateHandler;
        if (handler != null) {
            handler.removeCallbacks(activity.updateRunnable);
        }
        Handler delayed = activity.delayedHandler;
        BatteryStatsUpdater runnable = activity.delayedRunnable;
        // Removing before posting keeps at most one delayedRunnable queued, so repeated calls
        // within 500 ms keep pushing the run back.
        if (delayed != null) {
            delayed.removeCallbacks(runnable);
        } else {
            // The no-argument Handler binds to the calling thread's Looper and throws if that
            // thread has none, so this must run on a thread with a Looper such as the main thread.
            activity.delayedHandler = new Handler();
        }
        activity.delayedHandler.postDelayed(runnable, 500L);
    }

    /**
     * Builds the list of recent current measurements for the chart.
     * If fewer than 30 samples exist, pad with the average current.
     */
    public final ArrayList buildCurrentEntries() {
        ArrayList samples = currentSamples;
        // The padding is appended to the shared list itself, so afterwards currentSamples holds at
        // least 30 entries and later readings follow the padding.
        if (samples.size() < 30) {
            for (int i = samples.size(); i < 30; i++) {
                samples.add(Long.valueOf(currentAverage));
            }
        }

        ArrayList entries = new ArrayList<>();
        // Takes the newest 30 samples, using each list index as the x value. For example, 75
        // samples give x values 45 to 74. BarEntry is a subclass of the chart library's Entry, so
        // these entries work in a LineDataSet.
        for (int i = samples.size() - 30; i < samples.size(); i++) {
            entries.add(new BarEntry(i, ((Long) samples.get(i)).longValue()));
        }
        return entries;
    }

    /**
     * Builds the list of recent temperature measurements for the chart.
     * If fewer than 30 samples exist, pad with the current temperature.
     */
    public final ArrayList buildTempEntries() {
        ArrayList samples = this.tempSamples;
        // Like the current list, the temperature list keeps its padding permanently, here as
        // copies of tempAvg.
        if (samples.size() < 30) {
            for (int i = samples.size(); i < 30; i++) {
                samples.add(Float.valueOf(tempAvg));
            }
        }

        ArrayList entries = new ArrayList<>();
        // Same 30-sample window as buildCurrentEntries, with x taken from the list index.
        for (int i = samples.size() - 30; i < samples.size(); i++) {
            entries.add(new BarEntry(i, ((Float) samples.get(i)).floatValue()));
        }
        return entries;
    }

    /**
     * Builds the list of recent voltage measurements for the chart.
     * If fewer than 30 samples exist, pad with the current voltage in volts.
     */
    public final ArrayList buildVoltageEntries() {
        ArrayList history = this.voltageHistory;
        if (history.size() < 30) {
            for (int i = history.size(); i < 30; i++) {
                // values above 100 are millivolts
                float value = this.voltageLevel;
                // For example, 4200 is stored as 4.2, while 3.85 is kept as it is.
                if (value > 100.0F) {
                    value /= 1000.0F;
                }
                history.add(Float.valueOf(value));
            }
        }

        ArrayList entries = new ArrayList<>();
        // The newest 30 voltage values. Values that were already in the list are not converted,
        // only the padding is.
        for (int i = history.size() - 30; i < history.size(); i++) {
            entries.add(new BarEntry(i, ((Float) history.get(i)).floatValue()));
        }
        return entries;
    }

    /**
     * Opens the system's Battery Saver settings screen, falling back to the
     * Power Usage summary if necessary. Disables ads before launching.
     */
    public final void openBatterySaverSettings() {
        // If no activity handles the battery saver action, startActivity throws
        // ActivityNotFoundException and control falls through to the power-usage fallback.
        try {
            Intent saverIntent = new Intent();
            saverIntent.setAction("android.settings.BATTERY_SAVER_SETTINGS");
            startActivitySafely(this, saverIntent);
            // Runs only after the launch returned normally. A thrown launch skips it and leaves
            // the ad setting unchanged.
            AppUtils.setAppOpenAdAllowed(false);
        } catch (Exception e) {
            try {
                Intent usageSummary = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                // resolveActivity returns null when nothing handles the intent. That case shows
                // the toast instead of risking a second exception.
                if (getPackageManager().resolveActivity(usageSummary, 0) != null) {
                    startActivitySafely(this, usageSummary);
                    AppUtils.setAppOpenAdAllowed(false);
                } else {
                    Toast.makeText(this, getString(2131952146), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                // Reached when the fallback itself throws, for example from resolveActivity or
                // startActivity. The user gets the same toast as when nothing resolves.
                Toast.makeText(this, getString(2131952146), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the power-usage summary settings, falling back to battery saver settings
     * if the summary isn't available. Disables ads before launching.
     */
    public final void openPowerUsageSummary() {
        try {
            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
            // Tries the reverse order of openBatterySaverSettings: the power-usage summary first
            // if something resolves it, otherwise the battery saver screen.
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivitySafely(this, intent);
                AppUtils.setAppOpenAdAllowed(false);
            } else {
                Intent saverIntent = new Intent();
                saverIntent.setAction("android.settings.BATTERY_SAVER_SETTINGS");
                // The battery saver intent is started without a resolve check, so an unhandled
                // action ends in the catch below.
                startActivitySafely(this, saverIntent);
                AppUtils.setAppOpenAdAllowed(false);
            }
        } catch (Exception e) {
            // A duration of 1 equals Toast.LENGTH_LONG, matching the other launcher.
            Toast.makeText(this, getString(2131952146), 1).show();
        }
    }

    /**
     * Configures the current chart axis from the min/max of recent current samples.
     */
    public final void updateCurrentChart() {
        // ChargingAnimatorListener puts the current plot in tempChart and the temperature in
        // currentChart.
        YAxis yAxis = tempChart.getAxisLeft();
        // Hides the zero line and labels so that only the curve and the separate min and max texts
        // show values.
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawLabels(false);

        // Uses the whole currentSamples list rather than the 30-sample window the chart draws.
        currentMinMax = AppUtils.getMinMaxLong(currentSamples);
        // Takes the larger magnitude of the minimum and maximum so the axis stays symmetric around
        // zero. If roundToBucket returns B, the axis runs from -B-5 to B+5.
        float scaled = AppUtils.roundToBucket(Math.max(Math.abs(currentMinMax[0]), currentMinMax[1]));

        yAxis.setAxisMaximum(scaled + 5.0F);
        yAxis.setAxisMinimum(-scaled - 5.0F);

        // The labels show the raw minimum and maximum, not the rounded bound used for the axis.
        minCurrentText.setText(String.format(Locale.getDefault(), "%dmA", Long.valueOf(currentMinMax[0])));
        maxCurrentText.setText(String.format(Locale.getDefault(), "%dmA", Long.valueOf(currentMinMax[1])));

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setTextColor(ContextCompat.getColor(this, 2131099838));
        yAxis.setTypeface(fontHelper.getDefaultTypeface());
    }

    /**
     * Configures the temperature chart axis and updates the max/min labels.
     */
    public final void updateTempChart() {
        YAxis yAxis = currentChart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawLabels(false);

        // The samples are kept in Celsius; Fahrenheit is applied only to the axis bounds and the
        // labels below.
        float[] range = AppUtils.getMinMaxFloat(tempSamples);
        if (this.useCelsius) {
            // Celsius pads by 0.02 and Fahrenheit by 0.1. For example, a range of 30.00 to 31.50
            // °C gives an axis from 29.98 to 31.52.
            yAxis.setAxisMaximum(range[1] + 0.02F);
            yAxis.setAxisMinimum(range[0] - 0.02F);
        } else {
            yAxis.setAxisMaximum(AppUtils.celsiusToFahrenheit(range[1]) + 0.1F);
            yAxis.setAxisMinimum(AppUtils.celsiusToFahrenheit(range[0]) - 0.1F);
        }

        boolean celsius = this.useCelsius;
        // Uses Locale.getDefault(), so the decimal separator follows the device locale, for
        // example 31,50°C.
        maxTempText.setText(String.format(Locale.getDefault(), celsius ? "%.2f\u00b0C" : "%.2f\u00b0F",
                Float.valueOf(celsius ? range[1] : AppUtils.celsiusToFahrenheit(range[1]))));
        boolean celsiusMin = this.useCelsius;
        minTempText.setText(String.format(Locale.getDefault(), celsiusMin ? "%.2f\u00b0C" : "%.2f\u00b0F",
                Float.valueOf(celsiusMin ? range[0] : AppUtils.celsiusToFahrenheit(range[0]))));

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setTextColor(ContextCompat.getColor(this, 2131099838));
        yAxis.setTypeface(fontHelper.getDefaultTypeface());
    }

    /**
     * Configures the voltage chart axis and updates the max/min labels.
     */
    public final void updateVoltageChart() {
        YAxis yAxis = voltageChart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawLabels(false);

        // Works on voltageHistory as stored. Loaded values are not converted here, so the axis and
        // labels use whatever unit the list holds.
        float[] range = AppUtils.getMinMaxFloat(voltageHistory);
        // Pads by 0.01 on each side. For example, 3.80 to 4.20 gives an axis from 3.79 to 4.21.
        yAxis.setAxisMaximum(range[1] + 0.01F);
        yAxis.setAxisMinimum(range[0] - 0.01F);

        maxVoltText.setText(String.format(Locale.getDefault(), "%.2fV", Float.valueOf(range[1])));
        minVoltText.setText(String.format(Locale.getDefault(), "%.2fV", Float.valueOf(range[0])));

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setTextColor(ContextCompat.getColor(this, 2131099838));
        yAxis.setTypeface(fontHelper.getDefaultTypeface());
    }

    /**
     * Fills the charge/discharge detail panel with the collected statistics.
     *
     * @param animate true to scroll to the top and slide the panel in
     */
    public final void updateChargeDetail(boolean animate) {
        // Copies every statistic into locals first so all texts below are built from one
        // consistent snapshot of the fields.
        BatteryInfoDetailPresenter holder = this.detailViewHolder;
        int sign = this.chargeSign;
        String totalSummary = this.totalSummary;
        String screenOnSummary = this.screenOnSummary;
        String screenOffSummary = this.screenOffSummary;
        int totalPercent = this.totalPercent;
        long totalMah = this.totalMah;
        double totalRate = this.totalRate;
        double totalCurrent = this.totalCurrent;
        int screenOffPercent = this.screenOffPercent;
        long screenOffMah = this.screenOffMah;
        double screenOffRate = this.screenOffRate;
        double screenOffCurrent = this.screenOffCurrent;
        int screenOnPercent = this.screenOnPercent;
        long screenOnMah = this.screenOnMah;
        double screenOnRate = this.screenOnRate;
        double screenOnCurrent = this.screenOnCurrent;
        long totalDuration = this.totalDuration;
        long activeDuration = this.activeDuration;
        int activePercent = this.activePercent;
        long activeMah = this.activeMah;

        // A negative value uses the plain pattern so that its own minus sign shows; otherwise the
        // prefix comes from chargeSign. For example, 12 gives "+12%" while charging and "-12%"
        // while discharging, and -3 gives "-3%".
        String totalPercentValue = String.format(Locale.getDefault(),
                totalPercent < 0 ? "%d%%" : sign > 0 ? "+%d%%" : "-%d%%", Integer.valueOf(totalPercent));
        String totalMahFormatted = String.format(Locale.getDefault(),
                totalMah < 0L ? "%d" : sign > 0 ? "+%d" : "-%d", Long.valueOf(totalMah));
        AppCompatActivity activity = holder.activity;
        // Appends the string resource 2131951758 to the signed mAh number. The same suffix is used
        // for every mAh text in this method.
        String totalMahValue = totalMahFormatted + activity.getString(2131951758);
        // The rate uses the same sign rule with one decimal. For example, 8.25 while charging
        // gives "+8.3% /h", with rounding from String.format.
        String totalRateValue = String.format(Locale.getDefault(),
                totalRate < 0.0 ? "%.1f%% /h" : sign > 0 ? "+%.1f%% /h" : "-%.1f%% /h", Double.valueOf(totalRate));
        // Current is formatted with no decimals. For example, 412.6 while discharging gives
        // "-413mA".
        String totalCurrentValue = String.format(Locale.getDefault(),
                totalCurrent < 0.0 ? "%.0fmA" : sign > 0 ? "+%.0fmA" : "-%.0fmA", Double.valueOf(totalCurrent));

        String screenOffPercentValue = String.format(Locale.getDefault(),
                screenOffPercent < 0 ? "%d%%" : sign > 0 ? "+%d%%" : "-%d%%", Integer.valueOf(screenOffPercent));
        String screenOffMahValue = String.format(Locale.getDefault(),
                screenOffMah < 0L ? "%d" : sign > 0 ? "+%d" : "-%d", Long.valueOf(screenOffMah))
                + activity.getString(2131951758);
        String screenOffRateValue = String.format(Locale.getDefault(),
                screenOffRate < 0.0 ? "%.1f%% /h" : sign > 0 ? "+%.1f%% /h" : "-%.1f%% /h", Double.valueOf(screenOffRate));
        String screenOffCurrentValue = String.format(Locale.getDefault(),
                screenOffCurrent < 0.0 ? "%.0fmA" : sign > 0 ? "+%.0fmA" : "-%.0fmA", Double.valueOf(screenOffCurrent));

        String screenOnPercentValue = String.format(Locale.getDefault(),
                screenOnPercent < 0 ? "%d%%" : sign > 0 ? "+%d%%" : "-%d%%", Integer.valueOf(screenOnPercent));
        String screenOnMahValue = String.format(Locale.getDefault(),
                screenOnMah < 0L ? "%d" : sign > 0 ? "+%d" : "-%d", Long.valueOf(screenOnMah))
                + activity.getString(2131951758);
        String screenOnRateValue = String.format(Locale.getDefault(),
                screenOnRate < 0.0 ? "%.1f%% /h" : sign > 0 ? "+%.1f%% /h" : "-%.1f%% /h",
                Double.valueOf(screenOnRate));
        String screenOnCurrentValue = String.format(Locale.getDefault(),
                screenOnCurrent < 0.0 ? "%.0fmA" : sign > 0 ? "+%.0fmA" : "-%.0fmA",
                Double.valueOf(screenOnCurrent));

        // Converts milliseconds to H:MM:SS through whole seconds and minutes. For example, 3723000
        // ms gives 3723 s and 62 min, which prints as "01:02:03".
        int activeSeconds = (int) (activeDuration / 1000L);
        int activeMinutes = activeSeconds / 60;
        String activeTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                Integer.valueOf(activeMinutes / 60), Integer.valueOf(activeMinutes % 60),
                Integer.valueOf(activeSeconds % 60));

        // The inactive time is the part of totalDuration not covered by activeDuration.
        int inactiveSeconds = (int) ((totalDuration - activeDuration) / 1000L);
        int inactiveMinutes = inactiveSeconds / 60;
        String inactiveTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                Integer.valueOf(inactiveMinutes / 60), Integer.valueOf(inactiveMinutes % 60),
                Integer.valueOf(inactiveSeconds % 60));

        // Unlike the values above, these ignore chargeSign: a non-negative value always gets a
        // minus prefix, and a negative value shows its own sign.
        String activeUsage = String.format(Locale.getDefault(), activePercent < 0 ? "%d%%" : "-%d%%",
                Integer.valueOf(activePercent))
                + "  ( "
                + String.format(Locale.getDefault(), activeMah < 0L ? "%d" : "-%d", Long.valueOf(activeMah))
                + activity.getString(2131951758)
                + " )";

        // Derived as screen-off minus active. For example, screenOffPercent 10 and activePercent 4
        // give "-6%", followed by the mAh difference in brackets.
        int inactivePercent = screenOffPercent - activePercent;
        long inactiveMah = screenOffMah - activeMah;
        String inactiveUsage = String.format(Locale.getDefault(), inactivePercent < 0 ? "%d%%" : "-%d%%",
                Integer.valueOf(inactivePercent))
                + "  ( "
                + String.format(Locale.getDefault(), inactiveMah < 0L ? "%d" : "-%d", Long.valueOf(inactiveMah))
                + activity.getString(2131951758)
                + " )";

        // The mode title follows chargeSign: positive picks the charging string, anything else
        // picks the discharging one.
        holder.modeTitle.setText(sign > 0 ? 2131951709 : 2131951711);
        holder.totalValue.setText(totalSummary);
        holder.screenOnValue.setText(screenOnSummary);
        holder.screenOffValue.setText(screenOffSummary);
        holder.totalPercentText.setText(totalPercentValue);
        holder.totalMahText.setText(totalMahValue);
        holder.totalRateText.setText(totalRateValue);
        holder.totalCurrentText.setText(totalCurrentValue);
        holder.screenOffPercentText.setText(screenOffPercentValue);
        holder.screenOffMahText.setText(screenOffMahValue);
        holder.screenOffRateText.setText(screenOffRateValue);
        holder.screenOffCurrentText.setText(screenOffCurrentValue);
        holder.screenOnPercentText.setText(screenOnPercentValue);
        holder.screenOnMahText.setText(screenOnMahValue);
        holder.screenOnRateText.setText(screenOnRateValue);
        holder.screenOnCurrentText.setText(screenOnCurrentValue);
        holder.activeDurationText.setText(activeTime);
        holder.activeUsageText.setText(activeUsage);
        holder.inactiveDurationText.setText(inactiveTime);
        holder.inactiveUsageText.setText(inactiveUsage);

        // Labels and colors only change when the charge direction changes
        if (holder.lastSelected != sign) {
            // Storing the sign keeps the label and colour block from running again until
            // chargeSign changes.
            holder.lastSelected = sign;
            if (sign > 0) {
                holder.totalPercentLabel.setText(2131951770);
                holder.totalRateLabel.setText(2131951779);
                holder.screenOnPercentLabel.setText(2131951770);
                holder.screenOnRateLabel.setText(2131951779);
                holder.screenOffPercentLabel.setText(2131951770);
                holder.screenOffRateLabel.setText(2131951779);
                b_2.g(activity, 2131099801, holder.totalValue);
                b_2.g(activity, 2131099801, holder.screenOnValue);
                b_2.g(activity, 2131099801, holder.screenOffValue);
                // In charging mode each value's colour depends on the sign of that value.
                holder.totalPercentText.setTextColor(
                        activity.getResources().getColor(totalPercent < 0 ? 2131099821 : 2131099801));
                holder.totalRateText.setTextColor(
                        activity.getResources().getColor(totalRate < 0.0 ? 2131099821 : 2131099801));
                holder.screenOffPercentText.setTextColor(
                        activity.getResources().getColor(screenOffPercent < 0 ? 2131099821 : 2131099801));
                holder.screenOffRateText.setTextColor(
                        activity.getResources().getColor(screenOffRate < 0.0 ? 2131099821 : 2131099801));
                holder.screenOnPercentText.setTextColor(
                        activity.getResources().getColor(screenOnPercent < 0 ? 2131099821 : 2131099801));
                holder.screenOnRateText.setTextColor(
                        activity.getResources().getColor(screenOnRate < 0.0 ? 2131099821 : 2131099801));
                // The top divider is hidden while charging and shown while discharging.
                holder.dividerTop.setVisibility(View.GONE);
            } else {
                holder.totalPercentLabel.setText(2131952468);
                holder.totalRateLabel.setText(2131951844);
                holder.screenOnPercentLabel.setText(2131952468);
                holder.screenOnRateLabel.setText(2131951844);
                holder.screenOffPercentLabel.setText(2131952468);
                holder.screenOffRateLabel.setText(2131951844);
                // In discharging mode every summary and value text takes the same colour, whatever
                // its sign.
                b_2.g(activity, 2131099821, holder.totalValue);
                b_2.g(activity, 2131099821, holder.screenOnValue);
                b_2.g(activity, 2131099821, holder.screenOffValue);
                b_2.g(activity, 2131099821, holder.totalPercentText);
                b_2.g(activity, 2131099821, holder.totalRateText);
                b_2.g(activity, 2131099821, holder.screenOffPercentText);
                b_2.g(activity, 2131099821, holder.screenOffRateText);
                b_2.g(activity, 2131099821, holder.screenOnPercentText);
                b_2.g(activity, 2131099821, holder.screenOnRateText);
                holder.dividerTop.setVisibility(View.VISIBLE);
            }
        }

        // animate true scrolls the panel back to the top, swaps the detail's main part for the
        // session sheet and slides the panel in. It also requests a native ad for it.
        if (animate) {
            // Scrolling to the top first means the panel slides in showing its beginning rather
            // than an earlier scroll position.
            holder.scrollView.smoothScrollTo(0, 0);
            // 12 is the same page number that applyPageContent routes to this method.
            holder.category = 12;
            holder.mainPanel.setVisibility(View.GONE);
            holder.altPanel.setVisibility(View.VISIBLE);

            Animation panelAnim = AnimationUtils.loadAnimation(activity, 2130772055);
            panelAnim.setAnimationListener(new ClearAnimationListener2(holder, 2));
            holder.chartPanel.setVisibility(View.VISIBLE);
            holder.chartPanel.startAnimation(panelAnim);
            // The native ad is requested only on the animated path, so a refresh with animate
            // false does not load another ad.
            holder.loadNativeAd();
        }
    }

    /**
     * Updates the stats panel with the text and icon for the selected page
     * (13, 14 or 15) and the current charging/discharging state.
     *
     * @param showNow true to show the panel after updating it
     */
    public final void updateStatusPanel(boolean showNow) {
        // As in updateChargeDetail, the fields are read once into locals before any text is built.
        BatteryDetailView panel = this.statsPanel;
        int page = this.pageIndex;
        int sign = this.chargeSign;
        String totalSummary = this.totalSummary;
        String screenOnSummary = this.screenOnSummary;
        String screenOffSummary = this.screenOffSummary;
        int totalPercent = this.totalPercent;
        double totalRate = this.totalRate;
        int screenOffPercent = this.screenOffPercent;
        double screenOffRate = this.screenOffRate;
        int screenOnPercent = this.screenOnPercent;
        double screenOnRate = this.screenOnRate;
        long totalDuration = this.totalDuration;
        long activeDuration = this.activeDuration;
        Context ctx = panel.activity;

        if (sign > 0) {
            // Charging mode
            panel.thirdLabel.setText("");
            panel.thirdValue.setText("");
            panel.thirdNote.setText("");
            panel.fourthLabel.setText("");
            panel.fourthValue.setText("");
            panel.fourthNote.setText("");
            panel.firstLabel.setText(ctx.getString(2131951770) + ":");
            panel.secondLabel.setText(ctx.getString(2131951779) + ":");
            panel.secondNote.setText(2131951780);

            // Charging uses "+" unless the value is already negative. For example, 7 gives "+7%"
            // and -2 gives "-2%".
            String totalPercentValue = String.format(Locale.getDefault(),
                    totalPercent < 0 ? "%d%%" : "+%d%%", Integer.valueOf(totalPercent));
            String totalRateValue = String.format(Locale.getDefault(),
                    totalRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h", Double.valueOf(totalRate));
            String screenOffPercentValue = String.format(Locale.getDefault(),
                    screenOffPercent < 0 ? "%d%%" : "+%d%%", Integer.valueOf(screenOffPercent));
            String screenOffRateValue = String.format(Locale.getDefault(),
                    screenOffRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h", Double.valueOf(screenOffRate));
            String screenOnPercentValue = String.format(Locale.getDefault(),
                    screenOnPercent < 0 ? "%d%%" : "+%d%%", Integer.valueOf(screenOnPercent));
            String screenOnRateValue = String.format(Locale.getDefault(),
                    screenOnRate < 0.0 ? "%.1f%% /h" : "+%.1f%% /h", Double.valueOf(screenOnRate));

            // A pageIndex outside 13 to 15 updates only the labels above and leaves the icon,
            // title and values as they were.
            switch (page) {
                case 13:
                    panel.icon.setImageResource(2131231319);
                    panel.titleText.setText(2131951764);
                    panel.valueText.setText(totalSummary);
                    // While charging the headline colour is fixed, and only the two values are
                    // coloured by their own sign.
                    panel.valueText.setTextColor(ContextCompat.getColor(ctx, 2131099801));
                    panel.subtitleText.setText(2131951787);
                    panel.firstValue.setText(totalPercentValue);
                    panel.firstValue.setTextColor(
                            ContextCompat.getColor(ctx, totalPercent < 0 ? 2131099821 : 2131099801));
                    panel.firstNote.setText(2131951776);
                    panel.secondValue.setText(totalRateValue);
                    panel.secondValue.setTextColor(
                            ContextCompat.getColor(ctx, totalRate < 0.0 ? 2131099821 : 2131099801));
                    break;
                case 14:
                    panel.icon.setImageResource(2131231251);
                    panel.titleText.setText(2131952246);
                    panel.valueText.setText(screenOnSummary);
                    panel.valueText.setTextColor(ContextCompat.getColor(ctx, 2131099801));
                    panel.subtitleText.setText(2131951783);
                    panel.firstValue.setText(screenOnPercentValue);
                    panel.firstValue.setTextColor(
                            ContextCompat.getColor(ctx, screenOnPercent < 0 ? 2131099821 : 2131099801));
                    panel.firstNote.setText(2131951778);
                    panel.secondValue.setText(screenOnRateValue);
                    panel.secondValue.setTextColor(
                            ContextCompat.getColor(ctx, screenOnRate < 0.0 ? 2131099821 : 2131099801));
                    break;
                case 15:
                    panel.icon.setImageResource(2131231219);
                    panel.titleText.setText(2131952245);
                    panel.valueText.setText(screenOffSummary);
                    panel.valueText.setTextColor(ContextCompat.getColor(ctx, 2131099801));
                    panel.subtitleText.setText(2131951782);
                    panel.firstValue.setText(screenOffPercentValue);
                    panel.firstValue.setTextColor(
                            ContextCompat.getColor(ctx, screenOffPercent < 0 ? 2131099821 : 2131099801));
                    panel.firstNote.setText(2131951777);
                    panel.secondValue.setText(screenOffRateValue);
                    panel.secondValue.setTextColor(
                            ContextCompat.getColor(ctx, screenOffRate < 0.0 ? 2131099821 : 2131099801));
                    break;
                default:
                    break;
            }
        } else {
            // Discharging mode
            panel.thirdLabel.setText("");
            panel.thirdValue.setText("");
            panel.thirdNote.setText("");
            panel.fourthLabel.setText("");
            panel.fourthValue.setText("");
            panel.fourthNote.setText("");
            panel.firstLabel.setText(ctx.getString(2131952468) + ":");
            panel.secondLabel.setText(ctx.getString(2131951844) + ":");
            panel.secondNote.setText(2131951845);

            // Discharging uses "-" unless the value is already negative. For example, 7 gives
            // "-7%".
            String totalPercentValue = String.format(Locale.getDefault(),
                    totalPercent < 0 ? "%d%%" : "-%d%%", Integer.valueOf(totalPercent));
            String totalRateValue = String.format(Locale.getDefault(),
                    totalRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h", Double.valueOf(totalRate));
            String screenOffPercentValue = String.format(Locale.getDefault(),
                    screenOffPercent < 0 ? "%d%%" : "-%d%%", Integer.valueOf(screenOffPercent));
            String screenOffRateValue = String.format(Locale.getDefault(),
                    screenOffRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h", Double.valueOf(screenOffRate));
            String screenOnPercentValue = String.format(Locale.getDefault(),
                    screenOnPercent < 0 ? "%d%%" : "-%d%%", Integer.valueOf(screenOnPercent));
            String screenOnRateValue = String.format(Locale.getDefault(),
                    screenOnRate < 0.0 ? "%.1f%% /h" : "-%.1f%% /h", Double.valueOf(screenOnRate));

            // The H:MM:SS conversion matches updateChargeDetail. These strings are shown only on
            // page 15.
            int activeSeconds = (int) (activeDuration / 1000L);
            int activeMinutes = activeSeconds / 60;
            String activeTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    Integer.valueOf(activeMinutes / 60), Integer.valueOf(activeMinutes % 60),
                    Integer.valueOf(activeSeconds % 60));

            int inactiveSeconds = (int) ((totalDuration - activeDuration) / 1000L);
            int inactiveMinutes = inactiveSeconds / 60;
            String inactiveTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    Integer.valueOf(inactiveMinutes / 60), Integer.valueOf(inactiveMinutes % 60),
                    Integer.valueOf(inactiveSeconds % 60));

            switch (page) {
                case 13:
                    panel.icon.setImageResource(2131231319);
                    panel.titleText.setText(2131952328);
                    panel.valueText.setText(totalSummary);
                    // In discharging mode every text on the page gets one colour, whatever the
                    // sign of its value.
                    panel.valueText.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.subtitleText.setText(2131951849);
                    panel.firstValue.setText(totalPercentValue);
                    panel.firstValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.firstNote.setText(2131951841);
                    panel.secondValue.setText(totalRateValue);
                    panel.secondValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    break;
                case 14:
                    panel.icon.setImageResource(2131231251);
                    panel.titleText.setText(2131952246);
                    panel.valueText.setText(screenOnSummary);
                    panel.valueText.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.subtitleText.setText(2131951847);
                    panel.firstValue.setText(screenOnPercentValue);
                    panel.firstValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.firstNote.setText(2131951843);
                    panel.secondValue.setText(screenOnRateValue);
                    panel.secondValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    break;
                case 15:
                    panel.icon.setImageResource(2131231219);
                    panel.titleText.setText(2131952245);
                    panel.valueText.setText(screenOffSummary);
                    panel.valueText.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.subtitleText.setText(2131951846);
                    panel.firstValue.setText(screenOffPercentValue);
                    panel.firstValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.firstNote.setText(2131951842);
                    panel.secondValue.setText(screenOffRateValue);
                    panel.secondValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    // Screen-off is the only discharging page that adds the active and inactive
                    // durations as the third and fourth rows.
                    panel.thirdLabel.setText(ctx.getString(2131951828) + ":");
                    panel.thirdValue.setText(activeTime);
                    panel.thirdValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.thirdNote.setText(2131951829);
                    panel.fourthLabel.setText(ctx.getString(2131951934) + ":");
                    panel.fourthValue.setText(inactiveTime);
                    panel.fourthValue.setTextColor(ContextCompat.getColor(ctx, 2131099821));
                    panel.fourthNote.setText(2131951618);
                    break;
                default:
                    break;
            }
        }

        // With showNow false the panel's content is refreshed without changing its visibility.
        if (showNow) {
            panel.showPanel();
        }
    }

    /**
     * Shows the content for the currently selected page.
     */
    public final void applyPageContent() {
        // A pageIndex of -1, its initial value, or any other unlisted value does nothing.
        int page = this.pageIndex;
        switch (page) {
            case 0:
                // The first argument is the text prepared elsewhere for that page, and the page
                // number is passed through as given.
                this.detailViewHolder.showDetail(healthIconText, page, 2131231224, 2131951931, statusColor, 2131951932);
                break;
            case 1:
                this.detailViewHolder.showDetail(bodyText, page, 2131231261, 2131951729, 2131099801, 2131952456);
                break;
            case 2:
                this.detailViewHolder.showDetail(currentDescription, page, 2131231202, 2131952253, 2131099801,
                        2131952254);
                break;
            case 3:
                this.detailViewHolder.showDetail(chargeStatusLabel, page, chargeColor, 2131951726, 2131099801,
                        2131951727);
                break;
            case 4:
                this.detailViewHolder.showDetail(plugLabel, page, timeIcon, 2131951772, 2131099801,
                        2131951786);
                break;
            case 5:
                this.detailViewHolder.showDetail(capacityValue, page, 2131231220, 2131951823, 2131099801,
                        2131951708);
                break;
            case 6:
                // Pages 6, 7, 8, 10 and 11 queue detailRunnable 300 ms later through
                // postDelayedRefresh, which replaces any earlier pending run.
                this.detailViewHolder.showDetail(tempLabel, page, 0, 2131952302, levelColorRes, 2131951728);
                postDelayedRefresh(300L);
                break;
            case 7:
                this.detailViewHolder.showDetail(voltageText, page, 0, 2131952474, 2131099801, 2131951734);
                postDelayedRefresh(300L);
                break;
            case 8:
                this.detailViewHolder.showDetail(thermalLabel, page, 0, 2131951821, thermalColor, 2131951822);
                postDelayedRefresh(300L);
                break;
            case 9:
                this.detailViewHolder.showDetail(currentText, page, 0, 2131951877, currentColor, 2131951878);
                // Page 9 hands the detail holder the live currentHistory list instead of
                // scheduling a delayed refresh.
                this.detailViewHolder.updateHistory(currentHistory);
                break;
            case 10: {
                // The power page title follows the charge direction: positive chargeSign picks the
                // charging title.
                int title = chargeSign > 0 ? 2131951784 : 2131951848;
                this.detailViewHolder.showDetail(powerValue, page, 0, title, powerColor, 2131951757);
                postDelayedRefresh(300L);
                break;
            }
            case 11:
                this.detailViewHolder.showDetail(levelPercentText, page, 0, 2131951718, healthResId, 2131951719);
                postDelayedRefresh(300L);
                break;
            case 12:
                // Passing true scrolls, swaps panels, slides in and loads the native ad.
                updateChargeDetail(true);
                break;
            case 13:
            case 14:
            case 15:
                // Pages 13 to 15 share one method, which picks its content from pageIndex itself.
                updateStatusPanel(true);
                break;
            case 16:
                animManager.showMessage(getString(2131951813));
                break;
            default:
                break;
        }
    }

    /** Returns to the splash screen when allowed, then finishes. */
    public final void exitToSplash() {
        // With canCallBackHome false the splash screen is skipped and the activity only finishes.
        if (canCallBackHome) {
            startActivitySafely(this, new Intent(this, SplashScreenActivity.class));
        }
        // Calls the superclass finish directly.
        super.finish();
    }

    /** Schedules a refresh of the detail page after the given delay. */
    public final void postDelayedRefresh(long delay) {
        // Same cancel-then-post pattern as scheduleRefresh: the handler is created on first use,
        // and a new call replaces any pending detailRunnable.
        Handler handler = detailHandler;
        BatteryMonitorTask runnable = this.detailRunnable;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        } else {
            detailHandler = new Handler();
        }
        detailHandler.postDelayed(runnable, delay);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // animManager may be null, in which case a configuration change does nothing beyond the
        // superclass handling.
        AnimatedPanel panel = animManager;
        if (panel != null) {
            panel.refreshLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(2131558432);

        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, 2131099764));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099764));

        // Starting at 0 means back presses are ignored by handleBackPress until something else
        // sets the mode.
        backActionMode = 0;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras leave canCallBackHome at its default of true.
            canCallBackHome = extras.getBoolean("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        }

        // batteryManager must be set before updateFromBattery runs, because that method reads from
        // it without a null check.
        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // settingsStore is created here because the lines below depend on it: chargeRate and the
        // three persisted flags.
        settingsStore = new ChargingDatabase(getApplicationContext());

        // Only when this screen can return home are app-open ads turned off and the ad SDK
        // initialised, through the shared AppOpenLifecycleManager instance if one exists.
        if (canCallBackHome) {
            AppUtils.setAppOpenAdAllowed(false);
            AppOpenLifecycleManager appOpen = AppOpenLifecycleManager.instance;
            if (appOpen != null) {
                appOpen.initMobileAdsSdk(0L, true);
            }
        }

        fontHelper = new FontManager(this);
        chargeRate = new android.support.v4.media.f(settingsStore);

        useCelsius = settingsStore.getStaticBoolean("KEY_TEMP_UNIT_C");
        isOemRestricted = AppUtils.isOemWithBatteryRestrictions();
        checkOppositeValue = settingsStore.getStaticBoolean("KEY_CHECK_OPPOSITE_VALUE");
        microAmpeUnit = settingsStore.getStaticBoolean("KEY_MICRO_AMPE_UNIT");

        // Premium users get the ad container hidden. loadNative at the end of onCreate still
        // receives the same view.
        View adView = findViewById(2131362197);
        if (adView != null && AppUtils.isPremium(this)) {
            adView.setVisibility(View.GONE);
        }

        detailPanel = findViewById(2131363136);
        lottieView = (LottieAnimationView) findViewById(2131361892);
        titleText = (TextView) findViewById(2131363327);
        animatedPanel = findViewById(2131363135);
        View refreshButton = findViewById(2131362095);
        ClickDispatcher clickableContainer = this.clickDispatcher;
        // The refresh button and the container at 2131361980 share the one dispatcher with all
        // other clickable views.
        refreshButton.setOnClickListener(clickableContainer);
        ((RelativeLayout) findViewById(2131361980)).setOnClickListener(clickableContainer);

        waveProgress = (ProgressWaveView) findViewById(2131362949);
        levelText = (TextView) findViewById(2131363317);
        timeRemainingText = (TextView) findViewById(2131363337);
        (timeLabel = (TextView) findViewById(2131363338)).setSelected(true);
        timeLabelLeft = (TextView) findViewById(2131363390);
        bottomIcon = (ImageView) findViewById(2131362453);
        chargeStatusText = (TextView) findViewById(2131363313);
        chargingCurrentText = (TextView) findViewById(2131363346);
        chargeAmountText = (TextView) findViewById(2131363336);
        warningText = (TextView) findViewById(2131362228);
        healthText = (TextView) findViewById(2131363599);
        statusValueText = (TextView) findViewById(2131363597);
        tempValueText = (TextView) findViewById(2131363339);
        levelChangeText = (TextView) findViewById(2131363344);
        voltageValueText = (TextView) findViewById(2131363343);
        batteryIcon = (ImageView) findViewById(2131362393);

        // Read once here. A value of 0 would make the capacity percentage in updateFromBattery a
        // floating-point division by zero, which gives Infinity or NaN rather than an exception.
        designCapacity = AppUtils.getBatteryCapacity(getApplicationContext());

        View powerBtn = findViewById(2131361987);
        View capacityBtn = findViewById(2131361997);
        View thirdBtn = findViewById(2131361998);
        View fourthBtn = findViewById(2131361995);
        powerBtn.setOnClickListener(clickableContainer);
        capacityBtn.setOnClickListener(clickableContainer);
        thirdBtn.setOnClickListener(clickableContainer);
        fourthBtn.setOnClickListener(clickableContainer);

        capacityTotalText = (TextView) findViewById(2131363547);
        capacityText = (TextView) findViewById(2131363362);
        levelOverText = (TextView) findViewById(2131363328);
        chargerIcon = (ImageView) findViewById(2131362441);
        rateText = (TextView) findViewById(2131363385);
        chargedText = (TextView) findViewById(2131363307);
        healthValueText = (TextView) findViewById(2131363341);
        healthIcon = (ImageView) findViewById(2131362394);
        currentMinText = (TextView) findViewById(2131363407);
        currentMaxText = (TextView) findViewById(2131363410);
        voltageLabelText = (TextView) findViewById(2131363404);
        (capacityArc = (ArcProgress) findViewById(2131361923)).setTypeface(fontHelper.getDefaultTypeface());
        (currentArc = (ArcProgress) findViewById(2131361924)).setTypeface(fontHelper.getDefaultTypeface());
        // The current arc is set to two directions because the current can be negative or
        // positive.
        currentArc.setTwoDirections(true);

        plugStatusText = (TextView) findViewById(2131363383);
        powerText = (TextView) findViewById(2131363384);

        findViewById(2131361986).setOnClickListener(clickableContainer);
        findViewById(2131362004).setOnClickListener(clickableContainer);
        findViewById(2131362000).setOnClickListener(clickableContainer);
        findViewById(2131362001).setOnClickListener(clickableContainer);
        findViewById(2131362028).setOnClickListener(clickableContainer);
        findViewById(2131361982).setOnClickListener(clickableContainer);
        findViewById(2131362123).setOnClickListener(clickableContainer);
        findViewById(2131362124).setOnClickListener(clickableContainer);
        findViewById(2131362029).setOnClickListener(clickableContainer);
        findViewById(2131362063).setOnClickListener(clickableContainer);
        findViewById(2131362027).setOnClickListener(clickableContainer);
        findViewById(2131362130).setOnClickListener(clickableContainer);
        findViewById(2131362114).setOnClickListener(clickableContainer);
        findViewById(2131362113).setOnClickListener(clickableContainer);
        findViewById(2131362112).setOnClickListener(clickableContainer);

        fontHelper.applyRegular((TextView) findViewById(2131363327));
        fontHelper.applyBold((TextView) findViewById(2131363227));
        fontHelper.applyBold((TextView) findViewById(2131363342));
        fontHelper.applyBold((TextView) findViewById(2131363446));
        fontHelper.applyBold((TextView) findViewById(2131363335));
        fontHelper.applyBold((TextView) findViewById(2131363336));
        fontHelper.applyBold((TextView) findViewById(2131363345));
        fontHelper.applyBold((TextView) findViewById(2131363346));
        fontHelper.applyRegular((TextView) findViewById(2131363337));
        fontHelper.applyRegular((TextView) findViewById(2131363338));
        fontHelper.applyRegular((TextView) findViewById(2131363317));
        fontHelper.applyRegular((TextView) findViewById(2131363390));
        fontHelper.applyRegular((TextView) findViewById(2131363312));
        fontHelper.applyBold((TextView) findViewById(2131363313));
        fontHelper.applyBold(warningText);
        fontHelper.applyBold(levelOverText);
        fontHelper.applyBold(rateText);
        fontHelper.applyBold(capacityTotalText);
        fontHelper.applyBold(capacityText);
        fontHelper.applyBold(voltageLabelText);
        fontHelper.applyBold(chargedText);
        fontHelper.applyBold(healthValueText);
        fontHelper.applyRegular(tempValueText);
        fontHelper.applyRegular((TextView) findViewById(2131363363));
        fontHelper.applyRegular((TextView) findViewById(2131363329));
        fontHelper.applyRegular((TextView) findViewById(2131363386));
        fontHelper.applyRegular((TextView) findViewById(2131363401));
        fontHelper.applyRegular((TextView) findViewById(2131363340));
        fontHelper.applyRegular((TextView) findViewById(2131363306));
        fontHelper.applyRegular((TextView) findViewById(2131363343));
        fontHelper.applyRegular((TextView) findViewById(2131363344));
        fontHelper.applyRegular((TextView) findViewById(2131363596));
        fontHelper.applyRegular((TextView) findViewById(2131363597));
        fontHelper.applyRegular((TextView) findViewById(2131363598));
        fontHelper.applyRegular((TextView) findViewById(2131363599));
        fontHelper.applyRegular((TextView) findViewById(2131363405));
        fontHelper.applyRegular((TextView) findViewById(2131363408));
        fontHelper.applyBold((TextView) findViewById(2131363407));
        fontHelper.applyRegular((TextView) findViewById(2131363406));
        fontHelper.applyBold((TextView) findViewById(2131363410));
        fontHelper.applyRegular((TextView) findViewById(2131363409));
        fontHelper.applyRegular((TextView) findViewById(2131363383));
        fontHelper.applyBold((TextView) findViewById(2131363384));
        fontHelper.applyRegular((TextView) findViewById(2131363687));

        // Plays the Lottie animation in software render mode with image assets taken from the
        // power_clean folder.
        lottieView.setImageAssetsFolder("power_clean");
        lottieView.setRenderMode(RenderMode.SOFTWARE);
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        LottieAnimationView animationView = lottieView;
        // The listener is attached after playAnimation. Per the comment in updateCurrentChart, it
        // is what puts the current and temperature plots into their charts.
        ChargingAnimatorListener animatorListener = new ChargingAnimatorListener(this, 2);
        animationView.addAnimatorListener(animatorListener);

        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 4));

        AdmobInterHelper.getInstance().loadNative(1, this, "BatteryMonitorActivity", null, null,
                findViewById(2131362197), 0, null);
    }

    /** Clean up handlers and free resources when the activity is destroyed. */
    @Override
    public final void onDestroy() {
        // Each handler has its pending runnable removed and is then set to null, so no queued task
        // runs against the destroyed activity.
        Handler handler = updateHandler;
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
        }
        updateHandler = null;
        Handler delayed = delayedHandler;
        if (delayed != null) {
            delayed.removeCallbacks(delayedRunnable);
        }
        delayedHandler = null;
        Handler detail = detailHandler;
        if (detail != null) {
            detail.removeCallbacks(detailRunnable);
        }
        detailHandler = null;
        Handler task = chargeHandler;
        if (task != null) {
            task.removeCallbacks(chargeUpdateRunnable);
        }
        chargeHandler = null;
        Handler stats = textHandler;
        if (stats != null) {
            stats.removeCallbacks(statsTask);
        }
        textHandler = null;
        Handler load = chartHandler;
        if (load != null) {
            load.removeCallbacks(chartRefreshTask);
        }
        chartHandler = null;

        AnimatedPanel panel = animManager;
        if (panel != null) {
            // Also stops the charging screen's timer and hide runnables if that screen exists.
            ChargingScreen screen = panel.chargingScreen;
            if (screen != null) {
                Handler tickHandler = screen.timerHandler;
                if (tickHandler != null) {
                    tickHandler.removeCallbacks(screen.tickRunnable);
                }
                screen.timerHandler = null;
                Handler confettiHandler = screen.animHandler;
                if (confettiHandler != null) {
                    confettiHandler.removeCallbacks(screen.hideRunnable);
                }
                screen.animHandler = null;
            }
        }

        // Only the voltage and temperature lists are cleared here; currentSamples and
        // currentHistory keep their contents.
        voltageHistory.clear();
        tempSamples.clear();
        super.onDestroy();
        // Runtime.gc only suggests a collection to the VM. It does not force one.
        Runtime.getRuntime().gc();
    }

    /** Called when activity becomes visible; load stored history. */
    @Override
    public final void onStart() {
        super.onStart();
        // loadHistory appends to the sample lists without clearing them first, and registers
        // batteryReceiver each time it runs.
        if (isHistoryLoaded) {
            loadHistory();
        }
    }

    /** Called when activity leaves the foreground. */
    @Override
    public final void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver isn't
            // registered, for example when onStart skipped loadHistory. The catch absorbs that.
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }
    }

    /** Updates the remaining charge/discharge time text. */
    public final void updateTimeRemaining() {
        if (isPaused) {
            return;
        }

        // Status 5 means the battery is full
        if (batteryStatus == 5) {
            timeRemainingText.setText(2131951913);
            timeLabel.setVisibility(View.INVISIBLE);
        } else {
            timeLabel.setVisibility(View.VISIBLE);
            // Only timeDirty and needsRefresh are cleared here. needsTimeUpdate stays as it is,
            // so while it is true the estimate is recomputed on every call.
            if (timeDirty || needsTimeUpdate || needsRefresh) {
                timeDirty = false;
                needsRefresh = false;

                // The returned value is treated as milliseconds. For example, 5400000 gives hours
                // 1 and minutes 30.
                long remainingMs = chargeRate.c(startLevel, ChartStyle.batteryCapacity, chargeTimeRemaining,
                        chargeSign, batteryStatus);
                long hours = remainingMs / 3600000L;
                long minutes = remainingMs % 3600000L / 60000L;

                // Only estimates over 24 hours switch to days and hours. For example, 30 hours
                // shows 1 day and 6 hours, while exactly 24 hours still uses the hours-and-minutes
                // format.
                if (hours > 24L) {
                    // More than a day: show days and hours
                    timeRemainingText.setText(String.format(Locale.getDefault(), getString(2131951827),
                            Long.valueOf(hours / 24L), Long.valueOf(hours % 24L)));
                } else {
                    timeRemainingText.setText(String.format(Locale.getDefault(), getString(2131951939),
                            Long.valueOf(hours), Long.valueOf(minutes)));
                }
            }
        }
    }

    /**
     * Builds a styled LineDataSet with the default fill.
     */
    public final LineDataSet createCurrentDataSet(ArrayList entries) {
        // HORIZONTAL_BEZIER draws a smoothed curve. Circles and value labels are turned off, so
        // only the line and the fixed fill drawable show.
        LineDataSet set = new LineDataSet(entries, "Battery Info");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int lineColor = ChartStyle.lineColor;
        set.setColor(lineColor);
        set.setCircleColor(lineColor);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setLineWidth(1.5F);
        set.setFormLineWidth(1.5F);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setFillDrawable(ContextCompat.getDrawable(this, 2131231166));
        return set;
    }

    /**
     * Builds the LineDataSet for the current chart; the fill depends on whether
     * the recent current samples are negative, positive or both.
     */
    public final LineDataSet createTempDataSet(ArrayList entries) {
        LineDataSet set = new LineDataSet(entries, "Battery Info");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int lineColor = ChartStyle.lineColor;
        set.setColor(lineColor);
        set.setCircleColor(lineColor);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setLineWidth(1.5F);
        set.setFormLineWidth(1.5F);
        set.setDrawValues(false);
        set.setDrawFilled(true);

        // Scans the newest 30 samples, or fewer if the list is shorter. Zero readings are skipped,
        // and a missing side stays 0.
        ArrayList samples = currentSamples;
        int window = Math.min(samples.size(), 30);
        long minCurrent = 0L;
        long maxCurrent = 0L;
        for (int i = samples.size() - window; i < samples.size(); i++) {
            long sample = (Long) samples.get(i);
            if (sample < 0L) {
                // minCurrent starts at 0, so the first negative sample is always taken and later
                // ones only if lower. For example, [-200, 0, 350, -50] gives min -200 and max 350.
                if (minCurrent == 0L || sample < minCurrent) {
                    minCurrent = sample;
                }
            } else if (sample > 0L && sample > maxCurrent) {
                maxCurrent = sample;
            }
        }
        long[] minMax = {minCurrent, maxCurrent};
        // This overwrites the array that updateCurrentChart builds with getMinMaxLong, using the
        // non-zero rule from the loop above.
        currentMinMax = minMax;

        long min = minMax[0];
        // Picks one of four fills: both signs present, only negative, only positive, or all zero
        // or empty.
        set.setFillDrawable(min < 0L && minMax[1] > 0L ? ContextCompat.getDrawable(this, 2131231167)
                : min < 0L ? ContextCompat.getDrawable(this, 2131231168)
                : minMax[1] > 0L ? ContextCompat.getDrawable(this, 2131231169)
                : ContextCompat.getDrawable(this, 2131231170));
        return set;
    }

    /**
     * Handles back press when no panel is open: exits to the splash screen or
     * finishes (mode 2), or shows the exit dialog (mode 1).
     */
    public final void handleBackPress(boolean callbackToSplash) {
        // The checks short-circuit from left to right. If hidePanel returns true, hideIfShown is
        // never called and the press ends there, so the exit action runs only when neither panel
        // reports true.
        if (!isPermissionPending && backActionMode != 0 && !statsPanel.hidePanel()
                && !detailViewHolder.hideIfShown()) {
            int mode = backActionMode;
            // Mode 2 leaves the screen: through exitToSplash when callbackToSplash is true,
            // otherwise by finishing directly.
            if (mode == 2) {
                if (callbackToSplash) {
                    exitToSplash();
                } else {
                    super.finish();
                }
            } else if (mode == 1) {
                chargeRecorder.showOverlayDialog();
            }
        }
    }

    /**
     * Selects the page to show; without premium an interstitial is shown first.
     */
    public final void selectPage(int pageIndex) {
        // pageIndex is stored before any ad is shown, so it is already set when the page
        // content is applied later.
        this.pageIndex = pageIndex;
        if (AppUtils.isPremium(this)) {
            applyPageContent();
        } else {
            // Blocks back handling until something clears this flag. The interstitial callback
            // receives this activity.
            isPermissionPending = true;
            AdmobInterHelper.getInstance().showInterstitial(new BatteryMonitorCallback(this));
        }
    }

    /**
     * Hides the animated panel with a fade animation.
     */
    public final void hideAnimatedPanel() {
        // Sets the view to GONE and then starts the fade. The listener is built with this activity
        // and index 1.
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), 2130771991);
        fadeOut.setAnimationListener(new ChargingAnimationListener(this, 1));
        animatedPanel.setVisibility(View.GONE);
        animatedPanel.startAnimation(fadeOut);
    }

    /**
     * Loads the stored live history, fills the sample lists (padding to at least
     * 60 entries) and registers the battery receivers.
     */
    public final void loadHistory() {
        ChargingDatabase store = this.settingsStore;
        ArrayList<SampleRecord> records = new ArrayList<>();
        try {
            // The table is read in the order the query returns it. Columns are looked up by name
            // on every row.
            Cursor cursor = store.db.rawQuery("SELECT * FROM LIVE_HISTORY_TABLE", null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws if a column is missing. The inner catch
                        // keeps the rows read up to that point and still closes the cursor.
                        float tempAvg = cursor.getFloat(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_TEMP"));
                        float voltageLevel = cursor.getFloat(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_VOLT"));
                        long current = cursor.getLong(cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_CURRENT"));
                        // The average is read with getInt and widened to long, so values outside
                        // the int range cannot be represented.
                        long currentAverage = cursor.getInt(
                                cursor.getColumnIndexOrThrow("COLUMN_LIVE_HISTORY_CURRENT_AVG"));
                        records.add(new SampleRecord(tempAvg, current, voltageLevel, currentAverage));
                    } while (cursor.moveToNext());
                }
            } catch (Exception ignored) {
            }
            // If rawQuery itself throws, the outer catch skips this close and records stays empty.
            cursor.close();
        } catch (Exception ignored) {
        }

        // The lists are padded to 60 using copies of the first stored row, or zeros when there is
        // none. For example, 25 rows give 35 copies of row 0 followed by the 25 rows; 0 rows give
        // 60 zeros.
        if (records.size() < 60) {
            int start = records.size();
            for (int i = start; i < 60; i++) {
                tempSamples.add(Float.valueOf(start == 0 ? 0.0F : records.get(0).temperature));
                voltageHistory.add(Float.valueOf(start == 0 ? 0.0F : records.get(0).voltage));
                currentSamples.add(Long.valueOf(start == 0 ? 0L : records.get(0).current));
                // currentHistory is seeded from the stored average column, while updateFromBattery
                // later appends currentNow readings.
                currentHistory.add(Long.valueOf(start == 0 ? 0L : records.get(0).currentAverage));
            }
        }

        // Rows are appended after the padding, so the newest stored row ends up at the end, where
        // the 30-sample chart windows read from.
        for (SampleRecord record : records) {
            tempSamples.add(Float.valueOf(record.temperature));
            voltageHistory.add(Float.valueOf(record.voltage));
            currentSamples.add(Long.valueOf(record.current));
            currentHistory.add(Long.valueOf(record.currentAverage));
        }

        // This runs after the padding, so the first reading follows the padded samples.
        updateFromBattery(true);

        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        ChargingReceiver receiver = this.batteryReceiver;
        // Registering for the sticky battery-changed broadcast delivers its current value to the
        // receiver right after registration, as well as on later changes.
        registerReceiver(receiver, batteryFilter);

        // Android 13 (TIRAMISU) and later take a separate registration path for the custom action;
        // older versions register it the same way as the battery filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.android.gms.common.a.t(this, receiver, new IntentFilter("CA_UPDATE_TIME_COUNT_CHARGING"));
        } else {
            registerReceiver(receiver, new IntentFilter("CA_UPDATE_TIME_COUNT_CHARGING"));
        }
    }

    /**
     * Computes statistics of the stored battery history and passes them to the
     * hosted fragments and the detail view holder.
     */
    public final void updateChartsFromHistory() {
        try {
            ChargingDatabase store = this.settingsStore;
            int chartColor = ChartStyle.lineColor;
            // Day 0 is today. The other two days are selected by ChartStyle constants.
            ArrayList todayData = store.getBatteryHistory(0);
            ArrayList yesterdayData = this.settingsStore.getBatteryHistory(ChartStyle.DAY_YESTERDAY);
            ArrayList dayBeforeData = this.settingsStore.getBatteryHistory(ChartStyle.DAY_BEFORE_YESTERDAY);

            // A day with fewer than two records is emptied, so its statistics are computed from an
            // empty list.
            if (yesterdayData.size() < 2) {
                yesterdayData.clear();
            }
            if (dayBeforeData.size() < 2) {
                dayBeforeData.clear();
            }

            float[] todayStats = AppUtils.computeStats(todayData);
            float[] yesterdayStats = AppUtils.computeStats(yesterdayData);
            float[] dayBeforeStats = AppUtils.computeStats(dayBeforeData);

            // Pairs of the six statistics are merged across the three days: even indexes through
            // minNonZero and odd indexes through maxOfThree.
            float summary0 = AppUtils.minNonZero(todayStats[0], yesterdayStats[0], dayBeforeStats[0]);
            float summary1 = AppUtils.maxOfThree(todayStats[1], yesterdayStats[1], dayBeforeStats[1]);
            float summary2 = AppUtils.minNonZero(todayStats[2], yesterdayStats[2], dayBeforeStats[2]);
            float summary3 = AppUtils.maxOfThree(todayStats[3], yesterdayStats[3], dayBeforeStats[3]);
            float summary4 = AppUtils.minNonZero(todayStats[4], yesterdayStats[4], dayBeforeStats[4]);
            float summary5 = AppUtils.maxOfThree(todayStats[5], yesterdayStats[5], dayBeforeStats[5]);

            // Every attached fragment that implements BatteryValuesCallback receives the merged
            // values together with the three raw day lists.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BatteryValuesCallback) {
                    ((BatteryValuesCallback) fragment).onBatteryUpdate(this.useCelsius, summary0, summary1, summary2,
                            summary3, summary4, summary5, todayData, yesterdayData, dayBeforeData);
                }
            }

            float[] todayAverages = AppUtils.computeAverages(todayData);
            float[] yesterdayAverages = AppUtils.computeAverages(yesterdayData);
            float[] dayBeforeAverages = AppUtils.computeAverages(dayBeforeData);

            BatteryInfoDetailPresenter holder = this.detailViewHolder;
            // The holder may not exist yet. In that case only the fragments are updated.
            if (holder != null) {
                boolean celsius = this.useCelsius;
                holder.todayStats = todayStats;
                holder.yesterdayStats = yesterdayStats;
                holder.dayBeforeStats = dayBeforeStats;
                holder.todayAverages = todayAverages;
                holder.yesterdayAverages = yesterdayAverages;
                holder.dayBeforeAverages = dayBeforeAverages;
                holder.useCelsius = celsius;

                int page = holder.pendingPage;
                // holder.pendingPage chooses which history fills the value texts: 0 the day before
                // yesterday, 1 yesterday, 2 today. Any other value only stores the arrays.
                if (page == 0) {
                    holder.updateValueTexts(dayBeforeStats, dayBeforeAverages);
                } else if (page == 1) {
                    holder.updateValueTexts(yesterdayStats, yesterdayAverages);
                } else if (page == 2) {
                    holder.updateValueTexts(todayStats, todayAverages);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the current battery values and, if requested and the current changed,
     * records a new sample and refreshes the capacity, current and power views.
     *
     * @param addToHistory true to append a new sample when the current changed
     */
    public final void updateFromBattery(boolean addToHistory) {
        // getIntProperty returns an int, so the division truncates. For example, 3123456 becomes
        // 3123.
        chargeCounter = batteryManager.getIntProperty(1) / 1000;
        currentAverage = batteryManager.getIntProperty(3);
        // now keeps the raw reading from before the micro-ampere scaling below, and the threshold
        // test uses that raw value.
        long now = currentNow = batteryManager.getIntProperty(2);
        boolean micro = microAmpeUnit;
        ArrayList history = currentHistory;

        // Values above 30000 mean the device reports micro-amperes
        if (!micro && Math.abs(now) > 30000L) {
            microAmpeUnit = true;
            tempSamples.clear();
            voltageHistory.clear();
            currentSamples.clear();
            history.clear();
        }

        if (microAmpeUnit) {
            // Integer division truncates toward zero. For example, -1999 becomes -1.
            currentAverage /= 1000L;
            currentNow /= 1000L;
        }

        // Estimate the charge counter from design capacity and level if not reported
        if (chargeCounter <= 0L) {
            // Example: a design capacity of 4000 mAh at startLevel 55 gives 4000 × 55 / 100 =
            // 2200 mAh. startLevel is whatever the last update stored, so before the first
            // battery broadcast this uses 0 and gives 0.
            chargeCounter = (long) ((float) (designCapacity * startLevel) / 100.0F);
        }

        if (isOemRestricted) {
            // Positive current while not charging means the device reports inverted values
            if (!checkOppositeValue && previousChargeSign == 0 && this.chargeSign == 0 && currentNow > 0L) {
                if (oppositeCount > 5) {
                    checkOppositeValue = true;
                    settingsStore.setStaticBoolean("KEY_CHECK_OPPOSITE_VALUE", true);
                }
                oppositeCount++;
            }
            int sign = this.chargeSign;
            if (sign > 0) {
                oppositeCount = 0;
            }
            if (checkOppositeValue) {
                // Negation happens in the same call that sets the flag, so from that reading on
                // both current values are flipped.
                currentNow = -currentNow;
                currentAverage = -currentAverage;
            }
            // This records the sign that was read at the start of this block, ready for the next
            // call's two-in-a-row test.
            previousChargeSign = sign;
        }

        // Implausible average current: use the mean of the last 10 recorded samples
        if (Math.abs(currentAverage) > 30000L) {
            int size = history.size();
            int window = Math.min(size, 10);
            long average;
            if (window == 0) {
                average = 0L;
            } else {
                // The sum is kept as an int and the mean uses integer division. For example, last
                // values of 100, 200 and 300 give 200. With fewer than 10 samples all are used,
                // and an empty list gives 0.
                int sum = 0;
                for (int i = size - window; i < size; i++) {
                    sum = (int) ((Long) history.get(i) + sum);
                }
                average = sum / window;
            }
            currentAverage = average;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // computeChargeTimeRemaining returns -1 when no estimate is available. Before Android
            // P the previous value stays.
            chargeTimeRemaining = batteryManager.computeChargeTimeRemaining();
        }

        try {
            // An empty history (loadHistory pads it, the micro-ampere switch above empties it)
            // takes the reading as its first sample. A reading equal to the last recorded one
            // adds no sample and leaves every view below unchanged.
            if (addToHistory && (history.isEmpty() || currentNow != ((Long) history.get(history.size() - 1)).longValue())) {
                history.add(Long.valueOf(currentNow));

                // The unit string is appended to the format pattern before formatting. For
                // example, a chargeCounter of 2200 gives "2200" followed by that unit.
                String chargedMAhText = String.format(Locale.getDefault(), "%d" + getString(2131951758),
                        Long.valueOf(chargeCounter));
                String capacityMAhText = String.format(Locale.getDefault(), "%d" + getString(2131951758),
                        Integer.valueOf((int) designCapacity));
                this.capacityValue = chargedMAhText + " / " + capacityMAhText;

                // Division is done in double and then scaled to a percentage. For example, 2200 of
                // 4000 mAh gives 55.0.
                float levelPercent = (float) (chargeCounter / designCapacity) * 100.0F;

                // The range covers the whole currentHistory, including the padding and the value
                // just appended.
                long[] minMax = AppUtils.getMinMaxLong(history);
                float bucketMax = AppUtils.roundToBucket(Math.max(Math.abs(minMax[0]), minMax[1]));
                // Scales the reading to ±50 against the larger of the rounded range and 1000 mA.
                // For example, 500 mA with a bound of 1500 gives 16.7, and -1000 with the 1000
                // floor gives -50.
                float currentAngle = currentNow / Math.max(bucketMax, 1000.0F) * 50.0F;

                this.currentText = String.format(Locale.getDefault(), "%dmA", Long.valueOf(currentNow));
                if (currentNow < 0L) {
                    this.currentColor = 2131099856;
                } else {
                    this.currentColor = 2131099801;
                }

                // Voltage above 100 is in millivolts
                float volt = this.voltageLevel;
                // Uses currentAverage rather than currentNow. For example, 4200 mV becomes 4.2 V,
                // which times 1500 mA divided by 1000 gives "6.3 W".
                float wattage = (volt > 100.0F ? volt / 1000.0F : volt) * currentAverage / 1000.0F;
                this.powerValue = String.format(Locale.getDefault(), "%.1f W", Float.valueOf(wattage));
                if (wattage < 0.0F) {
                    powerColor = 2131099856;
                } else {
                    powerColor = 2131099801;
                }

                chargedText.setText(chargedMAhText);
                capacityTotalText.setText(capacityMAhText);
                capacityArc.setProgress(levelPercent);
                // While the capacity page is open, its subtitle follows each new reading.
                if (this.pageIndex == 5) {
                    BatteryInfoDetailPresenter holder = this.detailViewHolder;
                    String capacity = this.capacityValue;
                    holder.subtitleText.setText(capacity);
                }

                currentMinText.setText(String.format(Locale.getDefault(), "%dmA", Long.valueOf(minMax[0])));
                currentMaxText.setText(String.format(Locale.getDefault(), "%dmA", Long.valueOf(minMax[1])));

                currentArc.setRealValueMax(Math.max(bucketMax, 1000.0F));
                currentArc.setProgress(currentAngle);
                // While the current page is open, both the subtitle and its history view are
                // refreshed.
                if (this.pageIndex == 9) {
                    BatteryInfoDetailPresenter holder = this.detailViewHolder;
                    String current = this.currentText;
                    holder.applySubtitle(this.currentColor, current);
                    this.detailViewHolder.updateHistory(history);
                }

                powerText.setTextColor(ContextCompat.getColor(this, powerColor));
                powerText.setText(this.powerValue);
                // While the power page is open, its subtitle and colour follow the new wattage.
                if (this.pageIndex == 10) {
                    BatteryInfoDetailPresenter holder = this.detailViewHolder;
                    String power = this.powerValue;
                    holder.applySubtitle(powerColor, power);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // A fixed trace line is logged through the imported Logger before every launch, including
        // when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent only logs and returns. Any other intent goes straight to startActivity, so
        // an unhandled action throws to the caller.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
