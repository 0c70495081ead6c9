/*
 * Wraps a billing client for the premium screens. The constructor merges the in-app and consumable
 * ids into one one-time list and builds a Service, which connects at once. When setup reports code
 * 0, Service asks for the details of every id and for the owned in-app purchases. Detail responses
 * are cached by product id and split into one-time and subscription price maps for two listener
 * lists, and purchases are routed per product id to the listener list of its kind. Nothing replays
 * earlier events to listeners added later.
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ads.control.activity.ThankYouActivity;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.PurchaseListener;
import billingapi.AdHelper;
import billingapi.BillingClientWrapper;
import billingapi.BillingResult;
import billingapi.BillingSetupListener;
import billingapi.ConsentActivity;
import billingapi.ParamsBuilder;
import billingapi.ProductParams;
import billingapi.PurchasesUpdatedListener;
import billingapi.QueryParams;
import billingapi.TransportBatch;
import iap.PurchaseInfo;
import iap.SkuPrice;

/**
 * The billing connector of the premium screens (BaseAdActivity.initBilling), built on the given
 * one-time products (inapp and consumable ids) and subscriptions. Its service connects to the
 * billing client and tells purchaseListeners of the connection, activityListeners (one-time
 * products) and contextListeners (subscriptions) of the prices and of each product bought or
 * already owned. A product bought is then thanked for (ThankYouActivity).
 */
public final class CallbackWrapper {
    private final Service service;

    /**
     * The caller's inapp list is copied, so adding the consumables leaves it unchanged; an id in
     * both lists appears twice.
     */
    public CallbackWrapper(Activity activity, List<String> inapp, List<String> consumable, List<String> subs, String key) {
        List<String> oneTime = new ArrayList<>(inapp);
        oneTime.addAll(consumable);
        // Building the Service starts the connection, so billing work begins as soon as this
        // wrapper is constructed.
        service = new Service(activity, oneTime, subs);
    }

    public Service billingWrapper() {
        return service;
    }

    public interface ConnectionListener {
        void onConnected(boolean ready, int responseCode);
    }

    public interface ProductListener {
        void onPricesUpdated(Map<String, List<SkuPrice>> prices);

        void onProductPurchased(PurchaseInfo info);

        void onProductRestored(PurchaseInfo info);
    }

    public static final class Service implements PurchasesUpdatedListener, BillingSetupListener, ConsentActivity, PurchaseListener {
        /**
         * Plain ArrayLists iterated on each callback; adding or removing a listener from inside a
         * callback throws ConcurrentModificationException.
         */
        public final List<ConnectionListener> purchaseListeners = new ArrayList<>();
        public final List<ProductListener> activityListeners = new ArrayList<>();
        public final List<ProductListener> contextListeners = new ArrayList<>();
        private final Activity activity;
        private final List<String> oneTime;
        private final List<String> subs;
        /**
         * Filled by onProductDetailsResponse and keyed by product id; launchFlow and isSkuReady
         * work only for ids already in it.
         */
        private final Map<String, TransportBatch> details = new HashMap<>();
        private final BillingClientWrapper client;

        Service(Activity activity, List<String> oneTime, List<String> subs) {
            this.activity = activity;
            this.oneTime = oneTime;
            this.subs = subs;
            client = new BillingClientWrapper(activity, this);
            // Connecting from the constructor means setup can finish before any listener has been
            // added, and listeners added after that never see the event.
            client.startConnection(this);
        }

        public boolean isSkuReady(String sku) {
            // True only once details for sku have arrived; check it before calling launchFlow.
            return details.containsKey(sku);
        }

        public void logMessage(String message) {
            Log.d("BillingService", message);
        }

