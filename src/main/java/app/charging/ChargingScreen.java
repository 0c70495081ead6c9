/*
 * Drives a battery status screen inside an activity: the constructor binds the views,
 * registerReceivers reads the temperature-unit preference and listens for battery and elapsed-time
 * broadcasts, and updateViews redraws level, temperature, voltage, health and the time estimate
 * from the battery fields held on the instance. Three ChargingTask runnables share that state.
 * scheduleRefresh cancels the elapsed-time ticker and posts the refresh task, which loads a start
 * time and restarts the ticker. When complete is set, updateViews plays the finish animation and
 * sets animating so updateChargeTime stays idle, then posts the hide task to restore the main
 * layout 1.8 seconds later.
 */
package app.charging;

import app.receiver.ChargingReceiver;

import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.f;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.view.ProgressWaveView;

import java.util.Locale;

import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import battery.storage.ChargingDatabase;

/**
 * Fields are public so ChargingTask can read and write the screen state directly instead of
 * through accessors.
 */
public final class ChargingScreen {
    public final BatteryManager batteryManager;
    /**
     * Reference time for the elapsed ticker, in wall-clock milliseconds; the refresh task fills it
     * from stored history and falls back to the current time when the stored value is zero or
     * less.
     */
    public long chargeStartMillis;
    public final TextView changeText;
    public final ImageView changeIcon;
    public final ProgressWaveView waveView;
    /**
     * When true, updateViews shows the finish animation instead of the estimate and also forces
     * the health message and estimate to be recomputed.
     */
    public boolean complete;
    public final TextView statusText;
    public final TextView subStatusText;
    public final ImageView chargingIcon;
    public final TextView timeLeftText;
    public final TextView tempInfoText;
    public final View mainView;
    /**
     * Created on the first scheduleRefresh call, so it binds to the looper of the thread making
     * that call.
     */
    public Handler refreshHandler;
    public final TextView elapsedText;
    public final TextView hoursText;
    public final TextView healthMessageText;
    public final TextView healthText;
    public final ImageView healthIcon;
    public final TextView hourUnit;
    /**
     * Created on the first completion in updateViews; the hide task relies on it being set when it
     * runs.
     */
    public Handler animHandler;
    public final TextView minutesText;
    public final TextView minuteUnit;
    public final TextView percentText;
    /**
     * Start at -1 so that any real battery level or status differs from the initial value.
     */
    public int prevLevel = -1;
    public int prevStatus = -1;
    public final AppCompatActivity activity;
    public final f estimator;
    /**
     * Created by the refresh task; the ticker reposts itself only while this is non-null.
     */
    public Handler timerHandler;
    public final TextView levelText;
    public final TextView tempText;
    public final TextView voltageText;
    public final TextView voltageTextSecondary;
    public final LottieAnimationView animationView;
    /**
     * Either flag forces the next updateChargeTime to recompute the estimate; both are cleared
     * when it does.
     */
    public boolean timeDirty;
    public boolean levelDirty;
    /**
     * Starts at -1 and is passed unchanged into the estimator call.
     */
    public long timeBase = -1;
    public int batteryLevel = 0;
    /**
     * Starts at -1, which matches neither the >0 nor the ==0 branch, so until it is set the
     * refresh task keeps chargeStartMillis and the ticker leaves the change label untouched.
     */
    public int plugType = -1;
    public int batteryStatus = 0;
    public float tempCelsius = 0.0f;
    public float voltage = 0.0f;
    public int health = 0;
    /**
     * Defaults to Celsius; overwritten from the stored preference in registerReceivers.
     */
    public boolean useCelsius = true;
    /**
     * Set while the finish animation is showing; updateChargeTime returns immediately while it is
     * true.
     */
    public boolean animating;
    public final ChargingDatabase prefs;
    /**
     * The int picks the job in ChargingTask.run: 0 refreshes the start time, 1 ticks the elapsed
     * timer, 2 hides the finish animation.
     */
    public final ChargingTask refreshRunnable = new ChargingTask(this, 0);
    public final ChargingTask tickRunnable = new ChargingTask(this, 1);
    public final ChargingTask hideRunnable = new ChargingTask(this, 2);
    public final ChargingReceiver batteryReceiver = new ChargingReceiver(this, 6);

