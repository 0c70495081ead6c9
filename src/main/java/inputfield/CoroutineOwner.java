/*
 * Keeps a password field and its toggle icon; updateToggleIcon reads the field's current
 * transformation, so it must be called after the transformation is switched.
 */
package inputfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The show/hide toggle of a password field: the icon is marked active while the text is shown.
 */
public final class CoroutineOwner {
    public final EditText textField;
    public final ImageView toggleIcon;

    public CoroutineOwner(EditText textField, ImageView toggleIcon) {
        this.textField = textField;
        this.toggleIcon = toggleIcon;
    }

    public final void updateToggleIcon() {
        // Any other method, null included, counts as shown text and activates the icon.
        toggleIcon.setActivated(!(textField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
