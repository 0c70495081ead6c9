/*
 * Animation listener that removes the finished animation from the ad helper's view; start and
 * repeat events are ignored.
 */
package app.chart.style2;

import android.view.View;
import android.view.animation.Animation;

import common.AdHelper;

public final class ClearAnimationListener implements Animation.AnimationListener {

    /**
     * Both branches of onAnimationEnd run the same code, so this value does not change behavior.
     */
    public final int mode;
    public final AdHelper host;

    public ClearAnimationListener(AdHelper adHelper, int i) {
        this.mode = i;
        this.host = adHelper;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // host.view must be a View, or the cast in either branch throws when the animation ends.
        switch (mode) {
            case 0:
                ((View) host.view).clearAnimation();
                return;
            default:
                ((View) host.view).clearAnimation();
                return;
        }
    }

    private void fadeInDone(Animation animation) {
    }

    private void fadeOutDone(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    private void resetAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    private void stopAnimations(Animation animation) {
    }
}
