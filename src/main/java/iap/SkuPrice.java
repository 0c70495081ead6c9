/*
 * Immutable: both values are set at construction and read through accessors, so the text and the
 * amount always come from the same price.
 */
package iap;

/**
 * One price of a product (one pricing phase of a subscription): the store's text and its amount.
 */
public final class SkuPrice {
    private final String formattedPrice;
    /**
     * A float, so the amount can carry rounding error; formattedPrice is the store's own text.
     */
    private final float priceValue;

    public SkuPrice(String formattedPrice, float priceValue) {
        this.formattedPrice = formattedPrice;
        this.priceValue = priceValue;
    }

    public String formattedPrice() {
        return formattedPrice;
    }

    public float priceValue() {
        return priceValue;
    }
}
