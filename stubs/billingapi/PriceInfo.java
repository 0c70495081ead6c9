// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: a product's price.
package billingapi;

/**
 * Public fields here, where the library uses getters.
 */
public final class PriceInfo {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String offerToken;

    public PriceInfo(String formattedPrice, long priceAmountMicros, String offerToken) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.offerToken = offerToken;
    }
}
