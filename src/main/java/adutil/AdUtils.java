/*
 * Static helpers with no state. One reads the AppLovin SDK key from the app's manifest meta-data;
 * the other converts dp to pixels by delegating to ViewUtils.
 */
package adutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import utils.ViewUtils;

/**
 * Helpers of the ad code.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** The AppLovin SDK key the app declares (manifest meta-data "applovin.sdk.key"), or "". */
    public static String getSdkKey(Context context) {
        // A missing package, a missing meta-data bundle or a missing key all give the empty
        // string, so callers never get null.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = info.metaData != null ? info.metaData.getString("applovin.sdk.key") : null;
            return key != null ? key : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dpToPx(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }
}
