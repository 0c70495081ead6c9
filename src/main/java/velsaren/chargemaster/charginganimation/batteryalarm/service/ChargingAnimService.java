/*
 * Runs as an Android service that listens for battery, screen, idle and app broadcasts through one
 * shared receiver, and keeps battery statistics, alerts and UI surfaces up to date from the
 * readings cached in its public fields. readBatteryCurrent, updateBatteryHistory, checkIdleMode
 * and checkAntiTheft use those fields to store samples, three days of chart rows and per-session
 * charge and discharge records through a ChargingDatabase, whose queued writes go to a
 * single-thread executor. The same fields drive the foreground notification, the home-screen
 * widget, the full-battery dialog with its alarm sound, and the anti-theft flow. Delayed work goes
 * through two lazily created Handlers, one holding a single pending event and one for anti-theft,
 * and onDestroy clears both. The static helpers take the service as an argument and change its
 * state directly, so they rely on onCreate having already created dataStore.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.service;

import app.helpers.AppUtils;

import app.receiver.ChargingReceiver;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.f;
import com.safedk.android.utils.Logger;

import app.battery.detail.ActionRunnable;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;
import velsaren.chargemaster.charginganimation.batteryalarm.widget.BatteryWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import model.SampleRecord;
import model.ChargingRecord;

import battery.storage.InsertBatteryTask;
import battery.storage.ChargingDatabase;
import battery.storage.SessionSaveTask;

import callback.AlarmCompletionListener;
import callback.AlarmSeekListener;
import callback.DelayedTask;
import callback.WorkerThread;
import callback.DialogClickListener;
import callback.DialogCancelListener;

import app.chart.style2.ChartStyle;

import status.BatteryStatusFormatter;

import text.TextBuilder;

import app.sorting.EntryComparator;

/**
 * All state is kept in public fields so that the receiver, delayed tasks and listeners constructed
 * with this service can read and change it; most fields are lazily fetched system services or
 * cached battery readings.
 */
public class ChargingAnimService extends Service {

    /**
     * Static, so one value is shared across instances. checkAntiTheft sets it true on the call
     * that sees the change to unplugged and false on every other call.
     */
    public static boolean isAntiTheftPending = false;
    /**
     * This class only reads it (in checkAntiTheft and when opening the history screen), and it
     * starts as true.
     */
    public static boolean isPhoneUnlocked = true;
    /**
     * One receiver instance is registered for every filter in onCreate and unregistered once in
     * onDestroy.
     */
    public final ChargingReceiver chargeReceiver = new ChargingReceiver(this, 7);
    /**
     * Posted on reminderHandler by scheduleEvent and removed in onDestroy.
     */
    public final DelayedTask pendingStateTask = new DelayedTask(this, 0);
    /**
     * Posted on antiTheftHandler 2000 ms after checkAntiTheft sees an unplug, and removed in
     * onDestroy.
     */
    public final DelayedTask antiTheftTask = new DelayedTask(this, 1);
    public boolean isTrackingScreenOff;
    /**
     * Reassigned from the SERVICE_CONFIG preferences on each updateBatteryHistory pass; it holds
     * the stored date strings of the three chart days and the full marker.
     */
    public SharedPreferences serviceConfig = null;
    /**
     * stopAlerts restores the music stream to this value; this class only reads it.
     */
    public int originalVolume = 0;
    /**
     * The three worker threads are interrupted and set to null by stopAlerts.
     */
    public WorkerThread flashThread = null;
    public WorkerThread strobeThread = null;
    public WorkerThread pulseThread = null;
    public MediaPlayer sirenPlayer;
    public AudioManager audioManager;
    public CameraManager cameraManager;
    public CountDownTimer countdownTimer;
    /**
     * Cleared together with reminderRunning by stopAlerts.
     */
    public boolean alertActive = false;
    public boolean screenLocked = false;
    public BatteryManager batteryManager;
    public PowerManager powerManager;
    /**
     * True from the idle start that checkIdleMode records until endIdleMode closes the period.
     */
    public boolean idleModeActive;
    public MediaPlayer alarmPlayer;
    /**
     * Number of extra plays already done in the current reminder; showFullDialog resets it once it
     * reaches 2.
     */
    public int playCount = 0;
    public AlertDialog fullDialog;
    public ProgressBar fullProgressBar;
    public TextView fullPercentView;
    public Context appContext;
    public long lastUpdateTime = 0;
    /**
     * Charge state seen on the previous checkAntiTheft call, used to detect the change to
     * unplugged.
     */
    public int previousChargeState = 0;
    public int batteryLevel = 0;
    /**
     * -1 until the first reading. The checks in this class treat 0 as unplugged and any value
     * above 0 as plugged in.
     */
    public int chargeState = -1;
    public int frameCount = 0;
    public float temperature = 0;
    public float voltage = 0;
    public int healthStatus = 0;
    /**
     * Latest instantaneous current in mA after unit and sign fixes; the widget shows it and
     * colours its badge when it is negative.
     */
    public long currentMa = 0;
    /**
     * Remaining charge in mAh, set only by updateCapacity.
     */
    public long capacity = 0;
    /**
     * Cached design capacity; 0 means it has not been fetched yet.
     */
    public double designCapacity = 0.0;
    /**
     * Restored in onCreate and persisted when first detected; this class never clears it.
     */
    public boolean microAmpUnit = false;
    /**
     * Once set, the average current is replaced by the instantaneous value on every reading.
     */
    public boolean currentChecked = false;
    /**
     * Set in onCreate; sign detection in readBatteryCurrent runs only when this is true.
     */
    public boolean needsSignCheck = false;
    public boolean oppositeSign = false;
    /**
     * Charge state from the previous sign-check pass; it stays -1 when sign checking is off.
     */
    public int lastChargeState = -1;
    public boolean vibrationEnabled;
    public boolean reminderRunning;
    public int previousVolume;
    /**
     * Counts positive-current readings while discharging; the sign is flipped once the count is
     * past 5.
     */
    public int stableCount = 0;
    public ChargingDatabase dataStore;
    /**
     * Single slot for the event that pendingStateTask will handle; a newer scheduleEvent call
     * overwrites it.
     */
    public int pendingEvent = -1;
    public Handler reminderHandler;
    public Handler antiTheftHandler;
    /**
     * Re-entry guard: while it is true, updateBatteryHistory returns without doing anything.
     */
    public boolean isUpdatingHistory = false;

