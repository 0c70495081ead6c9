// Stand-in for Play Billing's ProductDetailsResponseListener (named ConsentActivity by the app's
// imports).
package billingapi;

import java.util.ArrayList;

public interface ConsentActivity {
    void onProductDetailsResponse(BillingResult result, ArrayList productDetailsList);
}
