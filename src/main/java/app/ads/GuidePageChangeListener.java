/*
 * Keeps the guide activity's controls in step with the pager, and writes each selected page back
 * to currentPage. The last page (index 2) turns swiping on, swaps the next button for the finish
 * layout and hides the ad container. A remote config flag picks whether the full button or the
 * start button shows there. Earlier pages show the next button and hide both finish buttons.
 */
package app.ads;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ads.control.activity.GuideLineActivity;

import app.helpers.AppUtils;
import config.RemoteConfig;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GuideLineActivity activity;

    public GuidePageChangeListener(GuideLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        if (position == 2) {
            activity.viewPager.setSwipeEnabled(true);
            if (RemoteConfig.getInstance().getBoolean("guideline_show_button_full")) {
                activity.fullButton.setVisibility(View.VISIBLE);
                activity.startButton.setVisibility(View.GONE);
            } else {
                activity.fullButton.setVisibility(View.GONE);
                activity.startButton.setVisibility(View.VISIBLE);
            }
            activity.nextButton.setVisibility(View.GONE);
            activity.finishLayout.setVisibility(View.VISIBLE);
            activity.adContainer.setVisibility(View.GONE);
        } else {
            activity.fullButton.setVisibility(View.GONE);
            activity.startButton.setVisibility(View.GONE);
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.finishLayout.setVisibility(View.GONE);
            // For premium users the container is left as it was, so it stays hidden if the last
            // page hid it earlier.
            if (!AppUtils.isPremiumUser()) {
                activity.adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
