/*
 * Static helpers that read display metrics and theme attributes from a context and apply them to
 * views or ads.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * View helpers of the ad code.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds rather than truncates; e.g. 10 dp at density 2.75 gives 27.5 px, rounded to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The colour that the context's theme gives the attribute attr. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A non-zero resourceId means the attribute points to a colour resource, loaded through
        // the context; otherwise the colour value itself sits in data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Gives an icon button the theme's borderless touch feedback. */
    public static void styleIcon(Context context, ImageView icon) {
        TypedValue value = new TypedValue();
        // When the theme does not resolve the attribute, the icon keeps its current background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
            icon.setBackgroundResource(value.resourceId);
        }
    }

    /** Registers the loaded native ad with the view that shows it. */
    public static void populateNativeAdView(NativeAd ad, NativeAdView view) {
        view.setNativeAd(ad);
    }
}
