/*
 * Makes a TextView's setTextAppearance also apply the line height stored in that appearance. This
 * happens only when a boolean theme attribute, which defaults to true, is enabled.
 * resolveDimension reads the first usable value among the candidate attribute indexes, following
 * theme references, and the view calls setLineHeight only when a non-negative size is found.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

/**
 * A TextView that applies the line height of a text appearance after the
 * appearance itself, when this is enabled in the theme.
 */
public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tries each index in order and stops at the first non-negative pixel size; it returns -1 if
     * none resolves. For example, index 1 unset and index 2 at 24px gives 24.
     */
    public static int resolveDimension(
            Context c, TypedArray a, int... attributes) {
        int dimension = -1;
        for (int i = 0; i < attributes.length && dimension < 0; i++) {
            int attr = attributes[i];
            TypedValue value = new TypedValue();
            // A value that is a theme attribute reference is looked up in the context's theme; any
            // other value is read directly from the array.
            if (a.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                final TypedArray aa = c.getTheme().obtainStyledAttributes(
                        new int[] { value.data });
                dimension = aa.getDimensionPixelSize(0, -1);
                aa.recycle();
            } else {
                dimension = a.getDimensionPixelSize(attr, -1);
            }
        }
        return dimension;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The super call runs first, so the line height set afterwards is not overwritten by the
        // appearance.
        super.setTextAppearance(context, resId);
        boolean isLinetHeightEnabled = MaterialAttributes.resolveBoolean(context, 2130970330, true);
        if (isLinetHeightEnabled) {
            // The style is read from the passed context's theme, while resolveDimension follows
            // theme references through the view's own context.
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    resId, R.styleable.MaterialTextAppearance);
            // Indexes 1 and 2 are positions in MaterialTextAppearance, tried in that order.
            final int lineHeight = resolveDimension(getContext(), a, 1, 2);
            // The array is recycled before setLineHeight, because only the resolved int is needed
            // after this point.
            a.recycle();
            // A negative result means that neither attribute gave a size, so the current line
            // height stays unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
