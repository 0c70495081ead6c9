// Stand-in for Play Billing's ProductDetails: a product id, its type and its price.
package billingapi;

public final class TransportBatch {
    public final String productId;
    public final String productType;
    private final PriceInfo priceInfo;

    public TransportBatch(String productId, String productType, PriceInfo priceInfo) {
        this.productId = productId;
        this.productType = productType;
        this.priceInfo = priceInfo;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
}
