/*
 * A single callback for a click on the native ad of the slot that holds this listener.
 */
package ads;

/**
 * What a native-ad holder knows about the slot its ad is shown in: told of each click on that ad.
 */
public interface NativeAdInfo {
    void onAdClicked();
}
