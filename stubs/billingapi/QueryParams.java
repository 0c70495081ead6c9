// Stand-in for Play Billing's QueryPurchasesParams: the product type ("inapp" or "subs").
package billingapi;

public final class QueryParams {
    public final String productType;

    public QueryParams(String productType) {
        this.productType = productType;
    }
}
