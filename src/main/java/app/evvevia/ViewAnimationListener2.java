/*
 * Animation listener that chains one view's entrance to another's: when the watched animation
 * ends, it makes a second view visible and starts the stored animation on it. Phase 0 works on a
 * SplashScreenActivity title and also plays its Lottie view, phase 1 on the splash view t, and any
 * other phase on a TipAnimator's message view. Start and repeat events do nothing. target is cast
 * by phase, so the phase must match the object passed in, or a ClassCastException follows.
 */
package app.evvevia;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;

import tips.TipAnimator;

public final class ViewAnimationListener2 implements Animation.AnimationListener {
    public final int phase;
    public final Object target;
    /**
     * The animation started on the next view; the animation being watched arrives in each callback
     * as anim.
     */
    public final Animation animation;

    public ViewAnimationListener2(Object target, Animation anim, int phase) {
        this.phase = phase;
        this.target = target;
        this.animation = anim;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        switch (phase) {
            case 0: onSplashTitleStart(anim); break;
            case 1: onSplashStatusStart(anim); break;
            default: onTipStart(anim); break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
        switch (phase) {
            case 0: onSplashTitleRepeat(anim); break;
            case 1: onSplashStatusRepeat(anim); break;
            default: onTipRepeat(anim); break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        switch (phase) {
            case 0: onSplashTitleEnd(anim); break;
            case 1: onSplashStatusEnd(anim); break;
            default: onTipEnd(anim); break;
        }
    }

    private void onSplashTitleStart(Animation anim)  {
    }

    private void onSplashTitleEnd(Animation anim)  {
        // The title becomes visible only now, so it appears after the earlier animation ends, and
        // the splash Lottie animation starts at the same moment.
        SplashScreenActivity act = (SplashScreenActivity) target;
        act.tvTitle.setVisibility(View.VISIBLE);
        act.tvTitle.startAnimation(animation);
        act.lottieAnimationView.playAnimation();
    }

    private void onSplashTitleRepeat(Animation anim)  {
    }

    private void onSplashStatusStart(Animation anim)  {
    }

    private void onSplashStatusEnd(Animation anim)  {
        // Same chain for the splash view t, without any Lottie playback.
        SplashScreenActivity act = (SplashScreenActivity) target;
        act.t.setVisibility(View.VISIBLE);
        act.t.startAnimation(animation);
    }

    private void onSplashStatusRepeat(Animation anim)  {
    }

    private void onTipStart(Animation anim)  {
    }

    /**
     * Shows the tip's message once its title has played.
     */
    private void onTipEnd(Animation anim) {
        TipAnimator seq = (TipAnimator) target;
        seq.messageView.setVisibility(View.VISIBLE);
        seq.messageView.startAnimation(animation);
    }

    private void onTipRepeat(Animation anim)  {
    }
}
