/*
 * Keeps the arguments of a native-ad request until the AppLovin SDK reports that it has
 * initialized. It then logs completion and forwards them unchanged to AppLovinHelper.loadNative,
 * so a native load can wait for SDK start-up.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class NativeInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinHelper helper;
    public final int layoutType;
    public final Activity activity;
    public final String placementName;
    public final RelativeLayout container;
    public final View view;
    public final int size;
    public final AdClickCallback adapter;

    public NativeInitCallback(AppLovinHelper helper, int layoutType, Activity activity, String placementName, RelativeLayout container, View view, int size, AdClickCallback adapter) {
        this.helper = helper;
        this.layoutType = layoutType;
        this.activity = activity;
        this.placementName = placementName;
        this.container = container;
        this.view = view;
        this.size = size;
        this.adapter = adapter;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        helper.getClass();
        Log.i("dev.log", "AppLovinHelp: Init SDK Done");
        // Arguments pass in the order the constructor captured them, and the configuration
        // supplied by the SDK is not used.
        helper.loadNative(layoutType, activity, placementName, container, view, size, adapter);
    }
}
