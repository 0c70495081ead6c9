/*
 * The constructor looks up the tip container, title and message in the activity's layout and hides
 * them, so it needs the activity's content view already set; later steps such as AnimationRunnable
 * read titleView to reveal the title.
 */
package tips;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.style2.FontManager;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * The farewell tip of the main screen, played before the app closes: the container slides in,
 * then the title and the message appear one after the other.
 */
public final class TipAnimator {
    public final ChargingAnimationActivity activity;
    public final FontManager fontManager;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView messageView;

    public TipAnimator(ChargingAnimationActivity activity, FontManager fontManager) {
        this.activity = activity;
        this.fontManager = fontManager;
        // findViewById returns null when the id is not in the current layout, and the
        // setVisibility calls below would then throw NullPointerException.
        this.container = activity.findViewById(R.id.layoutExitTip);
        this.titleView = activity.findViewById(R.id.tvExitTipTitle);
        this.messageView = activity.findViewById(R.id.tvExitTipMessage);
        // Hidden until playEntranceAnimation; the texts then appear one at a time.
        container.setVisibility(View.GONE);
        titleView.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.INVISIBLE);
        // Both texts get the regular font here, so the later reveal steps only change visibility
        // and animation.
        fontManager.applyRegular(titleView);
        fontManager.applyRegular(messageView);
    }
}
