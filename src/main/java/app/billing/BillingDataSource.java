/*
 * Connects to the billing client on creation, retries with backoff until setup succeeds, then
 * queries details for one in-app product and the user's existing in-app purchases. Product details
 * arrive in onProductDetailsResponse and are cached in productDetailsList, whose first entry
 * drives both getProductPrice and launchPurchaseFlow. Purchase results arrive in
 * onPurchasesUpdated, which passes successful lists to handlePurchases to consume unacknowledged
 * items. Reconnection goes through a BillingTask posted on the main-thread handler, and
 * retryDelayMs is the backoff state shared by the setup-failure and disconnect paths.
 */
package app.billing;

import billingapi.AdHelper;
import billingapi.BillingClientWrapper;
import billingapi.BillingSetupListener;
import billingapi.BillingResult;
import billingapi.ConsentActivity;
import billingapi.ParamsBuilder;
import billingapi.PriceInfo;
import billingapi.ProductParams;
import billingapi.PurchasesUpdatedListener;
import billingapi.QueryParams;
import billingapi.RequestBuilder;
import billingapi.RequestParams;
import billingapi.TransportBatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import app.ads.BaseAdActivity;
import app.callback.DispatchListener;
import app.dispatch.CallbackDispatcher;

import callbacks.InitListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzx;

import wrapper.CallbackWrapper;

import java.util.ArrayList;
import java.util.List;

