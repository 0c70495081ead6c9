// Stand-in for Play Billing's ConsumeParams / QueryPurchasesParams builders: value is the purchase
// token to consume, or the product type whose purchases are queried.
package billingapi;

public final class RequestBuilder {
    public String value;

    public QueryParams build() {
        return new QueryParams(value);
    }
}
