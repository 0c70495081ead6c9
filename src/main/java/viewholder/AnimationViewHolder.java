/*
 * Looks up the row's views once when the holder is built, so binding a recycled row only reads
 * these fields.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Row of LottieListAdapter: the animation, the premium and applied badges, and the overlay over
 * the animation. A click on the root opens the preview; a click on the overlay only selects.
 */
public final class AnimationViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final LottieAnimationView animationView;
    public final View premiumBadge;
    public final View badge;
    public final View overlay;

    public AnimationViewHolder(View itemView) {
        super(itemView);
        root = itemView;
        // findViewById returns null when the inflated layout lacks an id, so each field is
        // non-null only if the row layout contains that view.
        animationView = itemView.findViewById(R.id.item_lottie);
        premiumBadge = itemView.findViewById(R.id.item_premium_badge);
        badge = itemView.findViewById(R.id.item_applied_badge);
        overlay = itemView.findViewById(R.id.item_overlay);
    }
}