public final class BillingDataSource implements LifecycleObserver, PurchasesUpdatedListener,
        BillingSetupListener, ConsentActivity {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile BillingDataSource instance;

    public final BillingClientWrapper          billingClient;
    public final BaseAdActivity                context;
    /**
     * Assigned from outside and null until then, which is why onPurchasesUpdated checks it before
     * reporting an already-owned item.
     */
    public PurchaseStateListener               purchaseListener;

    /**
     * Cache of the latest non-empty product details; this class only ever reads its first entry.
     */
    public final ArrayList<TransportBatch> productDetailsList = new ArrayList<>();

    public static final String TAG =
            "CM_BillingDataSource:".concat(BillingDataSource.class.getSimpleName());

    /**
     * Static and bound to the main looper, so retry tasks run on the UI thread whichever thread
     * reported the failure.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Doubles after each failed setup or disconnect, is reset to 1 s on successful setup, and is
     * capped at 900,000 ms (15 minutes).
     */
    public long retryDelayMs = 1_000; // Initial retry delay (1 second)


    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static BillingDataSource getInstance(BaseAdActivity context) {
        if (instance == null) {
            synchronized (BillingDataSource.class) {
                if (instance == null) {
                    instance = new BillingDataSource(context);
                }
            }
        }
        return instance;
    }

    /**
     * The connection starts inside the constructor, so setup and the follow-up queries begin
     * without any further call.
     */
    public BillingDataSource(BaseAdActivity context) {

        this.context       =  context;
        this.billingClient = new BillingClientWrapper(context, this);
        billingClient.startConnection(this);
    }

    @Override
    public void onPurchasesUpdated(BillingResult updatedBillingResult, List purchases) {

        // Code 0 hands a non-null list to handlePurchases, 1 and 5 show a toast, 7 notifies
        // purchaseListener if set, and any other code is only logged.
        switch (updatedBillingResult.responseCode) {

            case 0 -> {

                if (purchases != null) {
                    handlePurchases(purchases);

                } else {
                    Log.d(TAG, "Null Purchase List Returned from OK response!");
                }
            }

            case 1 -> {

                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");

                Toast.makeText(context, "Purchase canceled , please try again a later!",
                        Toast.LENGTH_LONG).show();
            }

            case 7 -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");

                if (purchaseListener != null) {
                    purchaseListener.onAlreadyOwned();
                }
            }

            case 5 -> {
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );

                Toast.makeText(context, "Purchase Error , please try again a later!",
                        Toast.LENGTH_LONG).show();
            }

            default -> {
                Log.d(TAG, "BillingResult [" + updatedBillingResult.responseCode + "]: "
                        + updatedBillingResult.debugMessage);
            }
        }
    }

    /**
     * On code 0 a non-empty list replaces the cache wholesale, while an empty one leaves the
     * previous entries in place; every other code only logs, and codes outside the listed ones go
     * to Log.wtf.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList) {

        int                   responseCode = billingResult.responseCode;
        String debugMessage = billingResult.debugMessage;

        Log.i(TAG, "onProductDetailsResponse");

        switch (responseCode) {

            case 0 -> {
                Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                if (productDetailsList.isEmpty()) {
                    Log.e(TAG, "onProductDetailsResponse: Found null or empty ProductStateLiveDataDetails. "
                            + "Check to see if the Products you requested are correctly published "
                            + "in the Google Play Console.");

                } else {
                    this.productDetailsList.clear();
                    this.productDetailsList.addAll(productDetailsList);
                }
            }

            case 1 -> Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);

            case -1, 2, 3, 4, 5, 6 -> {
                Log.e(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
            }

            default -> Log.wtf(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        int responseCode = billingResult.responseCode;
        String message = "onBillingSetupFinished: " +
                responseCode + " " + billingResult.debugMessage;

        Log.d(TAG, message);

        // The backoff resets on success, so a later disconnect starts retrying from 1 s again.
        if (responseCode == 0) {
            retryDelayMs = 1_000;

            CallbackDispatcher dispatcher = new CallbackDispatcher(1, false);
            // Product entry: product id and product type
            ParamsBuilder productBuilder = new ParamsBuilder(2, false);
            productBuilder.first = "charging_animation_pro";
            productBuilder.second = "inapp";
            dispatcher.setProducts(List.of(productBuilder.buildProduct()));

            CallbackWrapper wrapper = new CallbackWrapper(dispatcher);

            billingClient.queryProductDetails(wrapper, this);
            
            // Get new Purchase Here for existing purchase discovery.
            refreshPurchases();

        } else {
            // Posts with the current delay and then doubles it: failures retry after 1 s, 2 s, 4 s
            // and so on. The 10th failure waits 512,000 ms, and the next doubled value, 1,024,000,
            // is capped to 900,000.
            mainHandler.postDelayed(new BillingTask(this, 0), retryDelayMs);
            retryDelayMs = Math.min(retryDelayMs * 2, 15 * 60 * 1000);
        }
    }

    /**
     * Returns the first cached product's formatted price. It returns fallback text when the cache
     * is empty or its first entry is null, and null when that entry has no price info, so callers
     * must handle null.
     */
    public String getProductPrice() {

        String productPrice;

        if (productDetailsList.isEmpty()) {
            productPrice = "No products available!";

        } else {

            TransportBatch productDetails = productDetailsList.get(0);

            if (productDetails != null) {

                PriceInfo offerDetails = productDetails.getPriceInfo();

                if (offerDetails != null) {
                    productPrice = offerDetails.formattedPrice;

                    String message = "productPrice = " + productPrice;

                    Log.i(TAG, message);

                } else {
                    productPrice = null;
                }

            } else {
                productPrice = "No products available!";
            }
        }

        return productPrice;
    }

    /**
     * Builds flow params from the first cached product and its offer token. The activity argument
     * hosts the flow, while the stored context only shows the empty-cache toast.
     */
    public void launchPurchaseFlow(BaseAdActivity activity) {

        if (!productDetailsList.isEmpty()) {

            TransportBatch productDetails = productDetailsList.get(0);

            if (productDetails == null) return;

            // Product details params: product details and offer token
            ParamsBuilder paramsBuilder = new ParamsBuilder(1, false);
            paramsBuilder.first = productDetails;

            if (productDetails.getPriceInfo() != null) {
                paramsBuilder.second = productDetails.getPriceInfo().offerToken;
            }

            zzx.zzc((TransportBatch) paramsBuilder.first, "ProductDetails is required for constructing ProductDetailsParams.");
            zzx.zzc((String) paramsBuilder.second, "offerToken is required for constructing ProductDetailsParams.");

            var productSKUDetailsParamsList = List.of(new ProductParams(paramsBuilder));

            // Billing flow params: update params and product details params list
            ParamsBuilder flowBuilder = new ParamsBuilder(0, false);
            flowBuilder.second = new AdHelper();
            flowBuilder.first = new ArrayList<>(productSKUDetailsParamsList);

            RequestParams billingFlowParams = flowBuilder.buildFlowParams();

            billingClient.launchFlow(activity, billingFlowParams);

        } else {
            Toast.makeText(context, "No products available or in testing, please try again later!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * optBoolean defaults to true, so a purchase whose data lacks the acknowledged key is skipped;
     * only purchases explicitly marked false are consumed.
     */
    public void handlePurchases(List purchases) {

        if (purchases == null) {
            Log.d(TAG, "Empty purchase list.");
            return;
        }

        for (Purchase purchase : (List<Purchase>) purchases) {

            if (!purchase.c.optBoolean("acknowledged", true)) {

                String purchaseToken = purchase.c();

                // A null token throws out of the loop, so later purchases in the same list are not
                // consumed.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                RequestBuilder consumeParams = new RequestBuilder();
                consumeParams.value = purchaseToken;

               // Consumption is asynchronous; the callback is given this source and the purchase
               // being consumed.
               billingClient.consumeAsync(consumeParams, new InitListener(14, this, purchase));
            }
        }
    }

    public void refreshPurchases() {

        Log.d(TAG, "Refreshing purchases.");

        // Queries only in-app purchases, matching the single product type requested at setup.
        RequestBuilder queryBuilder = new RequestBuilder();
        queryBuilder.value = "inapp";
        QueryParams params = queryBuilder.build();

        billingClient.queryPurchasesAsync(params, new DispatchListener(this, 19));

        Log.d(TAG, "Refreshing purchases started.");
    }

    /**
     * Turns off in-app ads in the app's shared preferences.
     */
    public void disableAds() {

        // The preferences file is named after the package; apply writes asynchronously, so the
        // flag may not reach disk at once.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("show_ads_in_app", false);
            editor.apply();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Shares the backoff with failed setup: reconnects after the current delay, then doubles
        // it up to the 15-minute cap.
        mainHandler.postDelayed(new BillingTask(this, 0), retryDelayMs);
        retryDelayMs = Math.min(retryDelayMs * 2, 15 * 60 * 1000);
    }
}
