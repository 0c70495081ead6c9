/*
 * Purchased means the package-named preference show_ads_in_app is false; a missing value defaults
 * to true, so it reads as not purchased.
 */
package billing;

import android.content.Context;

/** The purchase state that the app's billing code records (app.billing.BillingDataSource.disableAds). */
public final class PurchaseHelper {
    public static boolean isPurchased(Context context) {
        return !context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("show_ads_in_app", true);
    }
}
