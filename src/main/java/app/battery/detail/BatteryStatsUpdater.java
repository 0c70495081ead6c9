/*
 * Keeps BatteryMonitorActivity's session statistics current from stored counters. Mode 0 picks the
 * session start time and starts the loop by posting updateRunnable. Mode 1 is the one-second tick:
 * it splits elapsed time into screen-off and screen-on parts, derives level and capacity deltas
 * and per-hour rates, writes them to activity fields and views, and reposts itself. Any other mode
 * refreshes the status summary text. The modes share state only through activity fields; mode 0
 * sets startTime and tickCounter, which the tick reads.
 */
package app.battery.detail;

import common.AdHelper;

import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.helpers.AppUtils;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;

import java.util.Locale;

public final class BatteryStatsUpdater implements Runnable {
    public final int mode;
    public final BatteryMonitorActivity activity;

    public BatteryStatsUpdater(BatteryMonitorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BatteryMonitorActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A positive chargeSign restores the stored charge start time and a zero sign the
                // stored end time; a negative sign keeps the current startTime.
                if (activity.chargeSign > 0) {
                    activity.startTime = activity.settingsStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_START");
                } else if (activity.chargeSign == 0) {
                    activity.startTime = activity.settingsStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
                }
                // A stored time of zero or below falls back to now, so elapsed time starts at 0
                // rather than spanning the whole time since the epoch.
                if (activity.startTime <= 0) {
                    activity.startTime = System.currentTimeMillis();
                }
                // Created on first use; the tick stops reposting once this is null.
                if (activity.updateHandler == null) {
                    activity.updateHandler = new Handler();
                }
                // Resetting the counter makes the first refresh call updateFromBattery. A delay of
                // 0 runs updateRunnable as soon as the handler gets to it.
                activity.tickCounter = 0;
                activity.updateHandler.postDelayed(activity.updateRunnable, 0);
                return;
            case 1: {
                long totalMs = System.currentTimeMillis() - activity.startTime;
                // Splits elapsed ms into h:m:s with hours unbounded: 3,725,000 ms is 3725 s, which
                // is 62 min and 5 s, then 1 h and 2 min, shown as 01:02:05; 30 hours shows as
                // 30:00:00.
                int totalSeconds = (int) (totalMs / 1000);
                int totalMinutes = totalSeconds / 60;
                totalSeconds %= 60;
                int totalHours = totalMinutes / 60;
                totalMinutes %= 60;

                activity.totalSummary = String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Integer.valueOf(totalHours), Integer.valueOf(totalMinutes), Integer.valueOf(totalSeconds)});

                // KEY_TOTAL_TIME_SCREEN_OFF holds the screen-off ms, which are formatted the same
                // way for the second summary.
                activity.totalDuration = activity.settingsStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");

                int idleSeconds = (int) (activity.totalDuration / 1000);
                int idleMinutes = idleSeconds / 60;
                idleSeconds %= 60;
                int idleHours = idleMinutes / 60;
                idleMinutes %= 60;

