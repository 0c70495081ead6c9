// Stand-in for com.google.android.gms.ads.ResponseInfo: which mediation adapter served an ad (the
// stand-in never serves one, so no instance exists).
package com.google.android.gms.ads;

public abstract class ResponseInfo {
    public abstract String getMediationAdapterClassName();
}
