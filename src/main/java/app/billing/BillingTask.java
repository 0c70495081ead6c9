/*
 * Runnable posted on the billing source's main-thread handler that carries out one deferred action
 * on its owner, chosen at construction.
 */
package app.billing;

import android.content.Intent;
import android.widget.Toast;

import com.ads.control.activity.ThankYouActivity;

/**
 * Action 1 refreshes, action 0 reconnects, and any other value shows the success toast and the
 * thank-you screen.
 */
public final class BillingTask implements Runnable {

    public final int action;
    public final BillingDataSource owner;

    // Constructor for Refresh
    public BillingTask(BillingDataSource owner, String subsProductId) {
        this.action = 1;
        this.owner = owner;
    }

    /**
     * Passing 0 makes a reconnect task, the only form the billing source posts.
     */
    public BillingTask(BillingDataSource owner, int connP) {
        this.action = connP;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 1 -> owner.purchaseListener.onRefresh();

            // Reconnecting with the owner as setup listener routes the outcome back to
            // onBillingSetupFinished, which schedules the next attempt on failure.
            case 0 -> owner.billingClient.startConnection(owner);

            default -> {
                Toast.makeText(owner.context, "Purchase successful. Thank you so much!", Toast.LENGTH_LONG).show();
                owner.context.startActivity(new Intent(owner.context, ThankYouActivity.class));
            }
        }
    }
}
