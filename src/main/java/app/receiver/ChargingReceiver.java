/*
 * Routes Android broadcasts to one of several owners and writes the results straight into that
 * owner's fields and views. The constructor pairs an owner object with an integer kind. onReceive
 * switches on that kind and casts the owner to the matching type. Kind 0 forwards network changes
 * to a handler, and kind 1 submits an executor task. Kind 2 redraws the battery monitor screen
 * through updateBatteryUi, kinds 3 to 6 update particular activities, and any other kind drives
 * the charging service's alarms, notifications and screen tracking. The owner's views and sample
 * lists must be ready before the receiver is registered, and a kind paired with the wrong owner
 * type fails with ClassCastException at the cast.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.safedk.android.utils.Logger;

import app.charging.ChargingScreen;
import app.executor.ExecutorHolder;
import app.executor.ExecutorTask;
import app.helpers.AppUtils;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityAnimChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One receiver class serves every owner, so each registration chooses its behaviour only through
 * the kind passed in.
 */
public final class ChargingReceiver extends BroadcastReceiver {
    /**
     * The owner that receives the updates, kept as Object and cast to a concrete type inside each
     * branch of onReceive.
     */
    public final Object target;
    /**
     * Selects the branch in onReceive: 0 to 6 each have their own case, and any other value falls
     * through to the charging service branch.
     */
    public final int kind;

    /**
     * General constructor; the caller must pair kind with an owner of the type that kind's branch
     * casts to.
     */
    public ChargingReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for the network branch: kind is fixed at 0, so onReceive treats target as a
     * NetworkMonitor.
     */
    public ChargingReceiver(NetworkMonitor networkMonitor) {
        kind = 0;
        this.target = networkMonitor;
    }

