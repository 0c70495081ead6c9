/*
 * Google Mobile Ads init listener that only logs success and starts no follow-up work, unlike
 * AdmobInitCompleteListener.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdmobInitLogListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.i("ben.kt", "Admob init SDK success");
    }
}
