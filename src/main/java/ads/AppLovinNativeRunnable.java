/*
 * Holds the arguments of one native slot so that AppLovinHelper.initSdkThenLoadNative runs when
 * the posted runnable runs, not when it is built. The fields are set once and passed through
 * unchanged; key is the slot's AppLovin ad unit name.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hands one native slot to AppLovin (posted by AdmobInterHelper.loadNative).
 */
public final class AppLovinNativeRunnable implements Runnable {
    public final int index;
    public final Activity activity;
    public final String key;
    public final RelativeLayout adContainer;
    public final View loadingLayout;
    public final int margin;
    public final AdClickCallback callback;

    public AppLovinNativeRunnable(int index, Activity activity, String key, RelativeLayout adContainer, View loadingLayout, int margin, AdClickCallback callback) {
        this.index = index;
        this.activity = activity;
        this.key = key;
        this.adContainer = adContainer;
        this.loadingLayout = loadingLayout;
        this.margin = margin;
        this.callback = callback;
    }

    @Override
    public void run() {
        AppLovinHelper.getInstance().initSdkThenLoadNative(index, activity, key, adContainer, loadingLayout, margin, callback);
    }
}
