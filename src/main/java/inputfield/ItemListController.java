/*
 * The field and toggle view are public fields that must be set before use; toggle asks the field
 * itself whether its list is open.
 */
package inputfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** Drives a drop-down text field: its list opens and closes from the toggle icon. */
public class ItemListController {
    public AutoCompleteTextView autoCompleteTextView;
    public View toggleView;
    public boolean popupShowing;

    public void setIconChecked(boolean checked) {
        // The activated state lets a state-list drawable show the checked look.
        toggleView.setActivated(checked);
    }

    public void toggle() {
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            // Focus comes first, so the field is active when its list opens.
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        }
    }
}