    /**
     * Compares chargeState with previousChargeState and then overwrites previousChargeState, so
     * each change to 0 is handled only on the first call that sees it; later calls while still
     * unplugged take the else branch.
     */
    public static void checkAntiTheft(ChargingAnimService service) {
        // Unplugged while anti-theft is armed: start the alert after a short delay
        if (service.chargeState == 0 && service.previousChargeState != 0) {
            // Both running flags block a new alert, so an unplug during an ongoing alert queues
            // nothing. The enable flag is read at each transition, so turning anti-theft off takes
            // effect at the next unplug.
            if (!isAntiTheftPending && service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE") && !service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING") && !service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING")) {
                Handler handler = service.antiTheftHandler;
                DelayedTask task = service.antiTheftTask;
                // The handler is created on the calling thread's looper on first use. Otherwise
                // any earlier post of the same task is removed first, so at most one alert start
                // is queued.
                if (handler == null) {
                    service.antiTheftHandler = new Handler();
                } else {
                    handler.removeCallbacks(task);
                }
                service.antiTheftHandler.postDelayed(task, 2000);
            }
            // This is set even when anti-theft is disabled, so it only marks that this call saw
            // the unplug.
            isAntiTheftPending = true;
        } else {
            isAntiTheftPending = false;
        }
        service.previousChargeState = service.chargeState;
        // Independently of the transition: while an alert is flagged as running and no unlock
        // alert is, every call starts the alert activity again in mode 0. NEW_TASK is added
        // because a service has no activity task.
        if (isPhoneUnlocked && service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING") && !service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING")) {
            Intent intent = new Intent(service, AntiTheftActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ANTI_THEFT_MODE", 0);
            startActivitySafely(service, intent);
        }
    }

    /**
     * Acts only while not charging (chargeState 0, or -1 before the first reading). Entering
     * device idle stores a start snapshot of time, level and capacity once, guarded by
     * idleModeActive. Leaving idle calls endIdleMode, which adds the differences to running
     * totals. When chargeState is above 0 both steps are skipped, and an idle period still open at
     * plug-in is closed by updateBatteryHistory instead.
     */
    public static void checkIdleMode(ChargingAnimService service) {
        if (service.chargeState <= 0) {
            if (service.powerManager == null) {
                service.powerManager = (PowerManager) service.getSystemService(POWER_SERVICE);
            }
            if (service.powerManager.isDeviceIdleMode()) {
                if (!service.idleModeActive) {
                    service.idleModeActive = true;
                    if (service.batteryManager == null) {
                        service.batteryManager = (BatteryManager) service.getSystemService(BATTERY_SERVICE);
                    }
                    // Refreshes capacity so that the stored capacity snapshot matches the level
                    // stored beside it.
                    service.updateCapacity();
                    service.dataStore.setStaticLong(System.currentTimeMillis(), "KEY_START_TIME_IDLE_MODE");
                    service.dataStore.setStaticInt(service.batteryLevel, "KEY_START_LEVEL_IDLE_MODE");
                    service.dataStore.setStaticLong(service.capacity, "KEY_START_CAPACITY_IDLE_MODE");
                }
            } else {
                service.endIdleMode();
            }
        }
    }

    /**
     * Returns the average current in mA after the unit and sign fixes, stores the instantaneous
     * value in currentMa and queues a sample row. Example: a raw reading of -1,500,000 has a
     * magnitude over 30000, so the device is marked as reporting microamperes, both values are
     * divided by 1000, and -1500 mA is kept.
     */
    public static long readBatteryCurrent(ChargingAnimService service) {
        if (service.batteryManager == null) {
            service.batteryManager = (BatteryManager) service.getSystemService(BATTERY_SERVICE);
        }
        long current = service.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        long average = service.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        // Keeps capacity current on every reading, although this method does not use it.
        service.updateCapacity();
        // Large readings mean the device reports microamperes
        if (!service.microAmpUnit && Math.abs(current) > 30000L) {
            service.microAmpUnit = true;
            if (service.dataStore != null) {
                // The unit choice is persisted so that onCreate restores it after a restart and
                // detection does not have to happen again.
                service.dataStore.setStaticBoolean("KEY_MICRO_AMPE_UNIT", true);
                service.dataStore.executor.execute(new ActionRunnable(service.dataStore, 13));
            }
        }
        if (service.microAmpUnit) {
            average /= 1000L;
            current /= 1000L;
        }
        // Scaling is applied before this test, so an average still above 30000 after division is
        // treated as unusable. From then on it is replaced by the instantaneous value on every
        // reading.
        if (service.currentChecked || Math.abs(average) > 30000L) {
            service.currentChecked = true;
            average = current;
        }
        if (service.needsSignCheck) {
            // Positive current while discharging means the device reports the sign inverted
            if (!service.oppositeSign && service.lastChargeState == 0 && service.chargeState == 0 && current > 0L) {
                // Flipping needs a run of readings: the counter must already be above 5, so the
                // seventh positive reading taken while discharging (with the previous reading also
                // discharging) flips the sign, and the choice is persisted. Only a reading with
                // chargeState above 0 resets the count, and this class never clears oppositeSign
                // once it is set.
                if (service.stableCount > 5) {
                    service.oppositeSign = true;
                    if (service.dataStore != null) {
                        service.dataStore.setStaticBoolean("KEY_CHECK_OPPOSITE_VALUE", true);
                    }
                }
                service.stableCount++;
            }
            boolean inverted = service.oppositeSign;
            if (!inverted && service.chargeState > 0) {
                service.stableCount = 0;
            }
            // Both values are negated together, so the returned average and currentMa keep the
            // same sign convention.
            if (inverted) {
                current = -current;
                average = -average;
            }
            service.lastChargeState = service.chargeState;
        }
        if (service.dataStore != null) {
            float voltageValue;
            SampleRecord sample;
            // Voltages above 100 are taken as millivolts, so 4200 becomes 4.2. Values of 100 or
            // less are kept as volts. The field itself is left unchanged here.
            sample = new SampleRecord(service.temperature, current, (voltageValue = service.voltage) > 100.0F ? voltageValue / 1000.0F : voltageValue, average);
            // Queued on the store's single-thread executor, so samples are written in order
            // without blocking the caller.
            service.dataStore.executor.execute(new InsertBatteryTask(service.dataStore, sample, 2));
        }
        // currentMa receives the instantaneous value, while the caller gets the average.
        service.currentMa = current;
        return average;
    }

    /**
     * Stops every anti-theft output in a fixed order: the siren is stopped and released, the music
     * volume is restored, the torch is turned off, and the three worker threads are interrupted
     * and dropped. Everything is inside one try, so an exception in an early step skips the later
     * ones. The torch step has its own catch, so a camera error does not prevent the threads from
     * being stopped.
     */
    public static void stopAlerts(ChargingAnimService service) {
        service.alertActive = false;
        service.reminderRunning = false;
        try {
            MediaPlayer siren = service.sirenPlayer;
            if (siren != null) {
                siren.stop();
                service.sirenPlayer.release();
                service.sirenPlayer = null;
            }
            if (service.audioManager == null) {
                service.audioManager = (AudioManager) service.getSystemService(AUDIO_SERVICE);
            }
            AudioManager audio = service.audioManager;
            if (audio != null) {
                // Stream 3 is AudioManager.STREAM_MUSIC, and flag 0 means no volume UI is shown.
                audio.setStreamVolume(3, service.originalVolume, 0);
            }
            try {
                service.turnTorchOff();
            } catch (Exception ignored) {
            }
            Thread pulse = service.pulseThread;
            if (pulse != null) {
                pulse.interrupt();
                service.pulseThread = null;
            }
            Thread flash = service.flashThread;
            if (flash != null) {
                flash.interrupt();
                service.flashThread = null;
            }
            Thread strobe = service.strobeThread;
            if (strobe != null) {
                strobe.interrupt();
                service.strobeThread = null;
            }
            // Cleared so that the next user fetches the AudioManager again.
            service.audioManager = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Maintains three days of chart rows and the charge and discharge session bookkeeping on each
     * reading. Chart time is hours as a float, so 14:45 gives 14 + 45/60 = 14.75. The chart part
     * takes one of three paths: first run, same stored day, or a new day. The session part then
     * compares the current charging state with the stored KEY_IS_CHARGING flag to detect plug-in
     * and unplug.
     */
    public static void updateBatteryHistory(ChargingAnimService service, Context context, int batteryPercent, float temperature, float voltage, long current, int chargeStatus) {
        if (!service.isUpdatingHistory) {
            service.isUpdatingHistory = true;
            long currentTimeMillis = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            float hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            float minuteFraction = (float) calendar.get(Calendar.MINUTE) / 60.0F;
            float timeOfDay = hourOfDay + minuteFraction;
            float lastUpdateTime = service.dataStore.getStaticFloat("BATTERY_HISTORY_LAST_UPDATE_TIME");
            // The preferences are read again on each pass, so the stored day strings checked below
            // are current.
            SharedPreferences pref1 = context.getSharedPreferences("SERVICE_CONFIG", 0);
            service.serviceConfig = pref1;
            SharedPreferences.Editor editor = pref1.edit();
            // Below 95% the full marker is cleared, so a later full status can add a new full
            // point.
            if (batteryPercent < 95) {
                editor.putBoolean("BATTERY_HISTORY_IS_FULL", false);
                editor.apply();
            }
            // First run seeds the chart with a row at hour 0 with level 0 and type 0, then FIRST
            // and LAST rows at the current time. It also stores today, yesterday and the day
            // before as date strings for the day-change checks on later passes.
            if (service.dataStore.getStaticBoolean("BATTERY_HISTORY_FIRST_TIME")) {
                service.dataStore.setStaticBoolean("BATTERY_HISTORY_FIRST_TIME", false);
                service.dataStore.setLastUpdateTime(timeOfDay);
                service.dataStore.insertBatteryHistory(new SampleRecord(0, 0, temperature, voltage, current, 0));
                service.dataStore.insertBatteryHistory(new SampleRecord(timeOfDay, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_FIRST));
                service.dataStore.insertBatteryHistory(new SampleRecord(timeOfDay, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_LAST));
                editor.putString("BATTERY_HISTORY_TODAY", BatteryStatusFormatter.todayDate(false));
                editor.putString("BATTERY_HISTORY_YESTERDAY", BatteryStatusFormatter.yesterdayDate(false));
                editor.putString("BATTERY_HISTORY_BEFORE_YESTERDAY", BatteryStatusFormatter.beforeYesterdayDate(false));
                // If the first run happens while unplugged, the discharge start is stamped now, so
                // the next plug-in has a start time, level and capacity to measure from.
                if (service.chargeState <= 0) {
                    service.dataStore.setStaticLong(currentTimeMillis, "KEY_HISTORY_CHARGING_TIME_END");
                    service.dataStore.setStaticInt(service.batteryLevel, "KEY_HISTORY_LEVEL_END_CHARGE");
                    service.dataStore.setStaticLong(service.capacity, "KEY_HISTORY_CAPACITY_END_CHARGE");
                }
                // Status 5 is BatteryManager.BATTERY_STATUS_FULL.
                if (chargeStatus == 5) {
                    editor.putBoolean("BATTERY_HISTORY_IS_FULL", true);
                }
                editor.apply();
            } else if (BatteryStatusFormatter.todayDate(false).equalsIgnoreCase(service.serviceConfig.getString("BATTERY_HISTORY_TODAY", "NA"))) {
                // Same stored day: a point is added at most every 0.2 h (12 minutes). With the
                // last point at 14.50 and now 14.75 the gap is 0.25, so a point is written and the
                // last time moves to 14.75. At 14.60 nothing is written.
                if (timeOfDay - (int) timeOfDay >= 0 && timeOfDay - lastUpdateTime >= 0.2f) {
                    service.dataStore.insertBatteryHistory(new SampleRecord(timeOfDay, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_POINT));
                    service.dataStore.setLastUpdateTime(timeOfDay);
                    if (chargeStatus == 5) {
                        editor.putBoolean("BATTERY_HISTORY_IS_FULL", true);
                    }
                }
                // Reaching full adds one extra point even within 12 minutes of the last one.
                // Because the marker is then set, this happens only once until the level drops
                // below 95 and the marker is cleared.
                if (chargeStatus == 5 && !service.serviceConfig.getBoolean("BATTERY_HISTORY_IS_FULL", false)) {
                    editor.putBoolean("BATTERY_HISTORY_IS_FULL", true);
                    service.dataStore.insertBatteryHistory(new SampleRecord(timeOfDay, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_POINT));
                }
                // The single LAST row tracks the newest reading. With an async store, as onCreate
                // sets it, the sample is queued as an InsertBatteryTask. Otherwise the row tagged
                // TYPE_LAST is updated in place and any database error is ignored.
                SampleRecord sample = new SampleRecord(timeOfDay, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_LAST);
                if (service.dataStore.async) {
                    service.dataStore.executor.execute(new InsertBatteryTask(service.dataStore, sample, 1));
                } else {
                    try {
                        ContentValues values = ChargingDatabase.batteryHistoryToValues(sample);
                        service.dataStore.db.update("BATTERY_HISTORY_TABLE", values, "COLUMN_BATTERY_HISTORY_TAG=?", new String[]{"" + ChartStyle.TYPE_LAST});
                    } catch (Exception ignored) {
                    }
                }
                editor.apply();
            } else {
                // A new day started: shift stored days back by one
                // Closes the old day with a point at hour 24. It is written before today's rows
                // are read below, so the shifted day reaches the right edge.
                service.dataStore.insertBatteryHistory(new SampleRecord(24.0f, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_POINT));
                // Stored today equals yesterday, so one day has passed. Rows of day 0 become
                // yesterday, yesterday's rows become the day before, and the old day-before rows
                // are dropped. Both lists are read and sorted with EntryComparator(2) before the
                // deletes, which would otherwise remove them.
                if (BatteryStatusFormatter.yesterdayDate(false).equals(service.serviceConfig.getString("BATTERY_HISTORY_TODAY", "NA"))) {
                    ArrayList firstList = service.dataStore.getBatteryHistory(0);
                    ArrayList secondList = service.dataStore.getBatteryHistory(ChartStyle.DAY_YESTERDAY);
                    EntryComparator comparator = new EntryComparator(2);
                    Collections.sort(firstList, comparator);
                    Collections.sort(secondList, comparator);
                    service.dataStore.deleteBatteryHistory(0);
                    service.dataStore.deleteBatteryHistory(ChartStyle.DAY_YESTERDAY);
                    service.dataStore.deleteBatteryHistory(ChartStyle.DAY_BEFORE_YESTERDAY);
                    // Yesterday's rows move over with every type kept. The next loop leaves out
                    // the old day's TYPE_LAST row, because a new one is written for today below.
                    for (int idx = 0; idx < secondList.size(); ++idx) {
                        SampleRecord sample = (SampleRecord) secondList.get(idx);
                        sample.day = ChartStyle.DAY_BEFORE_YESTERDAY;
                        service.dataStore.insertBatteryHistory(sample);
                    }
                    for (int idx = 0; idx < firstList.size(); ++idx) {
                        SampleRecord sample = (SampleRecord) firstList.get(idx);
                        if (sample.type != ChartStyle.TYPE_LAST) {
                            sample.day = ChartStyle.DAY_YESTERDAY;
                            service.dataStore.insertBatteryHistory(sample);
                        }
                    }
                } else if (BatteryStatusFormatter.beforeYesterdayDate(false).equals(service.serviceConfig.getString("BATTERY_HISTORY_TODAY", "NA"))) {
                    // Two days have passed: the old day becomes the day before yesterday, and
                    // yesterday stays empty.
                    ArrayList list = service.dataStore.getBatteryHistory(0);
                    EntryComparator comparator = new EntryComparator(2);
                    Collections.sort(list, comparator);
                    service.dataStore.deleteBatteryHistory(0);
                    service.dataStore.deleteBatteryHistory(ChartStyle.DAY_YESTERDAY);
                    service.dataStore.deleteBatteryHistory(ChartStyle.DAY_BEFORE_YESTERDAY);
                    for (int idx = 0; idx < list.size(); ++idx) {
                        SampleRecord sample = (SampleRecord) list.get(idx);
                        if (sample.type != ChartStyle.TYPE_LAST) {
                            sample.day = ChartStyle.DAY_BEFORE_YESTERDAY;
                            service.dataStore.insertBatteryHistory(sample);
                        }
                    }
                } else {
                    // Three or more days have passed, or the stored date matches neither recent
                    // day, so every row is dropped.
                    service.dataStore.deleteBatteryHistory(0);
                    service.dataStore.deleteBatteryHistory(ChartStyle.DAY_YESTERDAY);
                    service.dataStore.deleteBatteryHistory(ChartStyle.DAY_BEFORE_YESTERDAY);
                }
                // Today restarts with a point at hour 0 carrying the current level, so the line
                // starts at the left edge, followed by the LAST row at the current time.
                service.dataStore.insertBatteryHistory(new SampleRecord(0, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_POINT));
                service.dataStore.insertBatteryHistory(new SampleRecord(timeOfDay, batteryPercent, temperature, voltage, current, ChartStyle.TYPE_LAST));
                service.dataStore.setLastUpdateTime(timeOfDay);
                editor.putString("BATTERY_HISTORY_TODAY", BatteryStatusFormatter.todayDate(false));
                editor.putString("BATTERY_HISTORY_YESTERDAY", BatteryStatusFormatter.yesterdayDate(false));
                editor.putString("BATTERY_HISTORY_BEFORE_YESTERDAY", BatteryStatusFormatter.beforeYesterdayDate(false));
                editor.apply();
            }
            // Status 2 is BATTERY_STATUS_CHARGING. A plugged state with charging or full status
            // counts as charging, and any other reading while KEY_IS_CHARGING is still set counts
            // as an unplug. The stored flag makes each transition run once, whatever chargeState
            // does in between.
            if (service.chargeState > 0 && (chargeStatus == 2 || chargeStatus == 5)) {
                // Plug-in: any open screen-off or idle period is closed first, so its totals cover
                // the whole discharge. The discharge record is then built before resetUsageTotals
                // wipes those totals.
                if (!service.dataStore.getStaticBoolean("KEY_IS_CHARGING")) {
                    if (service.dataStore.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE")) {
                        service.scheduleEvent(2, 100L);
                    }
                    if (service.isTrackingScreenOff) {
                        service.isTrackingScreenOff = false;
                        service.updateScreenOffTotals();
                    }
                    service.endIdleMode();
                    ChargingRecord record = new ChargingRecord();
                    // The discharge runs from the end time of the last charge. For example,
                    // unplugged at 08:00 and plugged in at 18:00 gives 36,000,000 ms. The same
                    // assignment stores that end time as startTime.
                    record.dischargeDuration = currentTimeMillis - (record.startTime = service.dataStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_END"));
                    record.dischargeScreenOffTime = service.dataStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
                    record.dischargeStartLevel = service.dataStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
                    record.dischargeEndLevel = service.batteryLevel;
                    record.dischargeScreenOffLevelUsed = service.dataStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
                    record.dischargeScreenOffCapacityUsed = service.dataStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
                    record.dischargeCapacityUsed = service.capacity - service.dataStore.getStaticLong("KEY_HISTORY_CAPACITY_END_CHARGE");
                    // Idle time is capped at the screen-off time. Level and capacity deltas are
                    // usually negative when discharging, so Math.max keeps the smaller drop: idle
                    // -3 and screen-off -5 gives -3.
                    record.dischargeIdleTime = Math.min(service.dataStore.getStaticLong("KEY_TOTAL_TIME_IDLE_MODE"), record.dischargeScreenOffTime);
                    record.dischargeIdleLevelUsed = Math.max(service.dataStore.getStaticInt("KEY_TOTAL_LEVEL_IDLE_MODE"), record.dischargeScreenOffLevelUsed);
                    record.dischargeIdleCapacityUsed = Math.max(service.dataStore.getStaticLong("KEY_TOTAL_CAPACITY_IDLE_MODE"), record.dischargeScreenOffCapacityUsed);
                    // A start time of 0 means no charge end was ever stamped, so no discharge
                    // record is saved.
                    if (record.startTime > 0L) {
                        service.dataStore.executor.execute(new SessionSaveTask(service.dataStore, record, 0));
                    }
                    // Totals are reset only after they have been copied into the record; the
                    // snapshot for the new charge session is stored next.
                    service.resetUsageTotals();
                    service.dataStore.setStaticInt(service.chargeState, "KEY_HISTORY_CURRENT_CHARGING_MODE");
                    service.dataStore.setStaticLong(currentTimeMillis, "KEY_HISTORY_CHARGING_TIME_START");
                    service.dataStore.setStaticInt(service.batteryLevel, "KEY_HISTORY_LEVEL_START_CHARGE");
                    service.dataStore.setStaticLong(service.capacity, "KEY_HISTORY_CAPACITY_START_CHARGE");
                    service.sendBroadcast(new Intent("CA_UPDATE_TIME_COUNT_CHARGING"));
                }
                // The time full is first reached is stamped once per session, and later full
                // readings keep that stamp for the overcharge measure.
                if (chargeStatus == 5) {
                    if (!service.dataStore.getStaticBoolean("KEY_IS_REALLY_FULL")) {
                        service.dataStore.setStaticLong(currentTimeMillis, "KEY_HISTORY_TIME_REALLY_FULL");
                    }
                    service.dataStore.setStaticBoolean("KEY_IS_REALLY_FULL", true);
                }
                service.dataStore.setStaticBoolean("KEY_IS_CHARGING", true);
            } else if (service.dataStore.getStaticBoolean("KEY_IS_CHARGING")) {
                // Unplug: screen-off totals are finished and read before the reset. The charge
                // session's mode, level, capacity and duration are then computed from the start
                // snapshot, and the end snapshot is stored for the next discharge.
                if (service.dataStore.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE")) {
                    service.scheduleEvent(3, 100L);
                }
                if (service.isTrackingScreenOff) {
                    service.isTrackingScreenOff = false;
                    service.updateScreenOffTotals();
                }
                long screenOffTime = service.dataStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
                int screenOffLevel = service.dataStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
                long screenOffCapacity = service.dataStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
                service.resetUsageTotals();
                int chargingMode = service.dataStore.getStaticInt("KEY_HISTORY_CURRENT_CHARGING_MODE");
                int levelStart = service.dataStore.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
                // Capacity gained over the session, for example 3500 mAh now minus 1200 at the
                // start gives 2300.
                long capacityUsed = service.capacity - service.dataStore.getStaticLong("KEY_HISTORY_CAPACITY_START_CHARGE");
                service.dataStore.setStaticInt(chargingMode, "KEY_HISTORY_LAST_CHARGING_MODE");
                long timeStart = service.dataStore.getStaticLong("KEY_HISTORY_CHARGING_TIME_START");
                long duration = currentTimeMillis - timeStart;
                service.dataStore.setStaticLong(duration, "KEY_HISTORY_DURATION");
                service.dataStore.setStaticInt(levelStart, "KEY_HISTORY_LAST_LEVEL_START_CHARGE");
                service.dataStore.setStaticInt(service.batteryLevel, "KEY_HISTORY_LEVEL_END_CHARGE");
                service.dataStore.setStaticLong(service.capacity, "KEY_HISTORY_CAPACITY_END_CHARGE");
                service.dataStore.setStaticLong(currentTimeMillis, "KEY_HISTORY_CHARGING_TIME_END");
                service.sendBroadcast(new Intent("CA_UPDATE_TIME_COUNT_CHARGING"));
                int status;
                long durationFull;
                long overcharged;
                // Status is 2 (over) if the battery stayed full for more than 30 minutes
                // (1,800,000 ms), 0 if full for less, 1 if it never reached full and is under 80%,
                // and 0 otherwise. Example: a 2 h session that reached full 45 min before unplug
                // gives overcharged 2,700,000, durationFull 4,500,000 and status 2. Each outcome
                // also adds one to its counter.
                if (service.dataStore.getStaticBoolean("KEY_IS_REALLY_FULL")) {
                    overcharged = currentTimeMillis - service.dataStore.getStaticLong("KEY_HISTORY_TIME_REALLY_FULL");
                    durationFull = duration - overcharged;
                    if (overcharged > 1800000L) {
                        int count = service.dataStore.getStaticInt("KEY_STATUS_OVER");
                        service.dataStore.setStaticInt(count + 1, "KEY_STATUS_OVER");
                        status = 2;
                    } else {
                        int count = service.dataStore.getStaticInt("KEY_STATUS_HEALTHY");
                        service.dataStore.setStaticInt(count + 1, "KEY_STATUS_HEALTHY");
                        status = 0;
                    }
                } else if (service.batteryLevel < 80) {
                    int count = service.dataStore.getStaticInt("KEY_STATUS_NORMAL");
                    service.dataStore.setStaticInt(count + 1, "KEY_STATUS_NORMAL");
                    durationFull = 0L;
                    overcharged = 0L;
                    status = 1;
                } else {
                    int count = service.dataStore.getStaticInt("KEY_STATUS_HEALTHY");
                    service.dataStore.setStaticInt(count + 1, "KEY_STATUS_HEALTHY");
                    durationFull = 0L;
                    overcharged = 0L;
                    status = 0;
                }
                service.dataStore.setStaticInt(status, "KEY_HISTORY_LAST_CHARGING_STATUS");
                service.dataStore.setStaticLong(durationFull, "KEY_HISTORY_DURATION_FULL_CHARGE");
                service.dataStore.setStaticLong(overcharged, "KEY_HISTORY_TIME_OVERCHARGED");
                Context appContext = service.appContext;
                // The history screen opens only when its setting is on and, on API 29 and above,
                // overlay permission is granted. Otherwise notification 1095 with intent type 5
                // shows a summary built from the values stored above.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(appContext)) || !service.dataStore.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE")) {
                    service.showNotification(1095, R.drawable.icon_health_done, R.drawable.ic_status_charging_done, R.drawable.icon_health_done, service.getString(R.string.history_charging_title), service.getString(R.string.history_charging_title), 5);
                } else {
                    Intent intent = new Intent(service, ActivityBatteryHistory.class);
                    intent.putExtra("EXTRA_SHOW_BUTTON_SETTING", true);
                    intent.putExtra("EXTRA_IS_PHONE_UNLOCKED", isPhoneUnlocked);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(service, intent);
                }
                ChargingRecord record = new ChargingRecord();
                record.chargingMode = chargingMode;
                record.chargingStatus = status;
                record.startLevel = levelStart;
                record.endLevel = service.batteryLevel;
                record.duration = duration;
                record.fullChargeDuration = durationFull;
                record.overchargedTime = overcharged;
                record.startTime = timeStart;
                record.screenOffTime = screenOffTime;
                record.screenOffLevelUsed = screenOffLevel;
                record.screenOffCapacityUsed = screenOffCapacity;
                record.capacityCharged = capacityUsed;
                // The charge record is saved on the executor. Both flags are cleared afterwards,
                // so the next plugged reading starts a new session.
                service.dataStore.executor.execute(new SessionSaveTask(service.dataStore, record, 1));
                service.dataStore.setStaticBoolean("KEY_IS_REALLY_FULL", false);
                service.dataStore.setStaticBoolean("KEY_IS_CHARGING", false);
            }
            service.isUpdatingHistory = false;
        }
    }

    /**
     * Builds the ongoing status notification from the cached readings and uses it to promote the
     * service. Below API 34 both startForeground and the final notify use id 2101, so each call
     * replaces the same notification instead of adding a new one.
     */
    public static void showForegroundNotification(ChargingAnimService service) {
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(service, SplashScreenActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // This builder and showNotification use the same channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "Charging Animation").setOngoing(true);
        builder.setPriority(2);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setGroup(service.getString(R.string.app_name) + "Charging Animation");
        RemoteViews viewsPrimary = new RemoteViews(service.getPackageName(), R.layout.notification_4_primary);
        RemoteViews viewsSecondary = new RemoteViews(service.getPackageName(), R.layout.notification_4_secondary);
        viewsPrimary.setTextViewText(R.id.tvPercent, String.format(Locale.getDefault(), "%d%%", service.batteryLevel));
        viewsSecondary.setTextViewText(R.id.tvPercent, String.format(Locale.getDefault(), "%d%%", service.batteryLevel));
        if (service.dataStore.getStaticBoolean("KEY_TEMP_UNIT_C")) {
            viewsPrimary.setTextViewText(R.id.tvTemperature, String.format(Locale.getDefault(), service.getString(R.string.temperature_c), service.temperature));
            viewsSecondary.setTextViewText(R.id.tvTemperature, String.format(Locale.getDefault(), service.getString(R.string.temperature_c), service.temperature));
        } else {
            float fahrenheit = AppUtils.celsiusToFahrenheit(service.temperature);
            viewsPrimary.setTextViewText(R.id.tvTemperature, String.format(Locale.getDefault(), service.getString(R.string.temperature_f), fahrenheit));
            viewsSecondary.setTextViewText(R.id.tvTemperature, String.format(Locale.getDefault(), service.getString(R.string.temperature_f), fahrenheit));
        }
        // Below 45 °C the text is green and otherwise red. The threshold compares the Celsius
        // value even when Fahrenheit is shown.
        if (service.temperature < 45.0f) {
            viewsPrimary.setTextColor(R.id.tvTemperature, ContextCompat.getColor(service, R.color.warning_green_light));
            viewsSecondary.setTextColor(R.id.tvTemperature, ContextCompat.getColor(service, R.color.warning_green_light));
        } else {
            viewsPrimary.setTextColor(R.id.tvTemperature, ContextCompat.getColor(service, R.color.warning_red));
            viewsSecondary.setTextColor(R.id.tvTemperature, ContextCompat.getColor(service, R.color.warning_red));
        }
        // Millivolt readings above 100 are converted and written back into service.voltage, so
        // later readers of the field see volts: 4200 becomes 4.2.
        float voltage = service.voltage;
        if (voltage > 100.0f) {
            service.voltage = voltage / 1000.0f;
        }
        viewsPrimary.setTextViewText(R.id.tvVoltage, String.format(Locale.getDefault(), service.getString(R.string.unit_voltage), service.voltage));
        viewsSecondary.setTextViewText(R.id.tvVoltage, String.format(Locale.getDefault(), service.getString(R.string.unit_voltage), service.voltage));
        // Health codes 1 to 7 each set a string on both layouts; any other code leaves the
        // layout's default text.
        switch (service.healthStatus) {
            case 1:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_unknown));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_unknown));
                break;
            case 2:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_good));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_good));
                break;
            case 3:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_overheat));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_overheat));
                break;
            case 4:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_dead));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_dead));
                break;
            case 5:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_over_voltage));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_over_voltage));
                break;
            case 6:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_overheated));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_overheated));
                break;
            case 7:
                viewsPrimary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_unspecified_failure));
                viewsSecondary.setTextViewText(R.id.tvHealth, service.getString(R.string.battery_health_unspecified_failure));
                break;
            default:
                break;
        }
        Intent intent1 = new Intent(service, SplashScreenActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewsPrimary.setOnClickPendingIntent(R.id.notification_charge, PendingIntent.getActivity(service, 0, intent1, PendingIntent.FLAG_IMMUTABLE));
        Intent intent2 = new Intent(service, BatteryMonitorActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intent2Pending = PendingIntent.getActivity(service, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        viewsPrimary.setOnClickPendingIntent(R.id.notification_health, intent2Pending);
        viewsSecondary.setOnClickPendingIntent(R.id.notification_health, intent2Pending);
        // Above API 30 the secondary layout is the collapsed view and the primary layout the
        // expanded one. API 30 and below use only the primary layout, which is also the only one
        // with the click target on notification_charge.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 30) {
            builder.setContent(viewsSecondary);
            builder.setCustomBigContentView(viewsPrimary);
        } else {
            builder.setContent(viewsPrimary);
        }
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // Notification channels exist from API 26, and the channel is registered before the
        // notification is posted.
        if (sdk >= 26) {
            String channelName = service.getApplicationContext().getString(R.string.app_name);
            Context applicationContext = service.getApplicationContext();
            NotificationChannel channel = com.google.android.gms.common.a.C(channelName);
            com.google.android.gms.common.a.m(channel);
            ((NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // API 34 and above take a separate path; below it the service is promoted with
        // startForeground using id 2101.
        if (sdk >= 34) {
            f.l(service, notification);
        } else {
            service.startForeground(2101, notification);
        }
        notificationManager.notify(2101, notification);
    }

    /**
     * Pushes the cached readings to every placed instance of the battery widget at once through
     * the provider's ComponentName. Unlike the notification, health code 1 and unknown codes share
     * the default string and the warning background here. Voltage is converted only for display,
     * without changing the field.
     */
    public static void updateWidget(ChargingAnimService service, Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.battery_widget_layout);
        String status;
        int healthBackground;
        switch (service.healthStatus) {
            case 2:
                status = service.getString(R.string.battery_health_good);
                healthBackground = R.drawable.bg_status;
                break;
            case 3:
                status = service.getString(R.string.battery_health_overheat);
                healthBackground = R.drawable.bg_status_warning;
                break;
            case 4:
                status = service.getString(R.string.battery_health_dead);
                healthBackground = R.drawable.bg_status_warning;
                break;
            case 5:
                status = service.getString(R.string.battery_health_over_voltage);
                healthBackground = R.drawable.bg_status_warning;
                break;
            case 6:
                status = service.getString(R.string.battery_health_overheated);
                healthBackground = R.drawable.bg_status_warning;
                break;
            case 7:
                status = service.getString(R.string.battery_health_unspecified_failure);
                healthBackground = R.drawable.bg_status;
                break;
            default:
                status = service.getString(R.string.battery_health_unknown);
                healthBackground = R.drawable.bg_status_warning;
                break;
        }
        String tempText;
        if (service.dataStore.getStaticBoolean("KEY_TEMP_UNIT_C")) {
            tempText = String.format(Locale.getDefault(), service.getString(R.string.temperature_c), (double) service.temperature);
        } else {
            tempText = String.format(Locale.getDefault(), service.getString(R.string.temperature_f), AppUtils.celsiusToFahrenheit(service.temperature));
        }
        views.setTextViewText(R.id.tv_level, String.format(Locale.getDefault(), "%d%%", service.batteryLevel));
        views.setTextViewText(R.id.tvTemperature, tempText);
        views.setTextViewText(R.id.tvVoltage, String.format(Locale.getDefault(), "%.1f" + service.getString(R.string.voltage_wv), service.voltage > 100 ? service.voltage / 1000 : service.voltage));
        views.setTextViewText(R.id.tvHealth, status);
        views.setTextViewText(R.id.tv_current, String.format(Locale.getDefault(), "%dmA", service.currentMa));
        // Warning backgrounds appear for a level under 16, a temperature over 40 °C and a negative
        // current. The layout puts imageView_voltage behind the current and imageView_current
        // behind the health word.
        views.setInt(R.id.imageView_level, "setBackgroundResource", service.batteryLevel < 16 ? R.drawable.bg_status_warning : R.drawable.bg_status);
        views.setInt(R.id.imageView_temperature, "setBackgroundResource", service.temperature > 40 ? R.drawable.bg_status_warning : R.drawable.bg_status);
        views.setInt(R.id.imageView_voltage, "setBackgroundResource", service.currentMa < 0 ? R.drawable.bg_status_warning : R.drawable.bg_status);
        views.setInt(R.id.imageView_current, "setBackgroundResource", healthBackground);
        Intent intent = new Intent(context, BatteryMonitorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and refreshes its
        // contents; from API 31 a mutability flag such as FLAG_IMMUTABLE must be given.
        views.setOnClickPendingIntent(R.id.layout_battery_widget, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, BatteryWidgetProvider.class), views);
    }

    /**
     * Closes an open idle period by adding now-minus-start to each running total. Example: a total
     * of 600,000 ms with a period started 300,000 ms ago becomes 900,000; level 80 at the start
     * and 78 now adds -2 to the level total. Without an open period it does nothing, so repeated
     * calls have no effect.
     */
    public final void endIdleMode() {
        if (idleModeActive) {
            idleModeActive = false;
            if (batteryManager == null) {
                batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
            }
            updateCapacity();
            long totalIdleTime = dataStore.getStaticLong("KEY_TOTAL_TIME_IDLE_MODE");
            long newTotalTime = System.currentTimeMillis() + totalIdleTime - dataStore.getStaticLong("KEY_START_TIME_IDLE_MODE");
            int newLevel = dataStore.getStaticInt("KEY_TOTAL_LEVEL_IDLE_MODE") + batteryLevel - dataStore.getStaticInt("KEY_START_LEVEL_IDLE_MODE");
            long newCapacity = dataStore.getStaticLong("KEY_TOTAL_CAPACITY_IDLE_MODE") + capacity - dataStore.getStaticLong("KEY_START_CAPACITY_IDLE_MODE");
            dataStore.setStaticLong(newTotalTime, "KEY_TOTAL_TIME_IDLE_MODE");
            dataStore.setStaticInt(newLevel, "KEY_TOTAL_LEVEL_IDLE_MODE");
            dataStore.setStaticLong(newCapacity, "KEY_TOTAL_CAPACITY_IDLE_MODE");
        }
    }

    /**
     * Adds the screen-off period that is ending to the running totals of time, level and capacity.
     * Each delta is now minus a start value: the last screen-off stamp when one is stored,
     * otherwise the start of the current charge when plugged, or the end of the last charge when
     * unplugged. Example: level total 0, screen off at 90 and 86 now gives -4.
     */
    public final void updateScreenOffTotals() {
        long newScreenOffTime;
        long screenOffTime = dataStore.getStaticLong("KEY_TOTAL_TIME_SCREEN_OFF");
        long lastScreenOff = dataStore.getStaticLong("KEY_LAST_TIME_SCREEN_OFF");
        if (lastScreenOff == 0) {
            long startTotal = System.currentTimeMillis() + screenOffTime;
            ChargingDatabase database;
            String key;
            if (chargeState > 0) {
                database = dataStore;
                key = "KEY_HISTORY_CHARGING_TIME_START";
            } else {
                database = dataStore;
                key = "KEY_HISTORY_CHARGING_TIME_END";
            }
            newScreenOffTime = startTotal - database.getStaticLong(key);
        } else {
            newScreenOffTime = System.currentTimeMillis() + screenOffTime - lastScreenOff;
        }
        dataStore.setStaticLong(newScreenOffTime, "KEY_TOTAL_TIME_SCREEN_OFF");
        int levelSum;
        int screenOffLevel = dataStore.getStaticInt("KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
        int lastLevel = dataStore.getStaticInt("KEY_LAST_LEVEL_SCREEN_OFF");
        if (lastLevel == 0) {
            levelSum = screenOffLevel + batteryLevel;
            ChargingDatabase database;
            String key;
            if (chargeState > 0) {
                database = dataStore;
                key = "KEY_HISTORY_LEVEL_START_CHARGE";
            } else {
                database = dataStore;
                key = "KEY_HISTORY_LEVEL_END_CHARGE";
            }
            levelSum -= database.getStaticInt(key);
        } else {
            levelSum = screenOffLevel + batteryLevel - lastLevel;
        }
        dataStore.setStaticInt(levelSum, "KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
        long capacitySum;
        long screenOffCapacity = dataStore.getStaticLong("KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
        long lastCapacity = dataStore.getStaticLong("KEY_LAST_CAPACITY_SCREEN_OFF");
        if (lastScreenOff == 0) {
            capacitySum = screenOffCapacity + capacity;
            ChargingDatabase database;
            String key;
            if (chargeState > 0) {
                database = dataStore;
                key = "KEY_HISTORY_CAPACITY_START_CHARGE";
            } else {
                database = dataStore;
                key = "KEY_HISTORY_CAPACITY_END_CHARGE";
            }
            capacitySum -= database.getStaticLong(key);
        } else {
            capacitySum = screenOffCapacity + capacity - lastCapacity;
        }
        dataStore.setStaticLong(capacitySum, "KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
    }

    /**
     * Errors from the notification service are printed and otherwise ignored.
     */
    public final void cancelNotification(int id) {
        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a custom notification with two layouts under the given id, and posting the same id
     * again replaces it. Id 1095 swaps the text line for a charging summary read from the stored
     * start level, end level and duration. Every other id shows the text argument.
     */
    public final void showNotification(int id, int smallIcon, int leftIcon, int rightIcon, String title, String
            text, int intentType) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Charging Animation");
        builder.setSmallIcon(smallIcon);
        builder.setGroup(getString(R.string.app_name) + id);
        RemoteViews viewsPrimary = new RemoteViews(getPackageName(), R.layout.notification_3_primary);
        RemoteViews viewsSecondary = new RemoteViews(getPackageName(), R.layout.notification_3_secondary);
        Intent intent = null;
        if (id == 1095) {
            viewsSecondary.setViewVisibility(R.id.tvContent, View.GONE);
            viewsPrimary.setViewVisibility(R.id.tvContent, View.GONE);
            viewsSecondary.setViewVisibility(R.id.layoutHistoryCharging, View.VISIBLE);
            viewsPrimary.setViewVisibility(R.id.layoutHistoryCharging, View.VISIBLE);
            int lastLevel = dataStore.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
            int currentLevel = dataStore.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
            String levelText = String.format(Locale.getDefault(), "%d%% → %d%%", lastLevel, currentLevel);
            long duration = dataStore.getStaticLong("KEY_HISTORY_DURATION");
            // Hours and remaining minutes: 5,400,000 ms is 1 h, and 90 - 60 = 30 min, shown as 1h
            // 30m.
            String durationText = String.format(Locale.getDefault(), "%dh %dm", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)));
            viewsSecondary.setTextViewText(R.id.tvLevel, levelText);
            viewsPrimary.setTextViewText(R.id.tvLevel, levelText);
            viewsSecondary.setTextViewText(R.id.tvDuration, durationText);
            viewsPrimary.setTextViewText(R.id.tvDuration, durationText);
        } else {
            viewsSecondary.setViewVisibility(R.id.tvContent, View.VISIBLE);
            viewsPrimary.setViewVisibility(R.id.tvContent, View.VISIBLE);
            viewsSecondary.setViewVisibility(R.id.layoutHistoryCharging, View.GONE);
            viewsPrimary.setViewVisibility(R.id.layoutHistoryCharging, View.GONE);
        }
        // Type 4 makes the notification ongoing, so it stays until cancelled. Types 1, 2, 3, 5 and
        // 6 are removed when tapped. Type 5 starts its activity without NEW_TASK.
        switch (intentType) {
            case 1:
                intent = new Intent(this, SmartChargingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setAutoCancel(true);
                break;
            case 2:
            case 3:
            case 6:
                intent = new Intent(this, BatteryMonitorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setAutoCancel(true);
                break;
            case 4:
                intent = new Intent(this, AntiTheftActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setOngoing(true);
                break;
            case 5:
                intent = new Intent(this, ActivityBatteryHistory.class);
                builder.setAutoCancel(true);
                break;
        }
        PendingIntent intent2Pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Layout roles are the reverse of showForegroundNotification: above API 30 the primary
        // layout is collapsed and the secondary expanded, and older versions show only the
        // secondary layout.
        if (Build.VERSION.SDK_INT > 30) {
            builder.setContent(viewsPrimary);
            builder.setCustomBigContentView(viewsSecondary);
        } else {
            builder.setContent(viewsSecondary);
        }
        builder.setContentIntent(intent2Pending);
        viewsSecondary.setImageViewResource(R.id.ivAppIcon, leftIcon);
        viewsSecondary.setImageViewResource(R.id.ivRightIcon, rightIcon);
        viewsSecondary.setTextViewText(R.id.tvTitle, title);
        viewsSecondary.setTextViewText(R.id.tvContent, text);
        viewsPrimary.setImageViewResource(R.id.ivAppIcon, leftIcon);
        viewsPrimary.setImageViewResource(R.id.ivRightIcon, rightIcon);
        viewsPrimary.setTextViewText(R.id.tvTitle, title);
        viewsPrimary.setTextViewText(R.id.tvContent, text);
        notificationManager.notify(id, builder.build());
    }

    /**
     * Property 1 is BATTERY_PROPERTY_CHARGE_COUNTER in microampere-hours, so dividing by 1000
     * gives mAh: 2,400,000 becomes 2400. batteryManager must already be set, which is why callers
     * fetch it first.
     */
    public final void updateCapacity() {
        capacity = (long) (batteryManager.getIntProperty(1) / 1000);
        if (capacity <= 0) {
            // Estimate from the design capacity when the charge counter is unavailable
            if (designCapacity == 0) {
                designCapacity = AppUtils.getBatteryCapacity(appContext);
            }
            // Example: a design capacity of 4000 mAh at 55% gives 2200 mAh.
            capacity = (long) ((float) (designCapacity * (double) (batteryLevel)) / 100.0f);
        }
    }

    /**
     * Zeroes the screen-off and idle totals together with the last screen-off stamps, so the next
     * updateScreenOffTotals measures from the session start values. The idle start snapshot is
     * left unchanged.
     */
    public final void resetUsageTotals() {
        dataStore.setStaticLong(0, "KEY_TOTAL_TIME_SCREEN_OFF");
        dataStore.setStaticLong(0, "KEY_LAST_TIME_SCREEN_OFF");
        dataStore.setStaticInt(0, "KEY_TOTAL_LEVEL_USED_SCREEN_OFF");
        dataStore.setStaticInt(0, "KEY_LAST_LEVEL_SCREEN_OFF");
        dataStore.setStaticLong(0, "KEY_TOTAL_CAPACITY_USED_SCREEN_OFF");
        dataStore.setStaticLong(0, "KEY_LAST_CAPACITY_SCREEN_OFF");
        dataStore.setStaticLong(0, "KEY_TOTAL_TIME_IDLE_MODE");
        dataStore.setStaticInt(0, "KEY_TOTAL_LEVEL_IDLE_MODE");
        dataStore.setStaticLong(0, "KEY_TOTAL_CAPACITY_IDLE_MODE");
    }

    /**
     * Shows the full-battery reminder as notification 1093 with intent type 3. The percent shown
     * is the larger of the reminder level and the current level: reminder 90 at level 92 gives the
     * title plus ": 92%", and at 100 the plain title is used.
     */
    public final void showFullNotification() {
        int level = dataStore.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
        int currentLevel = batteryLevel;
        if (currentLevel > level) {
            level = currentLevel;
        }
        String title = getString(R.string.battery_full_reminder_title);
        showNotification(1093, R.drawable.icon_full_1, R.drawable.ic_battery_full_2, R.drawable.icon_full_1, level < 100 ?
                TextBuilder.join(title, ": ").append(String.format(Locale.getDefault(), "%d%%", level)).toString() : title, getString(R.string.battery_full_remind_content), 3);
    }

    /**
     * With playCount reset to 0 by showFullDialog, the first call restarts the sound with an
     * optional 300 ms vibration, and the second stops it and restores the saved music volume, so
     * the clip plays twice per reminder. audioManager must still be set; any exception is ignored.
     */
    public final void repeatAlarm(MediaPlayer player) {
        try {
            player.pause();
            if (++playCount < 2) {
                alarmPlayer.start();
                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) getApplication().getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(300L);
                }
            } else {
                player.stop();
                audioManager.setStreamVolume(3, previousVolume, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the store first, because the sign and unit flags are read from it right after. The
     * single-thread executor runs queued writes in order, and setting async to true also sends the
     * chart's LAST-row update through it. All system broadcasts and the app's own actions go to
     * the one receiver.
     */
    @Override
    public final void onCreate() {
        appContext = getApplicationContext();
        ChargingDatabase newDatabase = new ChargingDatabase(getApplicationContext());
        dataStore = newDatabase;
        newDatabase.executor = Executors.newSingleThreadExecutor();
        newDatabase.async = true;
        batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Sign detection runs only where this device check returns true. The flags learned earlier
        // are restored, so detection is not repeated after a restart.
        needsSignCheck = AppUtils.isOemWithBatteryRestrictions();
        oppositeSign = dataStore.getStaticBoolean("KEY_CHECK_OPPOSITE_VALUE");
        microAmpUnit = dataStore.getStaticBoolean("KEY_MICRO_AMPE_UNIT");
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        ChargingReceiver receiver = chargeReceiver;
        registerReceiver(receiver, intentFilter);
        registerReceiver(receiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        registerReceiver(receiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        registerReceiver(receiver, new IntentFilter("android.intent.action.USER_PRESENT"));
        registerReceiver(receiver, new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));
        IntentFilter appFilter = new IntentFilter();
        appFilter.addAction("CA_TOOLBAR_NOTIFICATION_UPDATE");
        appFilter.addAction("CA_BROADCAST_ANTI_THEFT");
        appFilter.addAction("CA_HIDE_FULL_DIALOG");
        appFilter.addAction("CA_BROADCAST_UPDATE_WIDGET");
        // API 33 and above take a separate registration path for the app's own actions.
        if (Build.VERSION.SDK_INT >= 33) {
            com.google.android.gms.common.a.u(this, receiver, appFilter);
        } else {
            registerReceiver(receiver, appFilter);
        }
        super.onCreate();
    }

    /**
     * Removes both pending tasks before the handlers are dropped, so no delayed alert or event
     * runs after the service is destroyed. One unregister call removes the receiver from every
     * filter it was registered with.
     */
    @Override
    public final void onDestroy() {
        Handler reminder = reminderHandler;
        if (reminder != null) {
            reminder.removeCallbacks(pendingStateTask);
        }
        reminderHandler = null;
        Handler antiTheft = antiTheftHandler;
        if (antiTheft != null) {
            antiTheft.removeCallbacks(antiTheftTask);
        }
        antiTheftHandler = null;
        unregisterReceiver(chargeReceiver);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps a single pending event: a new call overwrites pendingEvent and removes any earlier
     * post. A plug-in (2) followed by an unplug (3) within 100 ms therefore leaves only event 3 to
     * run.
     */
    public final void scheduleEvent(int event, long delayMillis) {
        pendingEvent = event;
        Handler reminder = reminderHandler;
        DelayedTask task = pendingStateTask;
        if (reminder == null) {
            reminderHandler = new Handler();
        } else {
            reminder.removeCallbacks(task);
        }
        reminderHandler.postDelayed(task, delayMillis);
    }

    /**
     * Shows the full-battery prompt as an overlay dialog when overlay permission is granted,
     * otherwise as a notification, and in both cases then plays the reminder sound. A dialog that
     * is already showing is kept, and only the sound restarts.
     */
    public final void showFullDialog() {
        if (Settings.canDrawOverlays(appContext)) {
            Dialog dialog = fullDialog;
            if (dialog == null || !dialog.isShowing()) {
                // A service has no activity window to attach to, so the dialog window gets an
                // overlay type: TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT before.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    View view = inflater.inflate(R.layout.dialog_6, null, false);
                    builder.setView(view);
                    fullDialog = builder.create();
                    fullDialog.setCanceledOnTouchOutside(true);
                    Window window = fullDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet
                        // spans the screen width at the bottom.
                        window.setLayout(-1, -2);
                        window.setGravity(Gravity.BOTTOM);
                        window.setWindowAnimations(R.style.DialogAnimationSlideUp);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }
                        fullProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                        fullPercentView = (TextView) view.findViewById(R.id.tvPercent);
                        Context applicationContext = getApplicationContext();
                        applicationContext.getSharedPreferences("FONT_CONFIG", 0).getBoolean("KEY_SYSTEM_FONT", false);
                        Typeface boldTypeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/Product-Sans-Bold.ttf");
                        Typeface regularTypeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/Product-Sans-Regular.ttf");
                        // When the store's system-font flag is set, each text uses the system font
                        // in bold or normal style; otherwise it uses the bundled typefaces loaded
                        // above.
                        boolean systemFont = dataStore.getStaticBoolean("KEY_SYSTEM_FONT");
                        TextView firstText = (TextView) view.findViewById(R.id.tvContent1);
                        if (systemFont) {
                            firstText.setTypeface(null, Typeface.BOLD);
                        } else {
                            firstText.setTypeface(boldTypeface);
                        }
                        TextView secondText = (TextView) view.findViewById(R.id.tvContent2);
                        if (systemFont) {
                            secondText.setTypeface(null, Typeface.NORMAL);
                        } else {
                            secondText.setTypeface(regularTypeface);
                        }
                        TextView thirdText = (TextView) view.findViewById(R.id.tvContent3);
                        if (systemFont) {
                            thirdText.setTypeface(null, Typeface.NORMAL);
                        } else {
                            thirdText.setTypeface(regularTypeface);
                        }
                        TextView percentText = fullPercentView;
                        if (systemFont) {
                            percentText.setTypeface(null, Typeface.NORMAL);
                        } else {
                            percentText.setTypeface(regularTypeface);
                        }
                        // Fills the progress bar and percent text before the dialog is first
                        // shown.
                        updateFullDialog();
                        ((FrameLayout) view.findViewById(R.id.btnStop)).setOnClickListener(new DialogClickListener(this, 1));
                        ((FrameLayout) view.findViewById(R.id.btnChargingSetting)).setOnClickListener(new DialogClickListener(this, 0));
                        fullDialog.setOnCancelListener(new DialogCancelListener(this, 0));
                        fullDialog.show();
                    }
                }
            }
        } else {
            showFullNotification();
        }
        try {
            // A finished two-play cycle is reset so that repeatAlarm counts from zero again; a
            // cycle still in progress keeps its count.
            if (playCount >= 2) {
                playCount = 0;
            }
            // Any earlier player is stopped and released before a new one is created, so only one
            // alarm plays at a time.
            MediaPlayer previous = alarmPlayer;
            if (previous != null) {
                previous.stop();
                alarmPlayer.release();
                alarmPlayer = null;
            }
            vibrationEnabled = dataStore.getStaticBoolean("KEY_FULL_REMINDER_VIBRATION");
            boolean soundEnabled = dataStore.getStaticBoolean("KEY_FULL_REMINDER_SOUND");
            String soundPath = dataStore.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH");
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The current music volume is saved before it is changed, so stopAlarm and repeatAlarm
            // can restore it.
            previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The volume setting is a percentage of the stream maximum: a maximum of 15 and a
            // setting of 60 gives 9. With sound off the volume is forced to 0, but the player
            // still starts.
            int volume = (int) ((float) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * (dataStore.getStaticInt("KEY_FULL_REMINDER_VOLUME") / 100.0f));
            if (!soundEnabled) {
                volume = 0;
            }
            // A result outside 0 to the maximum falls back to the maximum volume.
            if (volume >= 0 && volume <= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } else {
                AudioManager audio = audioManager;
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            }
            alarmPlayer = new MediaPlayer();
            alarmPlayer.setAudioStreamType(3);
            // Bundled sounds are assets; anything else is a content URI
            if (soundPath.endsWith("ogg")) {
                AssetFileDescriptor descriptor = getAssets().openFd(soundPath);
                alarmPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // The descriptor can be closed once setDataSource has taken it.
                descriptor.close();
            } else {
                alarmPlayer.setDataSource(this, Uri.parse(soundPath));
            }
            alarmPlayer.setOnCompletionListener(new AlarmCompletionListener(this, 0));
            alarmPlayer.setOnSeekCompleteListener(new AlarmSeekListener(this, 0));
            // prepare() blocks until the source is ready. Any failure in this block is ignored,
            // which leaves the dialog or notification without sound.
            alarmPlayer.prepare();
            alarmPlayer.setLooping(false);
            alarmPlayer.start();
            if (vibrationEnabled) {
                Vibrator vibrator = (Vibrator) getApplication().getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(300L);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops and releases the player and restores the music volume saved by showFullDialog, then
     * drops audioManager so that a second call does not change the volume again.
     */
    public final void stopAlarm() {
        try {
            MediaPlayer player = alarmPlayer;
            if (player != null) {
                player.stop();
                alarmPlayer.release();
                alarmPlayer = null;
            }
            AudioManager audio = audioManager;
            if (audio != null) {
                audio.setStreamVolume(3, previousVolume, 0);
                audioManager = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the first camera id. A device with no camera or no flash throws here, and the exception
     * is ignored.
     */
    public final void turnTorchOff() {
        try {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            if (cameraManager != null) {
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same approach as turnTorchOff: the first camera id is used and errors are ignored.
     */
    public final void turnTorchOn() {
        try {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            if (cameraManager != null) {
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing until the dialog has been built once. After that, the larger of the reminder
     * level and the current level drives both the bar and the percent text: 88 stored and 85
     * current gives 88%.
     */
    public final void updateFullDialog() {
        if (fullDialog == null) {
            return;
        }
        int level = dataStore.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
        int currentLevel = batteryLevel;
        if (currentLevel > level) {
            level = currentLevel;
        }
        ProgressBar progressBar = fullProgressBar;
        if (progressBar != null) {
            progressBar.setProgress(level);
        }
        TextView percentView = fullPercentView;
        if (percentView != null) {
            percentView.setText(String.format(Locale.getDefault(), "%d%%", level));
        }
    }

    /**
     * Used by the static helpers to start activities from the service, and a null intent is
     * ignored. Callers add FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context
     * needs.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
