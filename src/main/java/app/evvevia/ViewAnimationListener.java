/*
 * Animation-end listener for the pages of a ChargingAnimationController; type picks which page has
 * its animation cleared and, for types 1 and 3, which other page is removed from the layout with
 * GONE. Type 0 ends the first page's animation and may show the guide, and any type outside 0 to 4
 * hides the main view once and may then call checkPromptsAndRate.
 */
package app.evvevia;
import android.view.View;

public final class ViewAnimationListener implements android.view.animation.Animation.AnimationListener {

    // Selects which view is cleaned up when the animation ends.
    public final int type;
    public final ChargingAnimationController controller;

    public ViewAnimationListener(ChargingAnimationController chargingAnimationController, int type) {
        this.type = type;
        this.controller = chargingAnimationController;
    }

    @Override
    public final void onAnimationEnd(android.view.animation.Animation animation) {
        ChargingAnimationController controller = this.controller;
        switch (this.type) {
            case 0:
                controller.pageOne.clearAnimation();
                // The guide is shown only when skipNewFeature is false and monitorEnabled and
                // historyEnabled are not both true.
                if (!controller.skipNewFeature) {
                    if ((controller.monitorEnabled && controller.historyEnabled)) return;
                    controller.showGuide();
                    return;
                }
                return;
            case 1:
                controller.pageThree.clearAnimation();
                // GONE, so the hidden page also stops taking layout space.
                controller.pageTwo.setVisibility(View.GONE);
                return;
            case 2:
                controller.pageFive.clearAnimation();
                return;
            case 3:
                controller.pageFive.clearAnimation();
                // Clears pageFive's animation and drops pageFour from the layout, whereas type 2
                // only clears.
                controller.pageFour.setVisibility(View.GONE);
                return;
            case 4:
                controller.pageSix.clearAnimation();
                return;
            default:
                // showingGuide works as a once-only latch: it is set before the view is hidden, so
                // a repeated end event does nothing, and nothing here resets it.
                if (!controller.showingGuide) {
                    controller.showingGuide = true;
                    controller.mainView.clearAnimation();
                    controller.mainView.setVisibility(View.GONE);
                    if (!controller.skipNewFeature) {
                        controller.activity.checkPromptsAndRate();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(android.view.animation.Animation animation) {
    }

    @Override
    public final void onAnimationStart(android.view.animation.Animation animation) {
    }
}
