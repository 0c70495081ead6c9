/*
 * Broadcast receiver that feeds battery and unlock events into an ActivityBatteryHistory, with the
 * kind given to the constructor choosing what it handles. Kind 0 copies the plug state, level,
 * temperature, voltage and health from BATTERY_CHANGED extras into the activity's fields. When
 * canCallBackHome is set, it then formats those fields into the activity's text views, wave view,
 * icon and display helper, and it schedules closeRunnable after a change in plug state. Any other
 * kind reacts to USER_PRESENT by marking the phone unlocked and calling initAds. All state is kept
 * in the activity; the receiver holds only its two final fields.
 */
package app.batteryhistory;

import app.helpers.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

import java.util.Locale;

public final class BatteryStatusReceiver extends BroadcastReceiver {
    /**
     * Selects the branch of onReceive: 0 handles battery updates, and any other value handles
     * unlock events.
     */
    public final int kind;
    public final ActivityBatteryHistory history;

    public BatteryStatusReceiver(ActivityBatteryHistory history, int kind) {
        this.kind = kind;
        this.history = history;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // The battery branch does nothing unless the context, the activity's application
                // context, the extras and the action are all present.
                if (context != null && this.history.getApplicationContext() != null && intent.getExtras() != null && intent.getAction() != null) {
                    if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                        // The value -1 is used when the extra is absent. A change from the stored
                        // value raises isAdShown, which triggers the delayed closeRunnable below.
                        int plugged = intent.getIntExtra("plugged", -1);
                        if (this.history.savedNormal != plugged) {
                            this.history.isAdShown = true;
                            this.history.savedNormal = plugged;
                        }
                        this.history.savedHealthy = intent.getIntExtra("level", 0);
                        // Temperature is reported in tenths of a degree
                        this.history.displayProgress = (float) intent.getIntExtra("temperature", 0) / 10.0F;
                        this.history.savedOver = intent.getIntExtra("voltage", 0);
                        this.history.savedTotal = intent.getIntExtra("health", 0);
                    }

                    // Fields are refreshed only for BATTERY_CHANGED, but this display block runs
                    // for any action that passes the guard and reuses the values stored earlier.
                    if (this.history.canCallBackHome) {
                        this.history.chargeStartTitle = String.format(Locale.getDefault(), "%d%%", new Object[]{this.history.savedHealthy});
                        // A level of 20 or less picks the first color resource and 21 or more
                        // picks the second. A level of 57 shows as "57%" and gets the second
                        // color, which also tints the wave view and the helper in view type 1.
                        if (this.history.savedHealthy <= 20) {
                            this.history.levelStartColor = ContextCompat.getColor(history, 2131099769);
                        } else {
                            this.history.levelStartColor = ContextCompat.getColor(history, 2131099824);
                        }

                        this.history.batteryPercentText.setText(this.history.chargeStartTitle);
                        this.history.waveProgressView.setProgress(this.history.savedHealthy);
                        this.history.waveProgressView.setWaveColor(this.history.levelStartColor);
                        // currentViewType chooses which reading the helper mirrors: 1 for level, 2
                        // for health, 3 for temperature and 4 for voltage.
                        if (this.history.currentViewType == 1) {
                            this.history.historyDisplayHelper.setStatus(this.history.levelStartColor, this.history.chargeStartTitle);
                        }

                        // The health extra holds the BatteryManager BATTERY_HEALTH values 1 to 7.
                        // Values 1, 2 and 7 share one color resource and 3 to 6 share another. Any
                        // other value leaves the previous text and color in place.
                        switch (this.history.savedTotal) {
                            case 1:
                                this.history.usbModeText = this.history.getString(2131951930);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099801);
                                break;
                            case 2:
                                this.history.usbModeText = this.history.getString(2131951714);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099801);
                                break;
                            case 3:
                                this.history.usbModeText = this.history.getString(2131951716);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099855);
                                break;
                            case 4:
                                this.history.usbModeText = this.history.getString(2131951713);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099855);
                                break;
                            case 5:
                                this.history.usbModeText = this.history.getString(2131951715);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099855);
                                break;
                            case 6:
                                this.history.usbModeText = this.history.getString(2131951929);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099855);
                                break;
                            case 7:
                                this.history.usbModeText = this.history.getString(2131951712);
                                this.history.usbModeColor = ContextCompat.getColor(this.history, 2131099801);
                        }

                        this.history.batteryStatusText.setText(this.history.usbModeText);
                        this.history.batteryStatusText.setTextColor(this.history.usbModeColor);
                        if (this.history.currentViewType == 2) {
                            this.history.historyDisplayHelper.setStatus(this.history.usbModeColor, this.history.usbModeText);
                        }

                        // Values above 100 are taken as millivolts
                        if (this.history.savedOver > 100) {
                            // For example, a reading of 4200 becomes 4.2 followed by the unit
                            // string, while a raw value of 4 is printed as 4.0.
                            this.history.wirelessModeText = String.format(Locale.getDefault(), "%.1f" + this.history.getString(2131952475), new Object[]{(float) this.history.savedOver / 1000.0F});
                        } else {
                            this.history.wirelessModeText = String.format(Locale.getDefault(), "%.1f" + this.history.getString(2131952475), new Object[]{(float) this.history.savedOver});
                        }

                        // The voltage text is written into batteryTempText. In view type 4 it goes
                        // straight into the helper's valueText, without a color.
                        this.history.batteryTempText.setText(this.history.wirelessModeText);
                        if (this.history.currentViewType == 4) {
                            this.history.historyDisplayHelper.valueText.setText(this.history.wirelessModeText);
                        }

                        // KEY_TEMP_UNIT_C chooses between the Celsius format resource and the
                        // Fahrenheit one. The Fahrenheit format gets the value converted by
                        // AppUtils.celsiusToFahrenheit. A raw reading of 315 tenths shows as 31.5
                        // in Celsius.
                        if (this.history.historyStore.getStaticBoolean("KEY_TEMP_UNIT_C")) {
                            this.history.acModeText = String.format(Locale.getDefault(), this.history.getString(2131952303), new Object[]{Double.valueOf((double) this.history.displayProgress)});
                        } else {
                            this.history.acModeText = String.format(Locale.getDefault(), this.history.getString(2131952304), new Object[]{AppUtils.celsiusToFahrenheit(this.history.displayProgress)});
                        }

                        // The threshold is checked on the Celsius value in either display unit, so
                        // 44.9 gets the first color and 45.0 the second.
                        if (this.history.displayProgress < 45.0F) {
                            this.history.acModeColor = ContextCompat.getColor(this.history, 2131099801);
                        } else {
                            this.history.acModeColor = ContextCompat.getColor(this.history, 2131099855);
                        }

                        this.history.batteryVoltText.setText(this.history.acModeText);
                        if (this.history.currentViewType == 3) {
                            this.history.historyDisplayHelper.setStatus(this.history.acModeColor, this.history.acModeText);
                        }

                        // A positive plug value shows batteryIcon and starts its animation. A
                        // value of 0, meaning on battery, or the -1 fallback clears the animation
                        // and hides the icon.
                        if (this.history.savedNormal > 0) {
                            this.history.batteryIcon.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(this.history.getApplicationContext(), 2130771981);
                            this.history.batteryIcon.startAnimation(animation);
                        } else {
                            this.history.batteryIcon.clearAnimation();
                            this.history.batteryIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                    // The flag is cleared before posting, so one plug change schedules
                    // closeRunnable only once. The Handler is created lazily on the calling
                    // thread's Looper, reused afterwards, and runs the runnable 1000 ms later.
                    if (this.history.isAdShown) {
                        this.history.isAdShown = false;
                        if (this.history.reloadHandler == null) {
                            this.history.reloadHandler = new Handler();
                        }

                        this.history.reloadHandler.postDelayed(this.history.closeRunnable, 1000L);
                    }
                }
                return;
            default:
                // This branch only acts on USER_PRESENT, which the system sends once the user
                // unlocks the device.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.USER_PRESENT")) {
                    this.history.isPhoneUnlocked = true;
                    this.history.initAds();
                }
                return;
        }

    }
}
