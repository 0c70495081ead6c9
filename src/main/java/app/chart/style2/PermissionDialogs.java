/*
 * Builds the app's bottom-sheet dialogs on a host activity and holds the state their listeners
 * share. Each show method creates a new LifecycleDialog, stores it in the dialog field, styles its
 * text through the FontManager and wires buttons to DialogActionListener codes. Those listeners
 * then read the dialog and the pending brightness and timeout values from this object.
 * updateLayout separately rearranges two panels inside a container for the current orientation,
 * and does nothing until all three views are set.
 */
package app.chart.style2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.DialogCancelListener;
import app.helpers.AppUtils;
import app.ui.LifecycleDialog;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

public final class PermissionDialogs {

    public final Activity activity;
    public LinearLayout container;
    /**
     * container, firstPanel and secondPanel are read only by updateLayout, which skips its work
     * while any of them is null.
     */
    public View firstPanel;
    public final FontManager fontManager;
    public View secondPanel;
    /**
     * Replaced on every show call; listeners dismiss whatever dialog this field holds at the
     * moment they run.
     */
    public LifecycleDialog dialog;
    /**
     * Pending brightness used by DialogActionListener codes 0 and 7, where 1000 is the value
     * labelled as system brightness.
     */
    public int brightness;
    public TextView title;
    public ImageView icon;
    public IndicatorSeekBar brightnessBar;
    /**
     * Choice index read by code 11, which maps it to a timeout in seconds; the starting value 0
     * maps to 15 seconds.
     */
    public int timeoutIndex = 0;

    public PermissionDialogs(Activity activity, FontManager fontManager) {
        this.activity = activity;
        this.fontManager = fontManager;
    }

    public final void showOverlayDialog() {
        Activity activity = this.activity;
        this.dialog = new LifecycleDialog(activity);
        // The dialog is created and stored before the inflater check, so after an early return the
        // field already holds a dialog that was never shown.
        this.dialog.requestWindowFeature(1);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        if (layoutInflater == null) {
            return;
        }
        View inflatedView = layoutInflater.inflate(R.layout.cm_apps_last_note, null, false);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(inflatedView);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.getWindow().setLayout(-1, -2);
        // The window is anchored to the bottom of the screen and uses SlideUpDownAnimation for
        // entering and leaving.
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.SlideUpDownAnimation);
        TextView textView = (TextView) inflatedView.findViewById(R.id.brightness_label_tv);
        TextView textView2 = (TextView) inflatedView.findViewById(R.id.tv_file_note_dialog);
        TextView textView3 = (TextView) inflatedView.findViewById(R.id.tv_title);
        FontManager fontManager = this.fontManager;
        fontManager.applyBold(textView3);
        fontManager.applyRegular((TextView) inflatedView.findViewById(R.id.brightness_label_tv));
        fontManager.applyBold((TextView) inflatedView.findViewById(R.id.tv_permission_definition));
        fontManager.applyBold((TextView) inflatedView.findViewById(R.id.tv_file_note_dialog));
        FrameLayout frameLayout = (FrameLayout) inflatedView.findViewById(R.id.fl_sound_slow_rate);
        FrameLayout frameLayout2 = (FrameLayout) inflatedView.findViewById(R.id.fl_disable_vibrate);
        textView.setText(R.string.title_for_note);
        // Code 8 hides the host screen's animated panel before closing the dialog; code 9 only
        // closes it.
        frameLayout.setOnClickListener(new DialogActionListener(this, 8));
        frameLayout2.setOnClickListener(new DialogActionListener(this, 9));
        this.dialog.show();
    }

    public final void show(boolean showAccessibilityStatus) {
        Activity activity = this.activity;
        this.dialog = new LifecycleDialog(activity);
        this.dialog.requestWindowFeature(1);
        // When the new dialog has no window, this returns before inflating anything, but the
        // dialog field still points to that dialog.
        if (this.dialog.getWindow() == null) {
            return;
        }
        View inflatedView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.cm_apps_disable_bluetooth, null, false);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(inflatedView);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.getWindow().setLayout(-1, -2);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.SlideUpDownAnimation);
        TextView textView = (TextView) inflatedView.findViewById(R.id.review_star_txt_one);
        FontManager fontManager = this.fontManager;
        fontManager.applyBold(textView);
        fontManager.applyBold((TextView) inflatedView.findViewById(R.id.review_star_txt_five));
        fontManager.applyRegular((TextView) inflatedView.findViewById(R.id.review_star_dontshow_check));
        fontManager.applyRegular((TextView) inflatedView.findViewById(R.id.review_star_feedback_et));
        FrameLayout frameLayout = (FrameLayout) inflatedView.findViewById(R.id.review_star_stop_show_dontshow);
        // The flag chooses between the accessibility texts and the battery-status access texts for
        // the same three views.
        if (showAccessibilityStatus) {
            ((TextView) inflatedView.findViewById(R.id.review_star_txt_one)).setText(R.string.description_alarm_button);
            ((TextView) inflatedView.findViewById(R.id.review_star_dontshow_check)).setText(R.string.title_accessibi);
            ((TextView) inflatedView.findViewById(R.id.review_star_feedback_et)).setText(R.string.content_accessibi);
        } else {
            ((TextView) inflatedView.findViewById(R.id.review_star_txt_one)).setText(R.string.access_battery_status);
            ((TextView) inflatedView.findViewById(R.id.review_star_dontshow_check)).setText(R.string.access_bat_status);
            ((TextView) inflatedView.findViewById(R.id.review_star_feedback_et)).setText(R.string.access_bat);
        }
        // Code 12 matches no case in DialogActionListener, so it takes the default path: dismiss,
        // then open the overlay-permission dialog when the host is a SettingActivity.
        frameLayout.setOnClickListener(new DialogActionListener(this, 12));
        this.dialog.setOnCancelListener(new DialogCancelListener(this, 1));
        this.dialog.show();
    }

    public final void updateLayout() {
        Activity activity = this.activity;
        if (this.container != null && this.firstPanel != null && this.secondPanel != null) {
            try {
                // An orientation value of 2 selects the side-by-side arrangement below; any other
                // value stacks the panels.
                boolean z = activity.getResources().getConfiguration().orientation == 2;
                int screenWidth = AppUtils.getScreenWidth(activity);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.container.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = -2;
                if (z) {
                    this.container.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    this.container.setOrientation(LinearLayout.VERTICAL);
                }
                this.container.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.firstPanel.getLayoutParams();
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.secondPanel.getLayoutParams();
                layoutParams3.width = -1;
                layoutParams3.height = -2;
                if (z) {
                    // Side by side, the first panel takes four ninths of the screen width by
                    // integer division, so a width of 1080 px gives 480, and the dp8 dimension
                    // becomes its end margin.
                    layoutParams2.width = (screenWidth * 4) / 9;
                    layoutParams2.setMarginEnd(activity.getResources().getDimensionPixelSize(R.dimen.dp8));
                    layoutParams2.bottomMargin = 0;
                } else {
                    // Stacked, the end margin is cleared and the dp8 dimension becomes the bottom
                    // margin instead.
                    layoutParams2.width = -1;
                    layoutParams2.setMarginEnd(0);
                    layoutParams2.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp8);
                }
                layoutParams2.height = -2;
                this.firstPanel.setLayoutParams(layoutParams2);
                this.secondPanel.setLayoutParams(layoutParams3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