    /**
     * Must run after the activity's layout is set: the views are looked up by id here, and if a
     * lookup returns null the setSelected calls below throw.
     */
    public ChargingScreen(AppCompatActivity activity, ChargingDatabase prefs) {
        this.activity = activity;
        this.prefs = prefs;
        this.batteryManager = (BatteryManager) activity.getSystemService("batterymanager");
        this.estimator = new f(prefs);
        this.levelText = (TextView) activity.findViewById(R.id.tv_percent_level);
        this.mainView = activity.findViewById(R.id.layout_main_battery);
        this.animationView = (LottieAnimationView) activity.findViewById(R.id.lottie_charging_finish);
        TextView statusSel = (TextView) activity.findViewById(R.id.tv_status);
        this.statusText = statusSel;
        statusSel.setSelected(true);
        TextView hSel = (TextView) activity.findViewById(R.id.tv_hour_time_left);
        this.hoursText = hSel;
        hSel.setSelected(true);
        this.minutesText = (TextView) activity.findViewById(R.id.tv_minutes_time_left);
        this.hourUnit = (TextView) activity.findViewById(R.id.tv_hour);
        this.minuteUnit = (TextView) activity.findViewById(R.id.tv_minute);
        this.subStatusText = (TextView) activity.findViewById(R.id.tv_sub_status);
        this.timeLeftText = (TextView) activity.findViewById(R.id.tv_time_left);
        this.chargingIcon = (ImageView) activity.findViewById(R.id.iv_charging);
        this.elapsedText = (TextView) activity.findViewById(R.id.tv_elapsed_count_charge);
        this.changeText = (TextView) activity.findViewById(R.id.tv_charging_hours_count);
        this.changeIcon = (ImageView) activity.findViewById(R.id.iv_arrow_change);
        TextView hSel2 = (TextView) activity.findViewById(R.id.tv_status_health);
        this.healthText = hSel2;
        hSel2.setSelected(true);
        this.waveView = (ProgressWaveView) activity.findViewById(R.id.wave);
        this.healthIcon = (ImageView) activity.findViewById(R.id.iv_health_mess);
        this.healthMessageText = (TextView) activity.findViewById(R.id.tv_health_mess);
        this.tempText = (TextView) activity.findViewById(R.id.tv_temp);
        this.voltageText = (TextView) activity.findViewById(R.id.tv_volt);
        this.percentText = (TextView) activity.findViewById(R.id.tv_percent_battery);
        this.tempInfoText = (TextView) activity.findViewById(R.id.tv_temp_info);
        this.voltageTextSecondary = (TextView) activity.findViewById(R.id.tv_volt_info);
    }

    // Stops the elapsed-time ticker and restarts the refresh task after a short delay.
    public static void scheduleRefresh(ChargingScreen screen) {
        // The ticker is stopped first so it does not keep counting from an old start time while
        // the refresh is pending.
        Handler th = screen.timerHandler;
        if (th != null) {
            th.removeCallbacks(screen.tickRunnable);
        }
        Handler h = screen.refreshHandler;
        ChargingTask t = screen.refreshRunnable;
        // Removing any pending refresh before posting means several calls within 500 ms collapse
        // into a single run, 500 ms after the last call.
        if (h != null) {
            h.removeCallbacks(t);
        } else {
            screen.refreshHandler = new Handler();
        }
        screen.refreshHandler.postDelayed(t, 500L);
    }

