/*
 * Single-method click hook; NativeAdListener calls onClick for each native ad click when one was
 * supplied.
 */
package ads;

public interface AdClickCallback {
    void onClick();
}
