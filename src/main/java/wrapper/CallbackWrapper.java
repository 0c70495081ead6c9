/*
 * Shares the dispatcher's products list object, taken when the wrapper is built, rather than
 * copying it.
 */
package wrapper;

import java.util.List;

import app.dispatch.CallbackDispatcher;

/** A product-details query: the products a CallbackDispatcher (built with (1, false)) collected. */
public final class CallbackWrapper {
    public final List<?> products;

    public CallbackWrapper(CallbackDispatcher builder) {
        this.products = builder.products;
    }
}
