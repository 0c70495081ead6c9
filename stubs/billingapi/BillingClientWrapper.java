// Stand-in for Play Billing's BillingClient. There is no Play Store here: setup succeeds, the store
// knows no products (empty details, so the app's "no products" paths run), a purchase flow answers
// BILLING_UNAVAILABLE, and the user owns nothing - unpaid. Only a test's own call to
// setTestPurchase() records a purchase; it is then reported to every client's
// PurchasesUpdatedListener and by queryPurchasesAsync, until it is consumed. Purchases and clients
// belong to one Application: a client of another one (each test's app) starts afresh.
package billingapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.PurchaseListener;

public class BillingClientWrapper {
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<BillingClientWrapper> CLIENTS = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context app;

    private final PurchasesUpdatedListener purchasesListener;

    public interface ConsumeResponseListener {
        void onConsumeResponse(BillingResult result, String purchaseToken);
    }

    public BillingClientWrapper(Context context, PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
        if (app != context.getApplicationContext()) {
            app = context.getApplicationContext();
            OWNED.clear();
            CLIENTS.clear();
        }
        CLIENTS.add(this);
    }

    private static BillingResult ok() {
        return new BillingResult(0, "");
    }

    public void startConnection(BillingSetupListener listener) {
        MAIN.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void queryProductDetails(Object params, ConsentActivity listener) {
        // params is ignored and the answer is always an empty list, whereas the library returns
        // the store's details for the requested products.
        MAIN.post(() -> listener.onProductDetailsResponse(ok(), new ArrayList<TransportBatch>()));
    }

    public void launchFlow(Activity activity, RequestParams params) {
        // Shows no purchase screen and always reports code 3 to the listener, whereas the
        // library's billing flow opens the Play purchase screen.
        MAIN.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(3, "Billing service unavailable on device."), null));
    }

    public void consumeAsync(RequestBuilder params, ConsumeResponseListener listener) {
        boolean owned = false;
        for (Purchase purchase : new ArrayList<>(OWNED)) {
            if (purchase.c().equals(params.value)) owned = OWNED.remove(purchase);
        }
        BillingResult result = owned ? ok() : new BillingResult(8, "Item not owned.");
        MAIN.post(() -> listener.onConsumeResponse(result, params.value));
    }

    public void queryPurchasesAsync(QueryParams params, PurchaseListener listener) {
        // The product type in params is ignored, so inapp and subs queries both get every owned
        // purchase; the library returns only purchases of the requested type.
        List<Object> purchases = new ArrayList<>(OWNED);
        MAIN.post(() -> listener.onPurchasesResponse(ok(), purchases));
    }

    /** For tests only: records an unacknowledged purchase of productId and reports it as bought. */
    public static Purchase setTestPurchase(String productId) throws JSONException {
        JSONObject json = new JSONObject().put("productId", productId)
                .put("purchaseToken", "test-token-" + productId + "-" + OWNED.size())
                .put("purchaseState", 1).put("acknowledged", false);
        Purchase purchase = new Purchase(json.toString());
        OWNED.add(purchase);
        for (BillingClientWrapper client : new ArrayList<>(CLIENTS)) {
            client.purchasesListener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
        }
        return purchase;
    }
}
