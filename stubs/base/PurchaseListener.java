// Stand-in for Play Billing's PurchasesResponseListener (named base.PurchaseListener by the app's
// imports): the answer to queryPurchasesAsync.
package base;

import java.util.List;

import billingapi.BillingResult;

public interface PurchaseListener {
    void onPurchasesResponse(BillingResult result, List<Object> purchases);
}
