/*
 * A timer built on the base CountdownTimer that serves two owners, each with its own timing values
 * passed to the base class. For the ad appear activity, finishing posts a task to that activity's
 * UI thread. For the app open ad manager, each tick decides whether to keep waiting for an open
 * ad. kind records which constructor ran, and target holds the owner, cast back according to kind.
 */
package app.ads;

import android.util.Log;

import com.ads.control.activity.AdAppearActivity;

import ads.AppOpenAdManager;
import ads.AppOpenLifecycleManager;
import app.battery.detail.ActionRunnable;
import config.RemoteConfig;
import timer.CountdownTimer;

public final class LoadingCountdownTimer extends CountdownTimer {
    public final int kind;
    public final Object target;

    public LoadingCountdownTimer(AdAppearActivity activity) {
        super(500L, 1500L);
        kind = 0;
        target = activity;
    }

    public LoadingCountdownTimer(AppOpenAdManager manager) {
        super(1000L, -1L);
        kind = 1;
        target = manager;
    }

    private void clearPending() {
    }

    private void clearTimer() {
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0:
                ((AdAppearActivity) target).runOnUiThread(new ActionRunnable(this, 2));
                return;
            default:
                return;
        }
    }


    @Override
    public void onTick() {
        switch (kind) {
            case 0:
                return;
            default:
                AppOpenAdManager manager = (AppOpenAdManager) target;
                Log.d("ads.debug", "TimerWaitingOpenLoading: Count second : " + manager.appOpenManager.showCount);
                // The count lives on the shared app open manager and is compared after
                // incrementing. Starting from 0 with open_waiting at 5, the sixth tick gives up.
                manager.appOpenManager.showCount++;
                if (manager.appOpenManager.showCount > RemoteConfig.getInstance().getNumber("open_waiting")) {
                    // Giving up cancels the manager's pending task, zeroes its remaining time and
                    // clears the reference before the pending callback is dismissed.
                    CountdownTimer task = manager.pendingTask;
                    if (task != null) {
                        task.cancel();
                        task.cancel();
                        task.remainingTime = 0L;
                        manager.pendingTask = null;
                    }
                    manager.dismissPendingCallback();
                } else {
                    CountdownTimer task2;

                    // An ad from either network being ready ends the wait early, and the work is
                    // handed to the current activity's UI thread.
                    if (manager.isAdmobAdAvailable() || manager.isApplovinAdAvailable()) {
                        task2 = manager.pendingTask;
                        if (task2 != null) {
                            task2.cancel();
                            task2.cancel();
                            task2.remainingTime = 0L;
                            manager.pendingTask = null;
                        }
                        AppOpenLifecycleManager.instance.getCurrentActivity().runOnUiThread(new ActionRunnable(this, 7));
                        return;
                    }

                    // With neither network loading and no ad available, only a finished AppLovin
                    // load ends the wait. Its flag is reset so the next wait starts clear.
                    // Otherwise ticks continue until the open_waiting limit.
                    if (manager.admobLoading || manager.applovinLoading) {
                        // Still loading, keep waiting
                    } else if (manager.applovinLoaded) {
                        manager.applovinLoaded = false;
                        task2 = manager.pendingTask;
                        if (task2 != null) {
                            task2.cancel();
                            task2.cancel();
                            task2.remainingTime = 0L;
                            manager.pendingTask = null;
                        }
                        manager.dismissPendingCallback();
                    }
                }
                return;
        }
    }
}
