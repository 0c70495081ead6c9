/*
 * Runs one of three jobs for a ChargingScreen, chosen by the type given at construction: 0 loads
 * the stored start or end time and starts the ticker, 1 redraws elapsed time and level change once
 * a second, and any other value ends the finish animation. The jobs post each other through
 * handlers held on the screen, so they run on the looper those handlers were created on.
 */
package app.charging;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Locale;

import battery.storage.ChargingDatabase;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class ChargingTask implements Runnable {
    public final int type;
    public final ChargingScreen screen;

    public ChargingTask(ChargingScreen screen, int type) {
        this.type = type;
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                ChargingScreen cs = screen;
                int status = cs.plugType;
                ChargingDatabase prefs = cs.prefs;
                // While charging, the start time is stored history; while discharging, the end of
                // the last charge is used; other plugType values keep the current value.
                if (status > 0) {
                    cs.chargeStartMillis = prefs.getStaticLong("KEY_HISTORY_CHARGING_TIME_START");
                } else if (status == 0) {
                    cs.chargeStartMillis = prefs.getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
                }
                if (cs.chargeStartMillis <= 0L) {
                    cs.chargeStartMillis = System.currentTimeMillis();
                }
                if (cs.timerHandler == null) {
                    cs.timerHandler = new Handler();
                }
                // Posting with zero delay shows the first tick right away instead of one second
                // later.
                cs.timerHandler.postDelayed(cs.tickRunnable, 0L);
                return;
            }
            case 1: {
                ChargingScreen cs = screen;
                // Example: 3,725,000 ms elapsed gives 3725 seconds, 62 minutes and 5 seconds, then
                // 1 hour 2 minutes, shown as "01:02:05".
                long now = System.currentTimeMillis() - cs.chargeStartMillis;
                int totalSec = (int) (now / 1000);
                int min = totalSec / 60;
                int sec = totalSec % 60;
                int hr = min / 60;
                int rem = min % 60;
                String timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(hr), Integer.valueOf(rem), Integer.valueOf(sec));
                cs.elapsedText.setText(timeStr);

                int status = cs.plugType;
                // The change label compares the current level with the stored start level when
                // charging, or with the stored end level when discharging.
                if (status > 0) {
                    int startLevel = cs.prefs.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
                    int diff = cs.batteryLevel - startLevel;
                    String arg = String.format(Locale.getDefault(), diff >= 0 ? "+%d%%" : "%d%%", Integer.valueOf(diff));
                    cs.changeText.setText(arg);
                    cs.changeIcon.setImageResource(R.drawable.ca_ic_arrow_up);
                } else if (status == 0) {
                    int endLevel = cs.prefs.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
                    int diff = cs.batteryLevel - endLevel;
                    String arg = String.format(Locale.getDefault(), diff >= 0 ? "-%d%%" : "%d%%", Integer.valueOf(cs.batteryLevel - endLevel));
                    cs.changeText.setText(arg);
                    cs.changeIcon.setImageResource(R.drawable.ca_ic_arrow_down);
                }

                // Reposts itself every second; scheduleRefresh stops the loop by removing this
                // runnable from timerHandler.
                Handler h = cs.timerHandler;
                if (h != null) {
                    h.postDelayed(this, 1000L);
                }
                return;
            }
            default: {
                ChargingScreen cs = screen;
                cs.animating = false;
                cs.updateChargeTime(false);
                cs.animationView.setVisibility(View.GONE);

                Animation anim = AnimationUtils.loadAnimation(cs.activity, R.anim.ca_fade_in);
                cs.mainView.setVisibility(View.VISIBLE);
                cs.mainView.startAnimation(anim);

                // Status 5 keeps the status label hidden, matching updateChargeTime, which hides
                // it in that case.
                int s = cs.batteryStatus;
                if (s == 5) {
                    cs.statusText.setVisibility(View.GONE);
                } else {
                    cs.statusText.setVisibility(View.VISIBLE);
                    cs.statusText.startAnimation(anim);
                }

                // The hide task is posted only through animHandler, so the handler is set by the
                // time this runs.
                cs.animHandler.removeCallbacks(cs.hideRunnable);
                return;
            }
        }
    }
}
