// Stand-in for Play Billing's parameter builders (the app's one name for them): kind 2 builds a
// product of a details query (first = product id, second = type), kind 1 the product of a
// purchase flow (first = ProductDetails, second = offer token), kind 0 the flow parameters
// (first = list of ProductParams, second = subscription-update parameters).
package billingapi;

import java.util.List;

public final class ParamsBuilder {
    public Object first;
    public Object second;

    public ParamsBuilder(int kind, boolean unused) {
    }

    public ProductParams buildProduct() {
        return new ProductParams(this);
    }

    @SuppressWarnings("unchecked")
    public RequestParams buildFlowParams() {
        return new RequestParams((List<ProductParams>) first, (AdHelper) second);
    }
}