        public void launchFlow(Activity activity, String sku, String type) {
            // For an sku whose details have not arrived, product is null and the next line throws
            // NullPointerException.
            TransportBatch product = details.get(sku);
            ParamsBuilder productParams = new ParamsBuilder(1, false);
            productParams.first = product;
            // The offer token comes from the price info when there is one, and is null otherwise.
            productParams.second = product.getPriceInfo() != null ? product.getPriceInfo().offerToken : null;
            ParamsBuilder flowParams = new ParamsBuilder(0, false);
            flowParams.first = List.of(new ProductParams(productParams));
            flowParams.second = new AdHelper();
            client.launchFlow(activity, flowParams.buildFlowParams());
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // Response code 0 means success; any other code reaches listeners with ready false.
            boolean ready = result.responseCode == 0;
            for (ConnectionListener listener : purchaseListeners) {
                listener.onConnected(ready, result.responseCode);
            }
            if (ready) {
                List<String> ids = new ArrayList<>(oneTime);
                ids.addAll(subs);
                // Details and owned purchases are queried only after a successful setup, and only
                // the inapp type of owned purchases is queried here.
                client.queryProductDetails(ids, this);
                client.queryPurchasesAsync(new QueryParams("inapp"), this);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            for (ConnectionListener listener : purchaseListeners) {
                // Every connection listener hears ready false with code -1.
                listener.onConnected(false, -1);
            }
        }

        @Override
        public void onProductDetailsResponse(BillingResult result, ArrayList productDetailsList) {
            Map<String, List<SkuPrice>> oneTimePrices = new HashMap<>();
            Map<String, List<SkuPrice>> subsPrices = new HashMap<>();
            for (Object item : productDetailsList) {
                TransportBatch product = (TransportBatch) item;
                // Every product is cached, even one without price info, so it can still be
                // launched.
                details.put(product.productId, product);
                if (product.getPriceInfo() != null) {
                    // Micros are divided by one million, so 1,990,000 gives 1.99; each list holds
                    // a single price.
                    List<SkuPrice> prices = List.of(new SkuPrice(product.getPriceInfo().formattedPrice, product.getPriceInfo().priceAmountMicros / 1_000_000f));
                    (subs.contains(product.productId) ? subsPrices : oneTimePrices).put(product.productId, prices);
                }
            }
            // Both listener groups get a map on every response, which is empty when no product of
            // their kind had a price.
            for (ProductListener listener : activityListeners) {
                listener.onPricesUpdated(oneTimePrices);
            }
            for (ProductListener listener : contextListeners) {
                listener.onPricesUpdated(subsPrices);
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult result, List purchases) {
            // Any failure code, or code 0 with a null list, is only logged.
            if (result.responseCode == 0 && purchases != null) {
                for (Object purchase : purchases) {
                    // true marks a new purchase, which is announced as purchased and opens the
                    // thank-you screen.
                    report((Purchase) purchase, true);
                }
            } else {
                logMessage("onPurchasesUpdated: " + result.responseCode + " " + result.debugMessage);
            }
        }

        @Override
        public void onPurchasesResponse(BillingResult result, List<Object> purchases) {
            if (result.responseCode == 0) {
                for (Object purchase : purchases) {
                    // Owned purchases found by the query are reported as restored, without the
                    // thank-you screen.
                    report((Purchase) purchase, false);
                }
            }
        }

        private void report(Purchase purchase, boolean bought) {
            for (String sku : purchase.getProducts()) {
                // Subscriptions are checked first, so an id in both lists is reported as a
                // subscription; ids in neither list are skipped.
                List<ProductListener> listeners = subs.contains(sku) ? contextListeners : oneTime.contains(sku) ? activityListeners : null;
                if (listeners == null) {
                    continue;
                }
                for (ProductListener listener : listeners) {
                    if (bought) {
                        listener.onProductPurchased(new PurchaseInfo(sku));
                    } else {
                        listener.onProductRestored(new PurchaseInfo(sku));
                    }
                }
                if (bought) {
                    // Runs for each routed product id of a new purchase, after that product's
                    // listeners have been told.
                    activity.startActivity(new Intent(activity, ThankYouActivity.class));
                }
            }
        }
    }
}
