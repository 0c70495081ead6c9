/*
 * Logs the billing client's connection result, its ready flag and its response code, and takes no
 * other action.
 */
package app.ads;

import android.util.Log;

import billing.CallbackWrapper;

/**
 * Told by the billing connector whether the billing client is connected; only logged.
 */
public final class PurchaseListener implements CallbackWrapper.ConnectionListener {
    @Override
    public void onConnected(boolean ready, int responseCode) {
        Log.d("dev.log", "Billing connected = " + ready + " / code = " + responseCode);
    }
}
