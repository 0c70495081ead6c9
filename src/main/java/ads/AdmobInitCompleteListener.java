/*
 * Completion listener for the Google Mobile Ads SDK. Once initialisation finishes, it sets
 * skipAdmobInit on the lifecycle manager and continues into app-open setup with the request time
 * captured at construction.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdmobInitCompleteListener implements OnInitializationCompleteListener {
    public final AppOpenLifecycleManager manager;
    public final long requestTimeMs;

    public AdmobInitCompleteListener(AppOpenLifecycleManager manager, String[] args, long requestTimeMs) {
        this.manager = manager;
        this.requestTimeMs = requestTimeMs;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AppOpenLifecycleManager openAdManager = this.manager;
        Log.i("ben.kt", "Admob init SDK success");
        // Set before initAppOpen, so the flag is already true while that call runs.
        openAdManager.skipAdmobInit = true;
        openAdManager.initAppOpen(requestTimeMs);
    }
}
