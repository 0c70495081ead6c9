/*
 * Opening is caught in performClick and closing in onWindowFocusChanged: the drop-down window
 * takes the focus while open, and when the spinner's window gets it back the close is reported
 * once.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner that tells a listener when its drop-down opens and when it closes again (the window
 * gets the focus back).
 */
public class ObservableSpinner extends AppCompatSpinner {
    public interface OnSpinnerPopupListener {
        void onPopupOpened(ObservableSpinner spinner);

        void onPopupClosed(ObservableSpinner spinner);
    }

    private OnSpinnerPopupListener popupListener;
    private boolean popupOpen;

    public ObservableSpinner(Context context) {
        super(context);
    }

    public ObservableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnSpinnerPopupListener(OnSpinnerPopupListener listener) {
        popupListener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag is set even without a listener, so a listener set while the list is open still
        // hears the close.
        popupOpen = true;
        if (popupListener != null) {
            popupListener.onPopupOpened(this);
        }
        // The listener hears of the opening before the superclass shows the list.
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus returning without a prior click, such as after another dialog, is ignored because
        // popupOpen is false; clearing it first makes each close report only once.
        if (popupOpen && hasWindowFocus) {
            popupOpen = false;
            if (popupListener != null) {
                popupListener.onPopupClosed(this);
            }
        }
    }
}
