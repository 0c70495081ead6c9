// Stand-in for com.applovin.mediation.MaxError: the error the stand-in ads hand to onAdLoadFailed /
// onNativeAdLoadFailed; every load ends with NO_FILL (204).
package com.applovin.mediation;

/**
 * Here a class with public fields; in the SDK, MaxError is an interface.
 */
public final class MaxError {
    public static final int NO_FILL = 204;
    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill");
    }
}
