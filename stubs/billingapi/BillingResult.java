// Stand-in for Play Billing's BillingResult (billingapi.* are the app's names for Play Billing
// Library types): a response code (0 OK, 1 user canceled, 3 billing unavailable, 7 already owned,
// 8 not owned) and a debug message.
package billingapi;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
