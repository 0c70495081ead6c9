/*
 * A clickable text span on the new purchase screen that opens a link read from remote config when
 * tapped. Mode 0 opens the value under privacy_term, and any other mode opens the one under
 * privacy_link. Both modes draw the span the same way, white and underlined.
 */
package app.ads;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ads.control.activity.InAppActivityNew;

import config.RemoteConfig;

public final class LinkSpan extends ClickableSpan {
    public final int mode;
    public final InAppActivityNew activity;

    public LinkSpan(InAppActivityNew activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The link is read at tap time, so a remote config change applies without
                // rebuilding the span.
                String link = RemoteConfig.getInstance().getString("privacy_term");
                InAppActivityNew.openUri(activity, link);
                return;
            default:
                String link2 = RemoteConfig.getInstance().getString("privacy_link");
                InAppActivityNew.openUri(activity, link2);
                return;

        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (mode) {
            case 0:
                // super runs first so the default link styling is applied and then overridden with
                // white. Calling it afterwards would put the default link color back.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.WHITE);
                textPaint.setUnderlineText(true);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.WHITE);
                textPaint.setUnderlineText(true);
                return;
        }
    }
}
