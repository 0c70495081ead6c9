/*
 * Builds the result panel from the activity's views and hides every part of it. It also wires nine
 * buttons to one ClickDispatcher and sets the panel orientation. showResult then runs a timed
 * reveal: the message fades in, SettingsRefreshListener reacts when that fade ends, and two
 * FadeInTask steps follow at 600 and 900 ms. refreshLayout needs calling again after a
 * configuration change, since it reads the orientation only when it runs. The ChargingScreen and
 * BatteryDetailView are created here and kept for the owning screen.
 */
package charging.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.batteryhistory.BatteryDetailView;
import app.charging.ChargingScreen;
import app.chart.style2.FontManager;
import app.evvevia.ClickDispatcher;
import app.evvevia.SettingsRefreshListener;
import battery.storage.ChargingDatabase;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * The result panel of the smart charging and battery monitor screens: a message, then the panel
 * with its header and body fading in one after the other. It also holds the screen's battery
 * section and detail panel, and routes their buttons through ClickDispatcher. layoutType 1 is the
 * monitor, 2 smart charging, 3 smart charging that may return home (it shows the other body).
 */
public final class AnimatedPanel {
    public final AppCompatActivity activity;
    public final Context context;
    public final int layoutType;
    public final ChargingScreen chargingScreen;
    public final BatteryDetailView detailView;
    public final LinearLayout panelView;
    public final View headerView;
    public final View bodyView;
    public final View altBodyView;
    public final TextView messageText;
    /**
     * Set by the owning screen; null until then.
     */
    public ActionBinder callback;
    public boolean resultsShown = false;

    public AnimatedPanel(AppCompatActivity activity, ChargingDatabase prefs, FontManager fontManager, int layoutType) {
        this.activity = activity;
        this.context = activity;
        this.layoutType = layoutType;
        this.chargingScreen = new ChargingScreen(activity, prefs);
        this.detailView = new BatteryDetailView(activity, fontManager);
        // The activity's layout must already be set and must contain all these ids; a missing one
        // gives null and the calls below throw.
        this.panelView = activity.findViewById(R.id.layoutResultPanel);
        this.headerView = activity.findViewById(R.id.layoutResultHeader);
        this.bodyView = activity.findViewById(R.id.layoutResultBody);
        this.altBodyView = activity.findViewById(R.id.layoutResultBodyHome);
        this.messageText = activity.findViewById(R.id.tvResultMessage);
        fontManager.applyBold(messageText);
        panelView.setVisibility(View.GONE);
        // INVISIBLE keeps the header and message taking their space, while GONE takes the panel
        // and both bodies out of layout until the reveal.
        headerView.setVisibility(View.INVISIBLE);
        bodyView.setVisibility(View.GONE);
        altBodyView.setVisibility(View.GONE);
        messageText.setVisibility(View.INVISIBLE);

        // A single ClickDispatcher of kind 21, with this panel as target, is shared by all nine
        // buttons; each id must exist or setOnClickListener throws.
        ClickDispatcher clickListener = new ClickDispatcher(this, 21);
        int[] buttons = {R.id.btn_battery_saver, R.id.layoutBatteryHealth, R.id.btn_monitor_1, R.id.btn_monitor_2, R.id.btn_monitor_3,
                R.id.btn_monitor_4, R.id.btn_charging_info, R.id.btn_menu, R.id.btn_refresh};
        for (int id : buttons) {
            activity.findViewById(id).setOnClickListener(clickListener);
        }
        // Sets the orientation once now, so the panel is laid out right before its first reveal.
        refreshLayout();
    }

    /**
     * Shows the message; when it has faded in, SettingsRefreshListener reveals the panel, and the
     * header and the body follow.
     */
    public final void showResult(String message) {
        // The text is set before the fade, so the first visible frame already shows it.
        messageText.setText(message);
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_view);
        fadeIn.setAnimationListener(new SettingsRefreshListener(this, 6));
        messageText.setVisibility(View.VISIBLE);
        messageText.startAnimation(fadeIn);
        // A Handler made this way binds to the calling thread's looper, so showResult must run on
        // a thread that has one, normally the main thread.
        Handler handler = new Handler();
        // Both delays count from this call, not from the end of the fade: step 0 at 600 ms and
        // step 1 at 900 ms, whatever the fade's length.
        handler.postDelayed(new FadeInTask(this, 0), 600L);
        handler.postDelayed(new FadeInTask(this, 1), 900L);
    }

    /**
     * Same as showResult, under another name for callers.
     */
    public final void showMessage(String message) {
        showResult(message);
    }

    /** Header and body sit side by side in landscape and stack in portrait. */
    public final void refreshLayout() {
        // Read from the current resources on each call; any orientation other than landscape,
        // including undefined, stacks the views.
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        panelView.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }
}
