/*
 * A static, uninstantiable helper that turns the stored premium state into the show-premium
 * decision by negating it.
 */
package premium;

import android.content.Context;

import app.helpers.AppUtils;

public final class PremiumHelper {
    private PremiumHelper() {
    }

    /** Premium items are marked (and offered) only to a user who has not bought premium. */
    public static boolean canShowPremium(Context context) {
        return !AppUtils.isPremium(context);
    }
}
