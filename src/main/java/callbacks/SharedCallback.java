/*
 * Each of the three ad outcomes writes one fixed info log line and nothing more. None of them
 * changes app state, so the screen underneath needs nothing from this object to go on.
 */
package callbacks;

import android.util.Log;

import ads.AdCallback;

/**
 * Outcome of the app-open ad shown when the app comes back (AdOpenTask): the screen underneath
 * goes on either way, so the outcome is only logged.
 */
public final class SharedCallback implements AdCallback {
    public final int kind;

    public SharedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdFailed() {
        Log.i("ben.kt", "AdOpenManager onStart: OpenAd not shown");
    }

    @Override
    public void onAdShown() {
        Log.i("ben.kt", "AdOpenManager onStart: OpenAd shown");
    }

    @Override
    public void onSuccess() {
        Log.i("ben.kt", "AdOpenManager onStart: OpenAd closed");
    }
}