    /**
     * Writes the status labels and the hours and minutes fields; the estimate is recomputed only
     * when a dirty flag, complete or forceUpdate asks for it, otherwise the last values stay on
     * screen.
     */
    public final void updateChargeTime(boolean forceUpdate) {
        TextView time = this.timeLeftText;
        TextView min = this.minuteUnit;
        TextView hour = this.hourUnit;
        TextView hM = this.hoursText;
        TextView subTv = this.subStatusText;
        TextView hU = this.minutesText;
        TextView mainSt = this.statusText;
        // While the finish animation plays nothing is drawn; the hide task calls this again with
        // false once animating is cleared.
        if (this.animating) {
            return;
        }
        // On a forced update the status labels are rewritten by plugType: above zero counts as
        // charging, zero or -1 as discharging.
        if (forceUpdate) {
            if (this.plugType > 0) {
                mainSt.setText(R.string.ca_charging_hms);
                if (subTv != null) {
                    subTv.setText(R.string.ca_charging_hms);
                }
            } else {
                mainSt.setText(R.string.ca_discharging_hms);
                if (subTv != null) {
                    subTv.setText(R.string.ca_discharging_hms);
                }
            }
        }
        // Status 5 hides the hour and minute fields and the status label and shows the calculating
        // text instead, skipping the estimate entirely.
        if (this.batteryStatus == 5) {
            hM.setText(R.string.ca_calculating_hms);
            hour.setVisibility(View.GONE);
            hU.setVisibility(View.GONE);
            min.setVisibility(View.GONE);
            mainSt.clearAnimation();
            mainSt.setVisibility(View.GONE);
            if (time != null) {
                time.setText(R.string.ca_calculating_hms);
                return;
            }
            return;
        }
        hour.setVisibility(View.VISIBLE);
        hU.setVisibility(View.VISIBLE);
        min.setVisibility(View.VISIBLE);
        mainSt.setVisibility(View.VISIBLE);
        // After the finish animation, complete may still be true, so every later call recomputes
        // until complete is cleared elsewhere.
        if (this.timeDirty || this.complete || forceUpdate || this.levelDirty) {
            this.timeDirty = false;
            this.levelDirty = false;
            int level = this.batteryLevel;
            double capacity = ChartStyle.batteryCapacity;

            // The returned value is treated as milliseconds and split into whole hours and
            // leftover minutes.
            long remainingMillis = this.estimator.c(level, capacity, this.timeBase, this.plugType, this.batteryStatus);

            // Example: 5,400,000 ms gives hVal 1 and mVal 30, shown as "01" and "30".
            long hVal = remainingMillis / 3600000;
            long mVal = (remainingMillis % 3600000) / 60000;

            hM.setText(String.format(Locale.getDefault(), "%02d", Long.valueOf(hVal)));
            hU.setText(String.format(Locale.getDefault(), "%02d", Long.valueOf(mVal)));

            if (time != null) {
                // Above 24 hours the text switches to the day-based format: 50 hours gives 2 days
                // and 2 hours; exactly 24 still uses the hours-and-minutes format.
                if (hVal > 24) {
                    time.setText(String.format(Locale.getDefault(), this.activity.getString(R.string.ca_more_time_calc), Long.valueOf(hVal / 24), Long.valueOf(hVal % 24)));
                } else {
                    time.setText(String.format(Locale.getDefault(), this.activity.getString(R.string.ca_time_left), Long.valueOf(hVal), Long.valueOf(mVal)));
                }
            }
        }
    }

