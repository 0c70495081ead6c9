// Stand-in for Play Billing's PurchasesUpdatedListener: the result of a purchase flow.
package billingapi;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
