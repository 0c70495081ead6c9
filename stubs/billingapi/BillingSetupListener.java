// Stand-in for Play Billing's BillingClientStateListener.
package billingapi;

public interface BillingSetupListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
