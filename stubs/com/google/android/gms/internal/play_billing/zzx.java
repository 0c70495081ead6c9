// Stand-in for the R8-named Play Billing precondition helper zzx: zzc() fails with the given
// message when a required value is missing.
package com.google.android.gms.internal.play_billing;

public final class zzx {
    private zzx() {
    }

    public static void zzc(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
