/*
 * Base screen that starts a consent-information update as soon as it is created. The success path
 * goes to DispatchListener (kind 0) and the failure path to ConsentCallback. ConsentCallback ends
 * the step by starting the ad SDK and then calling onConsentReady, which subclasses override to go
 * on. The ConsentInformation is kept in a field that subclasses can reach.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.callback.DispatchListener;

/**
 * Ad screen that first gathers the user's consent: it asks for the consent information, shows
 * the consent form where one is required (DispatchListener), and when that step ends, with or
 * without an error, calls onConsentReady.
 */
public abstract class ConsentActivity extends BaseAdActivity {
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the BaseAdActivity setup is done before the request
        // starts.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(this, params, new DispatchListener(this, 0), new ConsentCallback(this));
    }

    /** The consent step has ended. */
    public void onConsentReady() {
    }
}
