package app.ads;

import java.util.List;
import java.util.Map;

import billing.CallbackWrapper;
import iap.PurchaseInfo;
import iap.SkuPrice;

/**
 * Hands the billing connector's reports on the one-time products to the given activity: prices
 * are stored, a purchase (new or already owned) is recorded.
 */
public final class ActivityHolder implements CallbackWrapper.ProductListener {
    public final BaseAdActivity activity;

    public ActivityHolder(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPricesUpdated(Map<String, List<SkuPrice>> prices) {
        activity.storeSkuPrices(prices);
    }

    @Override
    public void onProductPurchased(PurchaseInfo info) {
        activity.recordPurchaseDate(info);
    }

    @Override
    public void onProductRestored(PurchaseInfo info) {
        activity.recordPurchaseDate(info);
    }
}
