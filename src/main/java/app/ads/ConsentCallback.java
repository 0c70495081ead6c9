/*
 * The single end point of the consent flow for both the form-dismissed and the update-failure
 * paths, so the app goes on whatever the outcome. Both paths call end. It asks
 * AppOpenLifecycleManager to start the mobile ads SDK with 0L and false, and only then calls the
 * activity's onConsentReady.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import ads.AppOpenLifecycleManager;

/**
 * Ends a ConsentActivity's consent step: the form was closed or not needed, or the request failed.
 * The ad SDKs start then (from the splash), before the screen goes on.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentActivity activity;

    public ConsentCallback(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        end();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        end();
    }

    private void end() {
        // The order matters to subclasses: by the time onConsentReady runs, the SDK start has
        // already been requested.
        AppOpenLifecycleManager.instance.initMobileAdsSdk(0L, false);
        activity.onConsentReady();
    }
}
