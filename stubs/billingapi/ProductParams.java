// Stand-in for Play Billing's QueryProductDetailsParams.Product / BillingFlowParams
// .ProductDetailsParams: the two values of the builder that made it.
package billingapi;

public final class ProductParams {
    public final Object first;
    public final Object second;

    public ProductParams(ParamsBuilder builder) {
        this.first = builder.first;
        this.second = builder.second;
    }
}
