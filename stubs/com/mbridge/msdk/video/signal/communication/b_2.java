// Stand-in for com.mbridge.msdk.video.signal.communication.b_2, an R8-merged holder of small helpers the code calls: text colour from a colour resource, one effects-list item, a remote flag for a screen, a stored price.
package com.mbridge.msdk.video.signal.communication;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.helpers.AppUtils;
import config.RemoteConfig;
import model.ChoiceItem;

public class b_2 {
    /** The price stored under the string resource's key plus suffix (written by BaseAdActivity.storeSkuPrices), else fallback. */
    public static String c(Context context, int keyRes, StringBuilder key, String suffix, String fallback) {
        key.append(context.getString(keyRes));
        key.append(suffix);
        return AppUtils.prefs.getString(key.toString(), fallback);
    }

    /** Colours the text with a colour resource. */
    public static void g(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Adds one effects-list item showing the animation resource, premium or not. */
    public static void j(List list, int animationRes, boolean premium) {
        list.add(new ChoiceItem(animationRes, premium));
    }

    /** The remote setting named by the screen key plus suffix, e.g. "MainActivity_disable_banner". */
    public static boolean k(String screenKey, String suffix, RemoteConfig config) {
        return config.getBoolean(screenKey + suffix);
    }
}