                activity.screenOffSummary = String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Integer.valueOf(idleHours), Integer.valueOf(idleMinutes), Integer.valueOf(idleSeconds)});

                // Screen-on time is what remains of elapsed time after screen-off; e.g. 3,600,000
                // ms total with 1,200,000 off gives 2,400,000 ms, shown as 00:40:00.
                long screenOnMs = totalMs - activity.totalDuration;
                int screenOnSeconds = (int) (screenOnMs / 1000);
                int screenOnMinutes = screenOnSeconds / 60;
                screenOnSeconds %= 60;
                int screenOnHours = screenOnMinutes / 60;
                screenOnMinutes %= 60;

                activity.screenOnSummary = String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{Integer.valueOf(screenOnHours), Integer.valueOf(screenOnMinutes), Integer.valueOf(screenOnSeconds)});

                // The deltas compare stored start or end snapshots with startLevel and
                // chargeCounter. With a negative chargeSign, both keep their previous values.
                if (activity.chargeSign > 0) {
                    activity.statusResId = 2131951709;
                    int currentLevel = activity.settingsStore.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
                    activity.totalPercent = activity.startLevel - currentLevel;

                    long currentCapacity = activity.settingsStore.getStaticLong("KEY_HISTORY_CAPACITY_START_CHARGE");
                    activity.totalMah = activity.chargeCounter - currentCapacity;
                } else if (activity.chargeSign == 0) {
                    activity.statusResId = 2131951711;
                    int currentLevel = activity.settingsStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
                    activity.totalPercent = activity.startLevel - currentLevel;

                    long currentCapacity = activity.settingsStore.getStaticLong("KEY_HISTORY_CAPACITY_END_CHARGE");
                    activity.totalMah = activity.chargeCounter - currentCapacity;
                }

                Locale locale = Locale.getDefault();
                // A negative delta already carries its minus sign; otherwise chargeSign picks the
                // sign: delta 5 shows +5% when chargeSign is positive and -5% otherwise, while -3
                // always shows -3%.
                String format = activity.totalPercent < 0 ? "%d%%" : activity.chargeSign > 0 ? "+%d%%" : "-%d%%";
                activity.levelDeltaText = String.format(locale, format, new Object[]{Integer.valueOf(activity.totalPercent)});

                // The overall rates pair each delta with the full elapsed ms.
                activity.totalRate = AppUtils.ratePerHour(activity.totalPercent, totalMs);
                activity.totalCurrent = AppUtils.ratePerHour(activity.totalMah, totalMs);

                // Screen-off and idle totals come straight from stored counters rather than from
                // snapshots; the idle values are only stored on the activity here.
                activity.screenOffPercent = activity.settingsStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
                activity.screenOffMah = activity.settingsStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
                activity.activeDuration = activity.settingsStore.getStaticLong("KEY_TOTAL_TIME_IDLE_MODE");
                activity.activePercent = activity.settingsStore.getStaticInt("KEY_TOTAL_LEVEL_IDLE_MODE");
                activity.activeMah = activity.settingsStore.getStaticLong("KEY_TOTAL_CAPACITY_IDLE_MODE");

                activity.screenOffRate = AppUtils.ratePerHour(activity.screenOffPercent, activity.totalDuration);
                activity.screenOffCurrent = AppUtils.ratePerHour(activity.screenOffMah, activity.totalDuration);

                // Screen-on usage is the part of the total that the screen-off counters don't
                // account for, matching how screenOnMs is derived; e.g. 10% total with 4% off
                // gives 6%.
                activity.screenOnPercent = activity.totalPercent - activity.screenOffPercent;
                activity.screenOnMah = activity.totalMah - activity.screenOffMah;

                activity.screenOnRate = AppUtils.ratePerHour(activity.screenOnPercent, screenOnMs);
                activity.screenOnCurrent = AppUtils.ratePerHour(activity.screenOnMah, screenOnMs);

                // tickCounter cycles 0 to 4, so updateFromBattery runs on ticks 1, 6, 11 and so
                // on, about every five seconds at the 1000 ms repost.
                if (activity.tickCounter == 0) {
                    activity.updateFromBattery(true);
                }

                activity.tickCounter++;
                if (activity.tickCounter >= 5) {
                    activity.tickCounter = 0;
                }

                // needsTimeUpdate gates the parts that depend only on chargeSign: the statusResId
                // label, warningText's colour, voltageValueText and batteryIcon.
                if (activity.needsTimeUpdate) {
                    activity.tempValueText.setText(activity.statusResId);
                }

                activity.warningText.setText(activity.totalSummary);
                if (activity.needsTimeUpdate) {
                    activity.warningText.setTextColor(ContextCompat.getColor(activity, activity.chargeSign > 0 ? 2131099801 : 2131099821));
                }

                activity.healthText.setText(activity.screenOnSummary);

                if (!activity.screenOffSummary.equalsIgnoreCase(activity.statusValueText.toString())) {
                    activity.statusValueText.setText(activity.screenOffSummary);
                }

                if (!activity.levelDeltaText.equalsIgnoreCase(activity.levelChangeText.toString())) {
                    activity.levelChangeText.setText(activity.levelDeltaText);
                }

                if (activity.needsTimeUpdate) {
                    activity.voltageValueText.setText(activity.chargeSign > 0 ? 2131951770 : 2131951733);
                    activity.batteryIcon.setImageResource(activity.chargeSign > 0 ? 2131231183 : 2131231182);
                }

                // Pages 12 and 13 to 15 each get their own panel refresh, passing false, and only
                // while chargeSign is not negative.
                if (activity.chargeSign >= 0 && activity.pageIndex == 12) {
                    activity.updateChargeDetail(false);
                }

                if (activity.chargeSign >= 0 && (activity.pageIndex == 13 || activity.pageIndex == 14 || activity.pageIndex == 15)) {
                    activity.updateStatusPanel(false);
                }

                // Reposts every 1000 ms, and stops only once updateHandler is null.
                if (activity.updateHandler != null) {
                    activity.updateHandler.postDelayed(this, 1000);
                }
                return;
            }
            default:
                startTimeUpdate();
                return;
        }
    }

    private void startTimeUpdate() {
        BatteryMonitorActivity activity = this.activity;

        activity.isPaused = false;
        activity.currentDescription = AdHelper.getStatusSummary();

        // With no summary, the text falls back to the sum of the three stored status counts; e.g.
        // 3, 1 and 0 give "4".
        if (activity.currentDescription.isEmpty()) {
            int greenCount = activity.settingsStore.getStaticInt("KEY_STATUS_HEALTHY");
            int yellowCount = activity.settingsStore.getStaticInt("KEY_STATUS_NORMAL");
            int redCount = activity.settingsStore.getStaticInt("KEY_STATUS_OVER");
            int totalCount = greenCount + yellowCount + redCount;
            activity.currentDescription = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(totalCount)});
        }

        activity.capacityText.setText(activity.currentDescription);

        // Page 2 also shows the same text in its subtitle.
        if (activity.pageIndex == 2) {
            activity.detailViewHolder.subtitleText.setText(activity.currentDescription);
        }

        activity.updateTimeRemaining();
        // Any pending statsTask is cancelled after the text has been set.
        activity.textHandler.removeCallbacks(activity.statsTask);
    }
}
