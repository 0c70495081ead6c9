/*
 * Fades one view of an AnimatedPanel into sight; the mode and, for non-zero modes, the panel's
 * layoutType choose which view. Mode 0 targets the header. Any other mode targets the body for
 * layout types 1 and 2, the alternate body for type 3, and nothing for other types. Each target is
 * made visible before its animation starts.
 */
package charging.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class FadeInTask implements Runnable {
    /**
     * 0 picks the header; any other value picks the body that matches the layout.
     */
    public final int mode;
    public final AnimatedPanel owner;

    public FadeInTask(AnimatedPanel animatedPanel, int i) {
        this.mode = i;
        this.owner = animatedPanel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AnimatedPanel animatedPanel = this.owner;
        switch (i) {
            case 0:
                Animation loadAnimation = AnimationUtils.loadAnimation(animatedPanel.context, 2130771996);
                View view = animatedPanel.headerView;
                view.setVisibility(View.VISIBLE);
                view.startAnimation(loadAnimation);
                return;
            default:
                // Layout types 1 and 2 show the body view, type 3 the alternate one
                int i3 = animatedPanel.layoutType;
                // The animation is loaded only when a target exists, so other layout types do no
                // work at all.
                if (i3 == 1 || i3 == 2 || i3 == 3) {
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(animatedPanel.context, 2130771996);
                    if (i3 == 3) {
                        animatedPanel.altBodyView.setVisibility(View.VISIBLE);
                        animatedPanel.altBodyView.startAnimation(loadAnimation2);
                        return;
                    }
                    animatedPanel.bodyView.setVisibility(View.VISIBLE);
                    animatedPanel.bodyView.startAnimation(loadAnimation2);
                    return;
                }
                return;
        }
    }
}
