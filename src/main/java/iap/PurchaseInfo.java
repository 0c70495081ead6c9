/*
 * Immutable carrier of one purchased product id, set at construction.
 */
package iap;

/**
 * A purchase reported by the billing connector (billing.CallbackWrapper): the product id bought.
 */
public final class PurchaseInfo {
    public final String sku;

    public PurchaseInfo(String sku) {
        this.sku = sku;
    }
}
