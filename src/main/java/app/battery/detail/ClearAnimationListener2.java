/*
 * Clears whatever animation is on the presenter's chart panel when an animation ends, so the panel
 * no longer holds its finished animation. The start and repeat callbacks do nothing.
 */
package app.battery.detail;

import android.view.animation.Animation;

public final class ClearAnimationListener2 implements Animation.AnimationListener {

    /**
     * Chooses among start handlers that are all empty and end branches that all run the same
     * clearAnimation call, so every value behaves alike.
     */
    public final int type;
    public final BatteryInfoDetailPresenter pager;

    public ClearAnimationListener2(BatteryInfoDetailPresenter batteryInfoPager, int i) {
        this.type = i;
        this.pager = batteryInfoPager;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                onFirstAnimation(animation);
                return;
            case 1:
                onSecondAnimation(animation);
                return;
            case 2:
                onThirdAnimation(animation);
                return;
            case 3:
                onFourthAnimation(animation);
                return;
            case 4:
                onFifthAnimation(animation);
                return;
            default:
                onSixthAnimation(animation);
                return;
        }
    }

    private final void onFirstAnimation(Animation animation) {
    }

    private final void onSecondAnimation(Animation animation) {
    }

    private final void onThirdAnimation(Animation animation) {
    }

    private final void onFourthAnimation(Animation animation) {
    }

    private final void onFifthAnimation(Animation animation) {
    }

    private final void onSixthAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Types 0, 1 and every other value take the same action here.
        switch (this.type) {
            case 0:
                this.pager.chartPanel.clearAnimation();
                return;
            case 1:
                this.pager.chartPanel.clearAnimation();
                return;
            default:
                this.pager.chartPanel.clearAnimation();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
