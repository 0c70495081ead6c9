package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Ends a ConsentActivity's consent step: the form was closed or not needed, or the request failed. */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentActivity activity;

    public ConsentCallback(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        activity.onConsentReady();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        activity.onConsentReady();
    }
}
