// Stand-in for com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar (not served by a registry): a horizontal progress bar whose icon click the code forwards.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class IconRoundCornerProgressBar extends ProgressBar {
    public IconRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** The library's icon click handler: hands the click on to the bar's own click listener. */
    public static void f(IconRoundCornerProgressBar bar, View icon) {
        bar.performClick();
    }
}
