/*
 * Keeps the detail presenter's title and value texts matched to the selected day page. Page
 * scrolling and scroll-state changes are ignored. Only selection drives updates, which read the
 * stats and averages the presenter already holds for each day.
 */
package app.battery.detail;

import androidx.viewpager.widget.ViewPager;

import status.BatteryStatusFormatter;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final BatteryInfoDetailPresenter pager;

    public PagerChangeListener(BatteryInfoDetailPresenter batteryInfoPager) {
        this.pager = batteryInfoPager;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Page 0 shows the day before yesterday, 1 yesterday and 2 today, each with its stats and
     * averages. Any other index leaves pendingPage and the texts unchanged. pendingPage is set
     * before the texts are refreshed.
     */
    @Override
    public final void onPageSelected(int i) {
        BatteryInfoDetailPresenter batteryInfoPager = this.pager;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    batteryInfoPager.pendingPage = 2;
                    batteryInfoPager.titleText.setText(BatteryStatusFormatter.todayDate(true));
                    // Each page passes the stats and averages of the same day, so the values and
                    // their averages always describe one date.
                    batteryInfoPager.updateValueTexts(batteryInfoPager.todayStats, batteryInfoPager.todayAverages);
                    return;
                }
                return;
            }
            batteryInfoPager.pendingPage = 1;
            batteryInfoPager.titleText.setText(BatteryStatusFormatter.yesterdayDate(true));
            batteryInfoPager.updateValueTexts(batteryInfoPager.yesterdayStats, batteryInfoPager.yesterdayAverages);
            return;
        }
        batteryInfoPager.pendingPage = 0;
        batteryInfoPager.titleText.setText(BatteryStatusFormatter.beforeYesterdayDate(true));
        batteryInfoPager.updateValueTexts(batteryInfoPager.dayBeforeStats, batteryInfoPager.dayBeforeAverages);
    }
}
