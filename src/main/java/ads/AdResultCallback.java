/*
 * Result hook; AppLovinHelper.showInterstitial reports false through it whenever it does not show
 * an interstitial.
 */
package ads;

public interface AdResultCallback {
    void onResult(boolean success);
}