    /**
     * Looks each view up by id again, including several labels that have no field on this class,
     * and applies the regular or bold face from the given FontManager.
     */
    public final void applyTextStyles(FontManager fonts) {
        AppCompatActivity activity = this.activity;
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_percent_level));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_level_note));
        fonts.applyBold((TextView) activity.findViewById(R.id.tv_battery_percentage_charging));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_status));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_hour_time_left));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_hour));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_minutes_time_left));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_minute));
        fonts.applyBold((TextView) activity.findViewById(R.id.tv_elapsed_count_charge));
        fonts.applyBold((TextView) activity.findViewById(R.id.tv_charging_hours_count));
        fonts.applyBold((TextView) activity.findViewById(R.id.tv_time_of_charge));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_health_mess));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_temp));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_temp_note));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_volt));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_volt_note));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_status_health));
        fonts.applyRegular((TextView) activity.findViewById(R.id.tv_health_note));
    }

    /**
     * Call once per screen lifetime; if reading the unit preference throws, it returns before
     * registering either receiver, so no updates arrive.
     */
    public final void registerReceivers() {
        AppCompatActivity activity = this.activity;
        try {
            this.useCelsius = this.prefs.getStaticBoolean("KEY_TEMP_UNIT_C");
        } catch (Exception e) {
            return;
        }
        ChargingReceiver r = this.batteryReceiver;
        try {
            // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
            // state right after registering.
            activity.registerReceiver(r, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            IntentFilter f = new IntentFilter("CA_UPDATE_TIME_COUNT_CHARGING");
            // From API 33 the call with a flags argument is used for this custom action.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(r, f, 2);
            } else {
                activity.registerReceiver(r, f);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Redraws everything from the stored battery fields; forceUpdate also refreshes the health
     * message and status labels even when the charge is not complete.
     */
    public final void updateViews(boolean forceUpdate) {
        LottieAnimationView anim = this.animationView;
        View mainV = this.mainView;
        TextView subTv = this.subStatusText;
        ProgressWaveView wave = this.waveView;
        TextView mainSt = this.statusText;
        ImageView cIcon = this.chargingIcon;
        TextView hMess = this.healthMessageText;
        ImageView hIcon = this.healthIcon;
        TextView hTv = this.healthText;
        boolean isComplete = this.complete;
        AppCompatActivity activity = this.activity;
        // Completion path: hides the main layout, plays the Lottie animation and leaves the
        // estimate to the hide task.
        if (isComplete) {
            this.animating = true;
            if (this.plugType > 0) {
                cIcon.setVisibility(View.VISIBLE);
                cIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.ca_anim_rotate_arround));
                mainSt.setText(R.string.ca_charging_hms);
                if (subTv != null) {
                    subTv.setText(R.string.ca_charging_hms);
                }
            } else {
                cIcon.clearAnimation();
                cIcon.setVisibility(View.GONE);
                mainSt.setText(R.string.ca_discharging_hms);
                if (subTv != null) {
                    subTv.setText(R.string.ca_discharging_hms);
                }
            }
            mainV.clearAnimation();
            mainSt.clearAnimation();
            mainV.setVisibility(View.GONE);
            mainSt.setVisibility(View.GONE);
            anim.setVisibility(View.VISIBLE);
            anim.playAnimation();
            if (this.animHandler == null) {
                this.animHandler = new Handler();
            }
            Handler ahand = this.animHandler;
            ChargingTask rem = this.hideRunnable;
            // Any earlier pending hide is cancelled, so a repeated completion restarts the full
            // 1800 ms window.
            ahand.removeCallbacks(rem);
            this.animHandler.postDelayed(rem, 1800L);
        } else {
            updateChargeTime(forceUpdate);
        }
        // Both voltage labels use the same format string and value; either may be absent from the
        // layout, hence the null checks.
        if (this.voltageText != null) {
            this.voltageText.setText(String.format(Locale.getDefault(), activity.getString(R.string.ca_voltage), Float.valueOf(this.voltage)));
        }
        if (this.voltageTextSecondary != null) {
            this.voltageTextSecondary.setText(String.format(Locale.getDefault(), activity.getString(R.string.ca_voltage), Float.valueOf(this.voltage)));
        }
        if (this.tempText != null) {
            // Fahrenheit is derived as C × 1.8 + 32; for example 25.0 °C is shown as 77.0 °F.
            if (this.useCelsius) {
                this.tempText.setText(String.format(Locale.getDefault(), activity.getString(R.string.ca_temperature), Float.valueOf(this.tempCelsius)));
            } else {
                this.tempText.setText(String.format(Locale.getDefault(), activity.getString(R.string.ca_temperature_f), Float.valueOf((this.tempCelsius * 1.8f) + 32.0f)));
            }
        }
        if (this.tempInfoText != null) {
            if (this.useCelsius) {
                this.tempInfoText.setText(String.format(Locale.getDefault(), activity.getString(R.string.ca_temperature), Float.valueOf(this.tempCelsius)));
            } else {
                this.tempInfoText.setText(String.format(Locale.getDefault(), activity.getString(R.string.ca_temperature_f), Float.valueOf((this.tempCelsius * 1.8f) + 32.0f)));
            }
        }
        // The health message is chosen from plugType values 0, 1, 2, 4 and 8; any other value
        // leaves the icon and message as they were.
        if (this.complete || forceUpdate) {
            int bStatus = this.plugType;
            if (bStatus != 0) {
                if (bStatus != 1) {
                    if (bStatus != 2) {
                        if (bStatus != 4) {
                            if (bStatus == 8) {
                                hIcon.setVisibility(View.VISIBLE);
                                hIcon.setImageResource(R.drawable.ca_ic_battery_res);
                                hMess.setText(R.string.ca_battery_res_mess);
                            }
                        } else {
                            hIcon.setVisibility(View.VISIBLE);
                            hIcon.setImageResource(R.drawable.ca_ic_health_mess_overheat);
                            hMess.setText(R.string.ca_temperature_healthy_mess);
                        }
                    } else {
                        hIcon.setVisibility(View.VISIBLE);
                        hIcon.setImageResource(R.drawable.ca_ic_battery_overvoltage);
                        hMess.setText(R.string.ca_battery_overvoltage_mess);
                    }
                } else {
                    hIcon.setVisibility(View.VISIBLE);
                    hIcon.setImageResource(R.drawable.ca_ic_time);
                    hMess.setText(R.string.ca_battery_healthy_mess);
                }
            } else {
                hIcon.setVisibility(View.VISIBLE);
                hIcon.setImageResource(R.drawable.ca_ic_battery_cold);
                hMess.setText(R.string.ca_battery_unknow);
            }
        }
        // Health codes 1 to 7 each set a label and a colour; any other value leaves the previous
        // text and colour.
        switch (this.health) {
            case 1:
                hTv.setText(R.string.battery_health_unknown);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_good));
                break;
            case 2:
                hTv.setText(R.string.ca_battery_health_good);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_good));
                break;
            case 3:
                hTv.setText(R.string.ca_battery_overheat);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_mess));
                break;
            case 4:
                hTv.setText(R.string.ca_battery_dead);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_mess));
                break;
            case 5:
                hTv.setText(R.string.ca_battery_health_res_);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_mess));
                break;
            case 6:
                hTv.setText(R.string.ca_battery_health_unspeci);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_mess));
                break;
            case 7:
                hTv.setText(R.string.ca_battery_health_cold);
                hTv.setTextColor(ContextCompat.getColor(activity, R.color.ca_health_good));
                break;
        }

        this.levelText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.batteryLevel)));
        wave.setProgress(this.batteryLevel);

        // The wave turns the warning colour at 20 or below: level 20 is warning-coloured, 21 uses
        // the theme colour.
        if (this.batteryLevel <= 20) {
            wave.setWaveColor(ContextCompat.getColor(activity, R.color.ca_health_mess));
        } else {
            wave.setWaveColor(ContextCompat.getColor(activity, R.color.ca_theme_color));
        }

        ((TextView) activity.findViewById(R.id.tv_time_of_charge)).setText(this.plugType > 0 && (activity instanceof ChargingAnimationActivity) ? R.string.ca_next_charge : R.string.ca_discharge);

        // Only this label carries a percent sign; levelText above shows the bare number.
        if (this.percentText != null) {
            this.percentText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(this.batteryLevel)));
        }
    }
}
