/*
 * Billing callbacks to a screen: one for an item that is already owned, one asking the screen to
 * refresh.
 */
package app.billing;

/**
 * The screen told by BillingDataSource of an item that is already owned, and asked to refresh.
 */
public interface PurchaseStateListener {
    void onAlreadyOwned();

    void onRefresh();
}
