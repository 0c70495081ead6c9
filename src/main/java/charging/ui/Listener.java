/*
 * Two callbacks for implementers, one on show and one on hide.
 */
package charging.ui;

public interface Listener {
    void onShow();

    void onHide();
}
