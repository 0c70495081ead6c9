/*
 * Three outcomes AppOpenAdManager reports for a show request: failed, shown, success.
 */
package ads;

public interface AdCallback {
   void onAdFailed();

   void onAdShown();

   void onSuccess();
}
