// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (empty: no subscription
// is being replaced).
package billingapi;

public final class AdHelper {
}
