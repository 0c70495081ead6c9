/*
 * refreshClearIcon must be called again after every focus or text change, since nothing here
 * listens for them.
 */
package inputfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text icon of a text field: shown while the focused field holds text. */
public class PopupController {
    public EditText editText;
    public View clearIcon;

    public void refreshClearIcon() {
        updateIconState(editText.hasFocus() && editText.getText().length() > 0);
    }

    public void updateIconState(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no room.
        clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
