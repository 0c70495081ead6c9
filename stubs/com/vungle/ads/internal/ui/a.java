// Stand-in for com.vungle.ads.internal.ui.a, an R8-merged class of small tasks that the app posts;
// mode picks the task (the callers: AppOpenLoadCallback 6, AppOpenLifecycleManager 8,
// BannerLayoutListener 9):
// 6: after a failed AdMob app-open load, fall back to loading the AppLovin app-open ad;
// 8: after the interstitial pacing was read, load the interstitial from the given activity;
// 9: load the AppLovin banner into the given container.
package com.vungle.ads.internal.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.RelativeLayout;

import ads.AdmobInterHelper;
import ads.AppLovinHelper;
import ads.AppOpenLoadCallback;

public final class a implements Runnable {
    private final int mode;
    private final Object first;
    private final Object second;

    public a(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                ((AppOpenLoadCallback) first).manager.initApplovin((ContextWrapper) second);
                break;
            case 8:
                ((AdmobInterHelper) first).loadInterstitial((Activity) second);
                break;
            default:
                AppLovinHelper.getInstance().initSdkThenLoadBanner((Activity) first, (RelativeLayout) second);
        }
    }
}
