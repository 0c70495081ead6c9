package charging.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import velsaren.chargemaster.charginganimation.batteryalarm.view.PatternsUnlockView;

/**
 * A single dot inside the lock-pattern view.
 */
public final class PatternDot extends View {

    /**
     * The owning view supplies the drawables, animation resource and vibration settings for this
     * dot.
     */
    public final PatternsUnlockView owner;
    public final int index;
    public boolean selected = false;

    // ── Constructor ──────────────────────────────────────────────────────────

    public PatternDot(PatternsUnlockView owner, Context context, int index) {
        super(context);
        this.owner = owner;
        this.index = index;
        // Every dot starts in the unselected look, whatever the owner's hidePattern setting.
        setBackgroundDrawable(owner.normalDotDrawable);
    }

    // ── Geometry helpers ──────────────────────────────────────────────────────

    /** Centre X in the parent's coordinate space. */
    public final int getCenterX() {
        // Midpoint of the layout bounds, truncated by integer division; left 10 and right 25 give
        // 17.
        return (getLeft() + getRight()) / 2;
    }

    /** Centre Y in the parent's coordinate space. */
    public final int getCenterY() {
        return (getTop() + getBottom()) / 2;
    }

    // ── State update ──────────────────────────────────────────────────────────

    /**
     * Toggle this dot between active / inactive states.
     * Fires the configured animation and vibration if the owner supports it.
     */
    public final void updateState(boolean activate, boolean fromInteraction) {
        // Repeating the current state returns early, so the animation and vibration never fire
        // twice for one change.
        if (this.selected == activate) return;          // no change
        this.selected = activate;

        PatternsUnlockView o = this.owner;
        Drawable activeDrawable = o.selectedDotDrawable;                 // "touched" state drawable
        // With no selected drawable the background keeps whatever it had, and only animation and
        // vibration follow.
        if (activeDrawable != null) {
            // ── Background update ─────────────────────────────────────────────
            if (o.hidePattern) {
                // A hidden pattern keeps every dot looking unselected even while its selected flag
                // is true.
                setBackgroundDrawable(o.normalDotDrawable);               // normal only
            } else {
                setBackgroundDrawable(activate ? activeDrawable : o.normalDotDrawable);
            }
        }

        // ── Animation ─────────────────────────────────────────────────────────
        if (o.dotAnimationRes != 0) {
            if (activate) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), o.dotAnimationRes);
                startAnimation(anim);
            } else {
                clearAnimation();
            }
        }

        // ── Haptic feedback ───────────────────────────────────────────────────
        if (o.vibrationEnabled && !fromInteraction && activate) {
            o.vibrator.vibrate(o.vibrationDuration);
        }
    }
}