    /**
     * Copies the battery extras into BatteryMonitorActivity fields, then pushes them to the main
     * views, to the detail page for the current pageIndex, and to three line charts. A
     * BATTERY_CHANGED broadcast does all of this, while CA_UPDATE_TIME_COUNT_CHARGING only
     * reschedules the refresh. Any other action, or a missing context, extras bundle or action,
     * returns with nothing changed.
     */
    private final void updateBatteryUi(Context context, Intent intent) {
        if (context != null) {
            BatteryMonitorActivity activity = (BatteryMonitorActivity) this.target;
            // getExtras() being null means no extras bundle came with the broadcast, so nothing is
            // read or drawn.
            if (activity.getApplicationContext() != null && intent.getExtras() != null && intent.getAction() != null) {
                if (!intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                    if (intent.getAction().equals("CA_UPDATE_TIME_COUNT_CHARGING")) {
                        BatteryMonitorActivity.scheduleRefresh(activity);
                        return;
                    }
                    return;
                }
                // EXTRA_PLUGGED falls back to -1 when absent; 0 means running on battery and any
                // positive value is a plug source.
                activity.chargeSign = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                activity.startLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // Temperature arrives in tenths of a degree Celsius, so 312 becomes 31.2.
                activity.tempAvg = ((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
                activity.voltageLevel = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                activity.lastAppliedIndex = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                activity.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                activity.bodyText = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
                // lastLevel keeps the plug value from the previous broadcast. Only a change in
                // plug source sets needsTimeUpdate and needsRefresh, so the plug-dependent labels
                // below are rebuilt once per change rather than on every broadcast.
                if (activity.lastLevel == activity.chargeSign) {
                    activity.needsTimeUpdate = false;
                } else {
                    activity.needsTimeUpdate = true;
                    activity.needsRefresh = true;
                    activity.lastLevel = activity.chargeSign;
                }
                // lastStatus holds the previous level; a change in level marks the time estimate
                // dirty.
                if (activity.lastStatus != activity.startLevel) {
                    activity.timeDirty = true;
                    activity.lastStatus = activity.startLevel;
                }
                // Fields must be filled before updateFromBattery runs; the refresh is scheduled
                // immediately and also posted again after 500 ms.
                activity.updateFromBattery(false);
                BatteryMonitorActivity.scheduleRefresh(activity);
                activity.postDelayedRefresh(500);
                activity.levelText.setText(String.format(Locale.getDefault(), activity.getString(R.string.battery_level_format), activity.startLevel));
                // Plain percent string reused by the detail page, e.g. level 57 gives "57%".
                activity.levelPercentText = String.format(Locale.getDefault(), "%d%%", activity.startLevel);
                activity.waveProgress.setProgress(activity.startLevel);
                // The low colour applies at 20 percent and below, so 20 shows battery_low and 21
                // shows noPoint.
                if (activity.startLevel <= 20) {
                    activity.healthResId = R.color.battery_low;
                    activity.waveProgress.setWaveColor(ContextCompat.getColor(activity, activity.healthResId));
                } else {
                    activity.healthResId = R.color.noPoint;
                    activity.waveProgress.setWaveColor(ContextCompat.getColor(activity, activity.healthResId));
                }
                // pageIndex names the detail page currently open, and only that page's holder is
                // updated. The pages are 11 level, 0 health, 7 voltage, 6 temperature, 10 power
                // label, 4 plug source, 3 status and 8 current.
                if (activity.pageIndex == 11) {
                    activity.detailViewHolder.applySubtitle(activity.healthResId, activity.levelPercentText);
                }
                // There is no default case, so a health code outside these seven keeps the text
                // and colour set by an earlier broadcast.
                switch (activity.lastAppliedIndex) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        activity.healthIconText = activity.getString(R.string.battery_health_unknown);
                        activity.statusColor = R.color.green;
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        activity.healthIconText = activity.getString(R.string.battery_health_good);
                        activity.statusColor = R.color.green;
                        break;
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        activity.healthIconText = activity.getString(R.string.battery_health_cold);
                        activity.statusColor = R.color.green;
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        activity.healthIconText = activity.getString(R.string.battery_health_dead);
                        activity.statusColor = R.color.orange;
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        activity.healthIconText = activity.getString(R.string.battery_health_over_heat);
                        activity.statusColor = R.color.orange;
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        activity.healthIconText = activity.getString(R.string.battery_health_over_voltage);
                        activity.statusColor = R.color.orange;
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        activity.healthIconText = activity.getString(R.string.battery_health_failure);
                        activity.statusColor = R.color.orange;
                        break;
                }
                activity.chargeStatusText.setText(activity.healthIconText);
                activity.chargeStatusText.setTextColor(ContextCompat.getColor(activity, activity.statusColor));
                if (activity.pageIndex == 0) {
                    activity.detailViewHolder.applySubtitle(activity.statusColor, activity.healthIconText);
                }
                // Readings above 100 are treated as millivolts and divided by 1000; readings of
                // 100 or less are shown as given.
                float voltageValue = activity.voltageLevel;
                if (activity.voltageLevel > 100) {
                    voltageValue = activity.voltageLevel / 1000;
                }
                activity.voltageText = String.format(Locale.getDefault(), "%.1f" + activity.getString(R.string.battery_voltage), voltageValue);
                activity.chargingCurrentText.setText(activity.voltageText);
                if (activity.pageIndex == 7) {
                    activity.detailViewHolder.subtitleText.setText(activity.voltageText);
                }

                // Temperature bands: below 45 is green, 45 up to but not including 55 is yellow,
                // and 55 or more is red; 50.0 shows yellow.
                if (activity.tempAvg < 45) {
                    activity.levelColorRes = R.color.green;
                } else if (activity.tempAvg < 55) {
                    activity.levelColorRes = R.color.yellow;
                } else {
                    activity.levelColorRes = R.color.red;
                }
                // useCelsius picks the format string; the Fahrenheit path converts through
                // AppUtils before formatting.
                if (activity.useCelsius) {
                    activity.tempLabel = String.format(Locale.getDefault(), activity.getString(R.string.temperature_celsius), activity.tempAvg);
                } else {
                    float fTemp = AppUtils.celsiusToFahrenheit(activity.tempAvg);
                    activity.tempLabel = String.format(Locale.getDefault(), activity.getString(R.string.temperature_fahrenheit), fTemp);
                }
                activity.chargeAmountText.setText(activity.tempLabel);
                activity.chargeAmountText.setTextColor(ContextCompat.getColor(activity, activity.levelColorRes));

                if (activity.pageIndex == 6) {
                    activity.detailViewHolder.applySubtitle(activity.levelColorRes, activity.tempLabel);
                }

                // Runs only when the plug source changed; a positive chargeSign shows and animates
                // the charging icon and switches the labels to charging wording.
                if (activity.needsTimeUpdate) {
                    if (activity.chargeSign > 0) {
                        activity.healthIcon.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_up);
                        activity.healthIcon.startAnimation(animation);
                        activity.timeLabel.setText(R.string.charging_time);
                        activity.timeLabelLeft.setText(R.string.charging_power);
                        if (activity.pageIndex == 10) {
                            activity.detailViewHolder.labelText.setText(R.string.charging_power);
                        }
                    } else {
                        // The animation is cleared before hiding so the icon does not keep
                        // animating while gone.
                        activity.healthIcon.clearAnimation();
                        activity.healthIcon.setVisibility(View.GONE);
                        activity.timeLabel.setText(R.string.discharging_time);
                        activity.timeLabelLeft.setText(R.string.discharging_power);
                        if (activity.pageIndex == 10) {
                            activity.detailViewHolder.labelText.setText(R.string.discharging_power);
                        }
                    }
                }

                // Maps the plug code to a label and icon. A code with no case, such as -1 when the
                // extra is missing, leaves plugLabel and timeIcon as they were.
                if (activity.needsTimeUpdate) {
                    switch (activity.chargeSign) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            String acStatus = "(" + activity.getString(R.string.ac_charging) + ")";
                            activity.plugStatusText.setText(acStatus);
                            activity.plugStatusText.setVisibility(View.VISIBLE);
                            activity.plugLabel = activity.getString(R.string.ac);
                            activity.timeIcon = R.drawable.ic_action_unplug;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            String usbStatus = "(" + activity.getString(R.string.pc_charging) + ")";
                            activity.plugStatusText.setText(usbStatus);
                            activity.plugStatusText.setVisibility(View.VISIBLE);
                            activity.plugLabel = activity.getString(R.string.usb);
                            activity.timeIcon = R.drawable.ic_action_usb;
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            String wiStatus = "(" + activity.getString(R.string.wireless) + ")";
                            activity.plugStatusText.setText(wiStatus);
                            activity.plugStatusText.setVisibility(View.VISIBLE);
                            activity.plugLabel = activity.getString(R.string.wireless);
                            activity.timeIcon = R.drawable.ic_battery_wireless;
                            break;
                        case 8: // dock
                            String dockStatus = "(" + activity.getString(R.string.dock) + ")";
                            activity.plugStatusText.setText(dockStatus);
                            activity.plugStatusText.setVisibility(View.VISIBLE);
                            activity.plugLabel = activity.getString(R.string.dock);
                            activity.timeIcon = R.drawable.ic_dock;
                            break;
                        case 0:
                            activity.plugStatusText.setVisibility(View.INVISIBLE);
                            activity.plugLabel = activity.getString(R.string.battery);
                            activity.timeIcon = R.drawable.ic_battery;
                            break;
                    }
                }
                // These are written on every broadcast, using the label and icon chosen at the
                // last plug change.
                activity.rateText.setText(activity.plugLabel);
                activity.bottomIcon.setImageResource(activity.timeIcon);
                if (activity.pageIndex == 4) {
                    activity.detailViewHolder.iconImage.setImageResource(activity.timeIcon);
                    activity.detailViewHolder.subtitleText.setText(activity.plugLabel);
                }

                // Unlike the health switch, this one has a default, so any unrecognised status
                // code shows the neutral border and the unknown label.
                switch (activity.batteryStatus) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        activity.chargeStatusLabel = activity.getString(R.string.charging);
                        activity.chargeColor = R.drawable.round_border_green;
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        activity.chargeStatusLabel = activity.getString(R.string.discharging);
                        activity.chargeColor = R.drawable.round_border_red;
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        activity.chargeStatusLabel = activity.getString(R.string.not_charging);
                        activity.chargeColor = R.drawable.round_border_red;
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        activity.chargeStatusLabel = activity.getString(R.string.full);
                        activity.chargeColor = R.drawable.round_border_green;
                        break;
                    default:
                        activity.chargeStatusLabel = activity.getString(R.string.unknown);
                        activity.chargeColor = R.drawable.round_border;
                        break;
                }
                activity.levelOverText.setText(activity.chargeStatusLabel);
                activity.chargerIcon.setImageResource(activity.chargeColor);

                if (activity.pageIndex == 3) {
                    activity.detailViewHolder.iconImage.setImageResource(activity.chargeColor);
                    activity.detailViewHolder.subtitleText.setText(activity.chargeStatusLabel);
                }

                // bodyText carries EXTRA_TECHNOLOGY and may be null if the system did not supply
                // it.
                activity.healthValueText.setText(activity.bodyText);
                // On a plug change the remaining time is blanked and statsTask is re-posted one
                // second later. Removing the callback first keeps rapid broadcasts from queuing
                // several runs. The Handler is created lazily and bound to the looper of the
                // thread running this method.
                if (activity.needsTimeUpdate) {
                    activity.isPaused = true;
                    if (activity.textHandler == null) {
                        activity.textHandler = new Handler();
                    }
                    activity.textHandler.removeCallbacks(activity.statsTask);
                    activity.timeRemainingText.setText("_ _ _ _");
                    activity.textHandler.postDelayed(activity.statsTask, 1000);
                } else {
                    // Without a plug change the remaining time is recomputed at once instead of
                    // waiting for statsTask.
                    activity.updateTimeRemaining();
                }
                // Each chart block has its own catch, so a failure in one chart still lets the
                // following blocks run.
                try {
                    // A zero reading is replaced by 20 in the field itself, so the later chart
                    // entries and any other reader of tempAvg see 20.
                    if (activity.tempAvg == 0.0f) {
                        activity.tempAvg = 20.0f; // default when no temperature was reported
                    }
                    // The first sample is copied 30 times so the chart starts with a full-width
                    // flat line. For example, a first reading of 31.2 gives 30 entries, and the
                    // next broadcast adds a 31st.
                    if (activity.tempSamples.isEmpty()) {
                        for (int i = 0; i < 30; i++) {
                            activity.tempSamples.add(activity.tempAvg);
                        }
                    } else {
                        activity.tempSamples.add(activity.tempAvg);
                    }
                    // An existing LineData is emptied and refilled with a fresh data set built
                    // from the whole sample list, instead of being replaced.
                    if (activity.voltageLineData != null) {
                        activity.voltageLineData.clearValues();
                        activity.voltageLineData.addDataSet(activity.createCurrentDataSet(activity.buildTempEntries()));
                    } else {
                        ILineDataSet[] dataSets = {activity.createCurrentDataSet(activity.buildTempEntries())};
                        activity.voltageLineData = new LineData(dataSets);
                    }
                    activity.updateTempChart();
                    activity.currentChart.setData(activity.voltageLineData);
                    activity.currentChart.notifyDataSetChanged();
                    activity.currentChart.invalidate();
                } catch (Exception e) {
                    //Ignore
                }

                // Voltage history follows the same rule: 30 seeded copies on first use, then one
                // sample per broadcast.
                ArrayList<Float> voltageHistory = activity.voltageHistory;
                try {
                    if (!voltageHistory.isEmpty()) {
                        float voltageLevel = activity.voltageLevel;
                        if (activity.voltageLevel > 100) {
                            // Float division here, so 4200 millivolts is stored as 4.2.
                            voltageLevel = activity.voltageLevel / 1000.0f;
                        }
                        voltageHistory.add(voltageLevel);
                    } else {
                        for (int i = 0; i < 30; i++) {
                            float voltageLevel = activity.voltageLevel;
                            if (activity.voltageLevel > 100) {
                                voltageLevel = activity.voltageLevel / 1000;
                            }
                            voltageHistory.add(voltageLevel);
                        }
                    }

                    if (activity.tempLineData != null) {
                        activity.tempLineData.clearValues();
                        activity.tempLineData.addDataSet(activity.createCurrentDataSet(activity.buildVoltageEntries()));
                    } else {
                        ILineDataSet[] dataSets = {activity.createCurrentDataSet(activity.buildVoltageEntries())};
                        activity.tempLineData = new LineData(dataSets);
                    }
                    activity.updateVoltageChart();
                    activity.voltageChart.setData(activity.tempLineData);
                    activity.voltageChart.notifyDataSetChanged();
                    activity.voltageChart.invalidate();
                } catch (Exception e) {
                    //Ignore
                }


                try {
                    // currentNow is formatted as milliamps, e.g. -350 gives "-350mA".
                    activity.thermalLabel = String.format(Locale.getDefault(), "%dmA", activity.currentNow);
                    activity.voltageLabelText.setText(activity.thermalLabel);
                    // Negative current is shown red, and zero or positive current green.
                    if (activity.currentNow < 0) {
                        activity.thermalColor = R.color.red;
                    } else {
                        activity.thermalColor = R.color.green;
                    }
                    activity.voltageLabelText.setTextColor(ContextCompat.getColor(activity, activity.thermalColor));

                    if (activity.pageIndex == 8) {
                        activity.detailViewHolder.applySubtitle(activity.thermalColor, activity.thermalLabel);
                    }

                    // Current samples are seeded with 30 copies on first use, like the other two
                    // histories.
                    ArrayList<Long> samples = activity.currentSamples;
                    if (samples.isEmpty()) {
                        for (int i = 0; i < 30; i++) {
                            samples.add(activity.currentNow);
                        }
                    } else {
                        samples.add(activity.currentNow);
                    }
                    // Here the chart settings are updated before the data set is rebuilt, whereas
                    // the two blocks above rebuild the data first.
                    activity.updateCurrentChart();
                    if (activity.currentLineData != null) {
                        activity.currentLineData.clearValues();
                        activity.currentLineData.addDataSet(activity.createTempDataSet(activity.buildCurrentEntries()));
                    } else {
                        ILineDataSet[] dataSets = {activity.createTempDataSet(activity.buildCurrentEntries())};
                        activity.currentLineData = new LineData(dataSets);
                    }
                    activity.tempChart.setData(activity.currentLineData);
                    activity.tempChart.notifyDataSetChanged();
                    activity.tempChart.invalidate();
                } catch (Exception exception) {
                    //Ignore
                }
            }
        }
    }

    /**
     * Dispatches on kind; each case returns at its end, so exactly one branch runs per broadcast.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Object obj = this.target;
        switch (this.kind) {
            // Network branch: airplane mode and connectivity changes become messages on the
            // monitor's handler and are processed on that handler's looper.
            case 0:
                if (intent != null) {
                    String action = intent.getAction();
                    NetworkMonitor networkMonitor = (NetworkMonitor) obj;
                    Handler handler;
                    Message message;
                    if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                        // Only a broadcast carrying the "state" extra is forwarded, as message 10
                        // with arg1 set to 1 for on and 0 for off.
                        if (intent.hasExtra("state")) {
                            int state = intent.getBooleanExtra("state", false) ? 0x1: 0x0;
                            handler = networkMonitor.handler;
                            message = handler.obtainMessage(10, state, 0);
                            handler.sendMessage(message);
                        }
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        // getActiveNetworkInfo may be null when no network is active; that null is
                        // sent as the obj of message 9 unchanged.
                        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                        handler = networkMonitor.handler;
                        message = handler.obtainMessage(9, activeNetworkInfo);
                        handler.sendMessage(message);
                    }
                }
                return;
            // The intent is ignored; a task with code 2 is handed to the shared static executor so
            // the work runs off the receiver's thread.
            case 1:
                ExecutorHolder executorHolder = (ExecutorHolder) obj;
                ExecutorTask visibilityEvent = new ExecutorTask(executorHolder, 2);
                ExecutorHolder.executor.execute(visibilityEvent);
                return;
            case 2:
                updateBatteryUi(context, intent);
                return;
            // The flag is set before loadAdsAndConfig, so it stays true even if that call throws;
            // the exception is only printed.
            case 3:
                if(intent != null && intent.getAction() != null &&
                        intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                    SmartChargingActivity chargingActivity = (SmartChargingActivity) obj;
                    chargingActivity.isPhoneUnlocked = true;
                    try {
                        chargingActivity.loadAdsAndConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Kind 4 updates the animated charging screen and closes it on unplug or screen off.
            case 4:
                if(context != null && intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        ActivityAnimChargingScreen animChargingScreen = (ActivityAnimChargingScreen) obj;
                        animChargingScreen.spareValue = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        animChargingScreen.lastIndex = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                        animChargingScreen.offsetX = (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                        animChargingScreen.offsetY = (float) intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                        // Status and health are read but not stored in this branch.
                        intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                        intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                        animChargingScreen.primaryText.setText(String.format(Locale.getDefault(), "%d%%", animChargingScreen.spareValue));
                        // offsetY is a float, so 4200 millivolts shows as 4.2.
                        if (animChargingScreen.offsetY > 100) {
                            animChargingScreen.secondaryText.setText(String.format(Locale.getDefault(), "%.1f" + animChargingScreen.getString(R.string.battery_voltage), animChargingScreen.offsetY / 1000));
                        } else {
                            animChargingScreen.secondaryText.setText(String.format(Locale.getDefault(), "%.1f" + animChargingScreen.getString(R.string.battery_voltage), animChargingScreen.offsetY));
                        }
                        if (animChargingScreen.useCelsius) {
                            // Temperature is cut to a whole number, e.g. 31.9 shows as 31°C.
                            animChargingScreen.tertiaryText.setText(String.format(Locale.getDefault(), "%d°C", (int) animChargingScreen.offsetX));
                        } else {
                            float fTemp = AppUtils.celsiusToFahrenheit(animChargingScreen.offsetX);
                            animChargingScreen.tertiaryText.setText(String.format(Locale.getDefault(), "%d°F", (int) fTemp));
                        }
                        // Only an explicit 0 closes the screen; a missing plug extra gives -1 and
                        // leaves it open.
                        if (animChargingScreen.lastIndex == 0) {
                            animChargingScreen.finish();
                        }
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        ActivityAnimChargingScreen animChargingScreen = (ActivityAnimChargingScreen) obj;
                        animChargingScreen.finish();
                    }
                }
                return;
            // Kind 5 is the demo screen: it shows the same three readings as kind 4 but never
            // finishes itself.
            case 5:
                if(context != null && intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    int spareValue = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    ActivityDemoChargingScreen demoChargingScreen = (ActivityDemoChargingScreen) obj;
                    demoChargingScreen.lastState = spareValue;
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    demoChargingScreen.dragStartX = ((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10.0f;
                    demoChargingScreen.dragStartY = (float) intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                    demoChargingScreen.primaryText.setText(String.format(Locale.getDefault(), "%d%%", demoChargingScreen.lastState));
                    if (demoChargingScreen.dragStartY > 100) {
                        demoChargingScreen.secondaryText.setText(String.format(Locale.getDefault(), "%.1f" + demoChargingScreen.getString(R.string.battery_voltage), demoChargingScreen.dragStartY / 1000));
                    } else {
                        demoChargingScreen.secondaryText.setText(String.format(Locale.getDefault(), "%.1f" + demoChargingScreen.getString(R.string.battery_voltage), demoChargingScreen.dragStartY));
                    }
                    if (demoChargingScreen.isCelsius) {
                        demoChargingScreen.tertiaryText.setText(String.format(Locale.getDefault(), "%d°C", (int) demoChargingScreen.dragStartX));
                    } else {
                        float fTemp = AppUtils.celsiusToFahrenheit(demoChargingScreen.dragStartX);
                        demoChargingScreen.tertiaryText.setText(String.format(Locale.getDefault(), "%d°F", (int) fTemp));
                    }
                }
                return;
            // Kind 6 fills the ChargingScreen fields, lets it redraw, and reschedules its refresh
            // after a plug change.
            case 6:
                if(context != null && intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        ChargingScreen chargingScreen = (ChargingScreen) obj;
                        chargingScreen.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        chargingScreen.plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                        chargingScreen.tempCelsius = (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                        chargingScreen.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                        chargingScreen.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                        chargingScreen.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                        Log.i("dev.tag", "BATTERY_PLUGGED_TYPE 1 = " + chargingScreen.plugType);
                        // computeChargeTimeRemaining exists only from API 28, so older devices
                        // keep the previous timeBase.
                        if (Build.VERSION.SDK_INT >= 28) {
                            chargingScreen.timeBase = chargingScreen.batteryManager.computeChargeTimeRemaining();
                        }
                        // Millivolts above 100 are converted in place to volts, so the field
                        // always holds volts after this step.
                        if (chargingScreen.voltage > 100) {
                            chargingScreen.voltage = (float) chargingScreen.voltage / 1000.0f;
                        }
                        // prevLevel keeps the last plug value. A change sets complete and
                        // levelDirty, while an unchanged value clears complete, so scheduleRefresh
                        // below fires only on a plug change.
                        if (chargingScreen.prevLevel != chargingScreen.plugType) {
                            chargingScreen.complete = true;
                            chargingScreen.levelDirty = true;
                            chargingScreen.prevLevel = chargingScreen.plugType;
                        } else {
                            chargingScreen.complete = false;
                        }
                        if (chargingScreen.prevStatus != chargingScreen.batteryLevel) {
                            chargingScreen.timeDirty = true;
                            chargingScreen.prevStatus = chargingScreen.batteryLevel;
                        }
                        chargingScreen.updateViews(false);
                        if (chargingScreen.complete) {
                            ChargingScreen.scheduleRefresh(chargingScreen);
                        }
                    } else if (intent.getAction().equals("CA_UPDATE_TIME_COUNT_CHARGING")) {
                        ChargingScreen.scheduleRefresh((ChargingScreen) obj);
                    }
                }
                return;
            // Every step is inside one try, so an exception skips all remaining steps, including
            // checkAntiTheft, and is only printed.
            default:
                if(context != null && intent != null) {
                    // Any kind not matched above lands here, so target must be the charging
                    // service.
                    ChargingAnimService chargingAnimService = (ChargingAnimService) obj;
                    if(chargingAnimService.getApplicationContext() != null && intent.getAction() != null) {
                        try {
                            float voltageLevel;
                            long sumCurrent;
                            switch (intent.getAction()) {
                                case Intent.ACTION_BATTERY_CHANGED:
                                    // frameCount holds EXTRA_STATUS and defaults to -1; the
                                    // full-charge check below compares it with 5.
                                    chargingAnimService.chargeState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                                    chargingAnimService.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                                    chargingAnimService.temperature = ((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10.0f;
                                    chargingAnimService.frameCount = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                                    chargingAnimService.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                                    chargingAnimService.healthStatus = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                                    // The foreground notification is refreshed first, so it
                                    // reflects the new readings even if a later step throws.
                                    ChargingAnimService.showForegroundNotification(chargingAnimService);
                                    int batteryLevel = chargingAnimService.batteryLevel;
                                    float temperature = chargingAnimService.temperature;
                                    // History receives voltage in volts: 4200 becomes 4.2, and
                                    // values of 100 or less pass unchanged.
                                    voltageLevel = chargingAnimService.voltage;
                                    if (chargingAnimService.voltage > 100f) {
                                        voltageLevel = chargingAnimService.voltage / 1000f;
                                    }
                                    sumCurrent = ChargingAnimService.readBatteryCurrent(chargingAnimService);
                                    ChargingAnimService.updateBatteryHistory(chargingAnimService, context, batteryLevel, temperature, voltageLevel, sumCurrent, chargingAnimService.frameCount);
                                    // KEY_CHARGING_MONITOR_STARTED acts as a latch. The first
                                    // plugged broadcast sets it and launches the screen or
                                    // notification, and the unplugged branch clears it, so this
                                    // happens once per plug-in.
                                    if(chargingAnimService.chargeState >= 1) {
                                        chargingAnimService.reminderRunning = false;
                                        if(!chargingAnimService.dataStore.getStaticBoolean("KEY_CHARGING_MONITOR_STARTED")) {
                                            chargingAnimService.dataStore.setStaticBoolean("KEY_CHARGING_MONITOR_STARTED", true);
                                            Context appContext = chargingAnimService.appContext;
                                            // Below API 29 overlay permission is assumed; from 29
                                            // onward canDrawOverlays decides.
                                            boolean hasOverlayPermission = Build.VERSION.SDK_INT < 29 || Settings.canDrawOverlays(appContext);
                                            // The charging monitor takes precedence. Only when it
                                            // is off or not permitted can the animation screen
                                            // open, and the plug-in notification 1091 is shown in
                                            // that case even without the animation.
                                            if(hasOverlayPermission && chargingAnimService.dataStore.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE")) {
                                                // FLAG_ACTIVITY_NEW_TASK is required because the
                                                // activity is started from a service context rather
                                                // than an activity.
                                                Intent chargingIntent = new Intent(chargingAnimService, SmartChargingActivity.class);
                                                chargingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                chargingIntent.putExtra("EXTRA_IS_PHONE_UNLOCKED", ChargingAnimService.isPhoneUnlocked);
                                                chargingIntent.putExtra("EXTRA_SHOW_BUTTON_SETTING", true);
                                                chargingIntent.putExtra("EXTRA_SHOW_ANIMATION_SCREEN", true);
                                                startActivityLogged(chargingAnimService, chargingIntent);
                                            } else {
                                                if(hasOverlayPermission && chargingAnimService.dataStore.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_PLUGIN")) {
                                                    Intent animIntent = new Intent(chargingAnimService, ActivityAnimChargingScreen.class);
                                                    animIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivityLogged(chargingAnimService, animIntent);
                                                }
                                                chargingAnimService.showNotification(1091, R.drawable.bg_noti_plugin, R.drawable.ic_noti_plugin, R.drawable.bg_noti_plugin, chargingAnimService.getString(R.string.batteryalert_chargingalarm), chargingAnimService.getString(R.string.tv_alert_phone_charging_plug_in), 1);
                                            }
                                            // Plugging in clears the low-battery notification and
                                            // re-arms its flag so the next discharge can alert
                                            // again.
                                            chargingAnimService.cancelNotification(1092);
                                            chargingAnimService.dataStore.setStaticBoolean("KEY_BATTERY_LOW_NOTIFIED", false);
                                        }
                                    } else {
                                        // Unplugged: the plug-in notification goes away and the
                                        // latch is reset for the next plug-in.
                                        chargingAnimService.cancelNotification(1091);
                                        chargingAnimService.dataStore.setStaticBoolean("KEY_CHARGING_MONITOR_STARTED", false);
                                        int batteryLowLevel = chargingAnimService.dataStore.getStaticInt("KEY_BATTERY_LOW_LEVEL");
                                        // Fires once per discharge. For example, with the alarm
                                        // on, threshold 15 and level 15, it notifies, sets the
                                        // flag and schedules event 0 after 500 ms; further drops
                                        // stay silent until plugging in clears the flag.
                                        if (chargingAnimService.dataStore.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE") && chargingAnimService.batteryLevel <= batteryLowLevel && !chargingAnimService.dataStore.getStaticBoolean("KEY_BATTERY_LOW_NOTIFIED")) {
                                            chargingAnimService.dataStore.setStaticBoolean("KEY_BATTERY_LOW_NOTIFIED", true);
                                            chargingAnimService.showNotification(1092, R.drawable.bg_noti_unplug, R.drawable.ic_noti_unplug, R.drawable.bg_noti_unplug, chargingAnimService.getString(R.string.low_battery), chargingAnimService.getString(R.string.tv_alert_battery_is_below), 2);
                                            chargingAnimService.scheduleEvent(0, 500);
                                        }
                                    }
                                    int viewMode;
                                    // && binds tighter than ||. A threshold below 100 triggers
                                    // once the level reaches it (threshold 80 and level 85
                                    // passes), while exactly 100 needs status 5. A threshold above
                                    // 100 never triggers.
                                    if((viewMode = chargingAnimService.dataStore.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL")) < 100 && chargingAnimService.batteryLevel >= viewMode || viewMode == 100 && chargingAnimService.frameCount == 5 /* Battery status: battery_status_full */) {
                                        if(chargingAnimService.chargeState >= 1 /* Charging State: Plugged in */) {
                                            if (chargingAnimService.dataStore.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE")) {
                                                boolean isSnoozeEnabled = chargingAnimService.dataStore.getStaticBoolean("KEY_FULL_REMINDER_SNOOZE");
                                                // The reminded flag allows one dialog per charge.
                                                // With snooze on, it shows again once more than
                                                // 300000 ms (five minutes) have passed since
                                                // lastUpdateTime.
                                                if(!chargingAnimService.dataStore.getStaticBoolean("KEY_FULL_CHARGING_REMINDED") || (isSnoozeEnabled && (System.currentTimeMillis() - chargingAnimService.lastUpdateTime) > 1000 * 60 * 5)) {
                                                    chargingAnimService.dataStore.setStaticBoolean("KEY_FULL_CHARGING_REMINDED", true);
                                                    chargingAnimService.lastUpdateTime = System.currentTimeMillis();
                                                    chargingAnimService.showFullDialog();
                                                }
                                            } else {
                                                // With the reminder disabled, the notification is
                                                // issued on every qualifying broadcast, with no
                                                // once-only flag.
                                                chargingAnimService.showFullNotification();
                                            }
                                        }
                                    }
                                    // Unplugging stops the alarm and resets the reminder state so
                                    // the next charge can remind again.
                                    if(chargingAnimService.chargeState < 1 /* Not Charging State */) {
                                        chargingAnimService.stopAlarm();
                                        chargingAnimService.lastUpdateTime = 0;
                                        chargingAnimService.dataStore.setStaticBoolean("KEY_FULL_CHARGING_REMINDED", false);
                                    }
                                    // Called on every battery broadcast, whether or not a dialog
                                    // was just shown.
                                    chargingAnimService.updateFullDialog();
                                    int batteryTempLevel = chargingAnimService.dataStore.getStaticInt("KEY_BATTERY_TEMP_LEVEL");
                                    // Hysteresis: the alert fires at or above the threshold but
                                    // re-arms only below threshold minus one. With 45, a reading
                                    // of 45.0 alerts, 44.5 keeps the flag, and 43.9 clears it and
                                    // cancels 1096.
                                    if(chargingAnimService.temperature >= batteryTempLevel) {
                                        if (chargingAnimService.dataStore.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE") && !chargingAnimService.dataStore.getStaticBoolean("KEY_BATTERY_TEMP_NOTIFIED")) {
                                            chargingAnimService.dataStore.setStaticBoolean("KEY_BATTERY_TEMP_NOTIFIED", true);
                                            chargingAnimService.showNotification(1096, R.drawable.bg_noti_warning, R.drawable.ic_noti_unplug, R.drawable.bg_noti_warning, chargingAnimService.getString(R.string.battery_high_temperature), chargingAnimService.getString(R.string.tv_alert_battery_temp_is_too_high), 6);
                                            chargingAnimService.scheduleEvent(1, 500);
                                        }
                                    } else if(chargingAnimService.temperature < batteryTempLevel - 1) {
                                        chargingAnimService.dataStore.setStaticBoolean("KEY_BATTERY_TEMP_NOTIFIED", false);
                                        chargingAnimService.cancelNotification(1096);
                                    }
                                    ChargingAnimService.updateWidget(chargingAnimService, context);
                                    break;
                                case Intent.ACTION_SCREEN_OFF:
                                    // Time, level and capacity at screen-off are stored under
                                    // keys, and isTrackingScreenOff pairs this with the next
                                    // screen-on.
                                    chargingAnimService.isTrackingScreenOff = true;
                                    chargingAnimService.dataStore.setStaticLong(System.currentTimeMillis(), "KEY_LAST_TIME_SCREEN_OFF");
                                    chargingAnimService.dataStore.setStaticInt(chargingAnimService.batteryLevel, "KEY_LAST_LEVEL_SCREEN_OFF");
                                    chargingAnimService.dataStore.setStaticLong(chargingAnimService.capacity, "KEY_LAST_CAPACITY_SCREEN_OFF");
                                    ChargingAnimService.isPhoneUnlocked = false;
                                    break;
                                case Intent.ACTION_SCREEN_ON:
                                    // Screen-on while plugged opens the animation screen only when
                                    // that option is enabled.
                                    if (chargingAnimService.dataStore.getStaticBoolean("KEY_ENABLE_ANIM_CHARGING_UNLOCK") && chargingAnimService.chargeState >= 1) {
                                        Intent wakeupIntent = new Intent(chargingAnimService, ActivityAnimChargingScreen.class);
                                        wakeupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivityLogged(chargingAnimService, wakeupIntent);
                                    }

                                    // Totals are updated only after a recorded screen-off, so a
                                    // screen-on with no earlier off is ignored.
                                    if (chargingAnimService.isTrackingScreenOff) {
                                        chargingAnimService.isTrackingScreenOff = false;
                                        chargingAnimService.updateScreenOffTotals();
                                    }
                                    break;
                                case Intent.ACTION_USER_PRESENT:
                                    // The static flag is shared across instances; the next plug-in
                                    // copies it into the launched activity's extras.
                                    ChargingAnimService.isPhoneUnlocked = true;
                                    break;
                                case PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED:
                                    ChargingAnimService.checkIdleMode(chargingAnimService);
                                    break;
                                case "CA_BROADCAST_UPDATE_WIDGET":
                                    ChargingAnimService.updateWidget(chargingAnimService, context);
                                    break;
                                case "CA_BROADCAST_ANTI_THEFT":
                                    // Without the stop extra set to true, this action changes
                                    // nothing.
                                    boolean isStopAlert = intent.getBooleanExtra("CA_BROADCAST_ANTI_THEFT_STOP_ALERTS", false);
                                    if (isStopAlert) {
                                        chargingAnimService.dataStore.setStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING", false);
                                        chargingAnimService.screenLocked = false;
                                        // The countdown may not exist, hence the null check before
                                        // cancelling.
                                        if (chargingAnimService.countdownTimer != null) {
                                            chargingAnimService.countdownTimer.cancel();
                                        }
                                        ChargingAnimService.stopAlerts(chargingAnimService);
                                        chargingAnimService.cancelNotification(1094);
                                    }
                                    break;
                                case "CA_TOOLBAR_NOTIFICATION_UPDATE":
                                    ChargingAnimService.showForegroundNotification(chargingAnimService);
                                    break;
                                case "CA_HIDE_FULL_DIALOG":
                                    if (chargingAnimService.fullDialog != null && chargingAnimService.fullDialog.isShowing()) {
                                        chargingAnimService.fullDialog.dismiss();
                                        // Clearing the reference lets a later showFullDialog
                                        // create a fresh dialog.
                                        chargingAnimService.fullDialog = null;
                                    }
                                    break;
                            }
                            ChargingAnimService.checkAntiTheft(chargingAnimService);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return;
        }
    }


    /**
     * Logs through the SafeDK Logger, then starts the activity; a null intent is logged but not
     * started. Every caller in this class passes a service context together with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivityLogged(Context context, Intent intent2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent2 == null) return;
        context.startActivity(intent2);
    }
}
