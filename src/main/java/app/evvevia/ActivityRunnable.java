/*
 * Runs one of several jobs for a ChargingAnimationActivity, chosen by the mode fixed at
 * construction. Mode 0 refreshes the static battery capacity value. Mode 1 hands the activity's
 * animation controller to a TaskRunnable on a new single-thread executor. Mode 2 builds and shows
 * a bottom-anchored dialog through the activity's PermissionDialogs, using values the activity
 * cached before this runs. Any other mode finishes the activity. Mode 2 expects permissionDialogs
 * and cachedValue to be set, since it reads them without null checks, and it touches views, so it
 * belongs on the UI thread.
 */
package app.evvevia;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.style2.ChartStyle;
import app.chart.style2.DialogOptionClickListener;
import app.chart.style2.FinishOnCancelListener;
import app.chart.style2.FinishOnClickListener;
import app.chart.style2.FinishOnDismissListener;
import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;
import app.helpers.AppUtils;
import app.ui.LifecycleDialog;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.view.RoundImageView;

import java.util.concurrent.Executors;

public final class ActivityRunnable implements Runnable {
   /**
    * Selects the branch that run takes: 0, 1 or 2, with any other value going to the finishing
    * branch.
    */
   public final int mode;

   public final ChargingAnimationActivity activity;

   public ActivityRunnable(ChargingAnimationActivity activity, int mode) {
      this.mode = mode;

      this.activity = activity;
   }

   @Override
   public final void run() {
      ChargingAnimationActivity activity = this.activity;
      switch (this.mode) {
         case 0 :
            // The capacity lands in a static field of ChartStyle, so every reader of
            // ChartStyle.batteryCapacity sees the value from the latest mode-0 run.
            ChartStyle.batteryCapacity = AppUtils.getBatteryCapacity(activity.getApplicationContext());
            break;

         case 1 :
            ChargingScreenController controller = activity.animationController;
            // With no controller the step is skipped silently. Otherwise a new executor is created
            // on each run, so repeated mode-1 runs each get their own worker thread.
            if (controller != null) {
               Executors.newSingleThreadExecutor().execute(new TaskRunnable(controller, 1));
               break;
            }
            break;

         case 2 :
            // Snapshots the values the activity cached for the dialog. The language and the
            // forceUpdate flag are passed on to the button and dismiss listeners below.
            PermissionDialogs dialogs = activity.permissionDialogs;
            String language = activity.lastLanguage;
            String lines = activity.cachedValue;
            Uri imageUri = activity.cachedUri;
            boolean forceUpdate = activity.forceUpdate;
            // A fresh dialog replaces any earlier one held in dialogs.dialog, so the listeners
            // installed later act on this instance.
            dialogs.dialog = new LifecycleDialog(dialogs.activity);
            // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar above the
            // inflated layout.
            dialogs.dialog.requestWindowFeature(1);
            // Without a window nothing below can be styled, so the dialog is left unshown.
            if (dialogs.dialog.getWindow() == null) {
               break;
            }

            // Colour 0 is fully transparent, which lets the inflated layout's own background show.
            dialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            LayoutInflater inflater = (LayoutInflater)dialogs.activity.getSystemService("layout_inflater");
            if (inflater == null) {
               break;
            }

            View view = inflater.inflate(2131558486, null, false);
            // Touches outside do not cancel it. The dialog closes through its buttons, back or
            // dismissal, and each of these gets a listener below.
            dialogs.dialog.setCanceledOnTouchOutside(false);
            dialogs.dialog.setContentView(view);
            dialogs.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the
            // screen width at the bottom.
            dialogs.dialog.getWindow().setLayout(-1, -2);
            dialogs.dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialogs.dialog.getWindow().setWindowAnimations(2132017445);
            dialogs.container = (LinearLayout)view.findViewById(2131363770);
            dialogs.firstPanel = view.findViewById(2131363826);
            dialogs.secondPanel = view.findViewById(2131363769);
            // Called only after the container and both panels have been assigned from this view.
            dialogs.updateLayout();
            // Each "@"-separated part goes into one of the consecutive text views
            String[] parts = lines.split("@");

            // For example "a@b" gives two parts, so the base id and base+1 get text and become
            // visible, while later views keep their layout visibility.
            for(int i = 0; i < parts.length; ++i) {
               ((TextView)view.findViewById(2131362252 + i)).setText(parts[i]);
               view.findViewById(2131362252 + i).setVisibility(View.VISIBLE);
            }

            FontManager fonts = dialogs.fontManager;
            fonts.applyBold((TextView)view.findViewById(2131363230));
            fonts.applyRegular((TextView)view.findViewById(2131362252));
            fonts.applyRegular((TextView)view.findViewById(2131362253));
            fonts.applyRegular((TextView)view.findViewById(2131362254));
            fonts.applyRegular((TextView)view.findViewById(2131362255));
            fonts.applyBold((TextView)view.findViewById(2131363538));
            fonts.applyBold((TextView)view.findViewById(2131363669));
            RoundImageView imageView = (RoundImageView)view.findViewById(2131362256);
            // The round image is shown only when a Uri was cached. Glide loads it center-cropped,
            // bound to the application context rather than the activity.
            if (imageUri != null) {
               Context appContext = dialogs.activity.getApplicationContext();
               com.bumptech.glide.Glide.with(appContext).load(imageUri).centerCrop().into(imageView);
               imageView.setVisibility(View.VISIBLE);
            } else {
               imageView.setVisibility(View.GONE);
            }

            FrameLayout closeButton = (FrameLayout)view.findViewById(2131362122);
            FrameLayout optionButton = (FrameLayout)view.findViewById(2131362172);
            // Every listener receives forceUpdate, and only the option button also gets the
            // language.
            closeButton.setOnClickListener(new FinishOnClickListener(dialogs, forceUpdate));
            optionButton.setOnClickListener(new DialogOptionClickListener(dialogs, language, forceUpdate));
            dialogs.dialog.setOnDismissListener(new FinishOnDismissListener(dialogs, forceUpdate));
            dialogs.dialog.setOnCancelListener(new FinishOnCancelListener(dialogs, forceUpdate));
            dialogs.dialog.show();
            break;

         default:
            // Any mode other than 0, 1 or 2 closes the activity.
            activity.finish();
      }
   }
}
