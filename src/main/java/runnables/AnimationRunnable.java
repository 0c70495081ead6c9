/*
 * Posted to run later, it makes the tip's title visible and starts the given animation on it; run
 * behaves the same whatever kind holds.
 */
package runnables;

import android.view.View;
import android.view.animation.Animation;

import tips.TipAnimator;

/**
 * Starts the first step of the farewell tip: shows its title with the given animation. The
 * animation's own listener goes on with the message.
 */
public final class AnimationRunnable implements Runnable {
    public final int kind;
    public final TipAnimator tip;
    public final Animation animation;

    public AnimationRunnable(int kind, TipAnimator tip, Animation animation) {
        this.kind = kind;
        this.tip = tip;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Visibility is set first because TipAnimator leaves the title INVISIBLE, and an invisible
        // view would run the animation unseen.
        tip.titleView.setVisibility(View.VISIBLE);
        tip.titleView.startAnimation(animation);
    }
}
