package app.battery.detail;

import androidx.viewpager.widget.ViewPager;

import formatting.BatteryStatusFormatter;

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
     * Page 0 shows average with voltage, 1 shows max with temperature, and 2 shows min with
     * current. Any other index leaves pendingPage and the texts unchanged. pendingPage is set
     * before the texts are refreshed.
     */
    @Override
    public final void onPageSelected(int i) {
        BatteryInfoDetailPresenter batteryInfoPager = this.pager;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    batteryInfoPager.pendingPage = 2;
                    batteryInfoPager.titleText.setText(BatteryStatusFormatter.getMinTitle(true));
                    batteryInfoPager.updateValueTexts(batteryInfoPager.minValues, batteryInfoPager.currentValues);
                    return;
                }
                return;
            }
            batteryInfoPager.pendingPage = 1;
            batteryInfoPager.titleText.setText(BatteryStatusFormatter.getMaxTitle(true));
            batteryInfoPager.updateValueTexts(batteryInfoPager.maxValues, batteryInfoPager.tempValues);
            return;
        }
        batteryInfoPager.pendingPage = 0;
        batteryInfoPager.titleText.setText(BatteryStatusFormatter.getAverageTitle(true));
        batteryInfoPager.updateValueTexts(batteryInfoPager.avgValues, batteryInfoPager.voltageValues);
    }
}
