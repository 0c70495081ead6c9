// Stand-in for com.google.android.gms.ads.mediation.rtb.SignalCallbacks: receives a bidding
// signal from a mediation adapter.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signal);
}
