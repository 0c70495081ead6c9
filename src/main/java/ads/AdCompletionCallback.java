/*
 * Single-method callback with no arguments and no result, invoked through onComplete.
 */
package ads;

public interface AdCompletionCallback {
    void onComplete();
}
