// Stand-in for com.vungle.ads.internal.presenter.b_2, an R8-merged task class: posted by
// SdkInitListener once AppLovin has initialised, it clears the AppLovin-init flag and runs the
// app-open setup with the stored request time (what SdkInitListener mode 0 does at once).
package com.vungle.ads.internal.presenter;

import android.util.Log;

import ads.AppOpenLifecycleManager;

public final class b_2 implements Runnable {
    private final AppOpenLifecycleManager manager;
    private final long nextRequestMs;

    public b_2(AppOpenLifecycleManager manager, long nextRequestMs, int mode) {
        this.manager = manager;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public void run() {
        manager.applovinInitStarted = false;
        Log.i("ben.kt", "AppLovin Init SDK Done");
        manager.initAppOpen(nextRequestMs);
    }
}
