package app.billing;

import android.widget.Toast;

/**
 * Action 1 refreshes, action 0 reconnects, and any other value shows the success toast.
 */
public final class BillingTask implements Runnable {

    public final int action;
    public final BillingDataSource owner;

    // Constructor for Refresh
    public BillingTask(BillingDataSource owner, String subsProductId) {
        this.action = 1;
        this.owner = owner;
    }

    public BillingTask(BillingDataSource owner, int connP) {
        this.action = connP;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 1 -> owner.purchaseListener.onRefresh();

            case 0 -> owner.billingClient.startConnection(owner);

            default -> Toast.makeText(owner.context, "Purchase successful. Thank you so much!", Toast.LENGTH_LONG).show();
        }
    }
}
