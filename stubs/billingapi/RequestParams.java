// Stand-in for Play Billing's BillingFlowParams: the products to buy.
package billingapi;

import java.util.List;

public final class RequestParams {
    public final List<ProductParams> products;
    public final AdHelper updateParams;

    public RequestParams(List<ProductParams> products, AdHelper updateParams) {
        this.products = products;
        this.updateParams = updateParams;
    }
}
