/*
 * Handles taps on the guide screen's buttons, with the mode set in the constructor choosing the
 * action. Mode 0 moves to the next page and posts a page-change task to the view pager, mode 1
 * ends the guide, and any other mode forwards the tap to the full button.
 */
package app.ads;

import android.view.View;

import com.ads.control.activity.GuideLineActivity;

import app.battery.detail.ActionRunnable;

public final class GuideClickListener implements View.OnClickListener {
    public final int mode;
    public final GuideLineActivity activity;

    public GuideClickListener(GuideLineActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                GuideLineActivity guideLineActivity = activity;
                int page = guideLineActivity.currentPage;
                // Pages run from 0 to 2, so a tap on the last page changes nothing.
                if (page < 2) {
                    guideLineActivity.currentPage = page + 1;
                    guideLineActivity.viewPager.post(new ActionRunnable(guideLineActivity, 3));
                    return;
                }
                return;
            case 1:
                int marker = GuideLineActivity.initMarker;
                activity.finishGuide();
                return;
            default:
                activity.fullButton.performClick();
                return;
        }
    }
}
