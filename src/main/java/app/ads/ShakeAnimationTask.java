/*
 * Starts an endlessly repeating shake on the purchase button, 2000 ms per cycle, pivoted at the
 * button's centre.
 */
package app.ads;

import com.ads.control.activity.InAppActivityNew;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShakeAnimationTask implements Runnable {
    public final InAppActivityNew activity;

    public ShakeAnimationTask(InAppActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        YoYo.AnimationComposer duration = YoYo.with(Techniques.Shake).duration(2000L);
        InAppActivityNew inAppActivityNew = activity;
        // Width and height are read when the task runs. Before layout both are 0, which would put
        // the pivot at the top-left corner.
        duration.pivot(inAppActivityNew.purchaseButton.getWidth() / 2, inAppActivityNew.purchaseButton.getHeight() / 2).repeat(-1).repeatMode(-1).playOn(inAppActivityNew.purchaseButton);
    }
}
