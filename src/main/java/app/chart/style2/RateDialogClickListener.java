/*
 * Handles every click in the rating sheet, with one instance per view carrying an action tag set
 * by RateDialog. Star tags repaint the stars and set RateDialog's sendFeedback and openStore
 * flags. The submit tag later reads those flags to open the store page or compose a feedback
 * email, and it shakes the feedback panel if no star was chosen. All state lives in the shared
 * RateDialog fields, so in the liked path a star tap must come before submit.
 */
package app.chart.style2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.safedk.android.utils.Logger;

import app.ads.BaseAdActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class RateDialogClickListener implements View.OnClickListener {
    // 0-4 select that many stars, 5 closes the dialog, anything else submits
    public final int action;
    /**
     * Shared with the sibling listeners; every read and write goes through its public fields.
     */
    public final RateDialog dialog;

    public RateDialogClickListener(RateDialog rateDialog, int action) {
        this.action = action;
        this.dialog = rateDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.action;
        RateDialog rateDialog = this.dialog;
        switch (which) {
            case 0:
                rateDialog.star1.setImageResource(R.drawable.star_selected);
                rateDialog.star2.setImageResource(R.drawable.star_not_selected);
                rateDialog.star3.setImageResource(R.drawable.star_not_selected);
                rateDialog.star4.setImageResource(R.drawable.star_not_selected);
                rateDialog.star5.setImageResource(R.drawable.star_not_selected);
                // Any star tap changes the button text from the feedback prompt to submit.
                rateDialog.submitButton.setText(R.string.submit);
                rateDialog.sendFeedback = true;
                rateDialog.openStore = false;
                return;
            case 1:
                rateDialog.star1.setImageResource(R.drawable.star_selected);
                rateDialog.star2.setImageResource(R.drawable.star_selected);
                rateDialog.star3.setImageResource(R.drawable.star_not_selected);
                rateDialog.star4.setImageResource(R.drawable.star_not_selected);
                rateDialog.star5.setImageResource(R.drawable.star_not_selected);
                rateDialog.submitButton.setText(R.string.submit);
                rateDialog.sendFeedback = true;
                rateDialog.openStore = false;
                return;
            // Example: the third star is built with action 2 and lights stars one to three. It
            // sets sendFeedback but not openStore, so submit then composes an email.
            case 2:
                rateDialog.star1.setImageResource(R.drawable.star_selected);
                rateDialog.star2.setImageResource(R.drawable.star_selected);
                rateDialog.star3.setImageResource(R.drawable.star_selected);
                rateDialog.star4.setImageResource(R.drawable.star_not_selected);
                rateDialog.star5.setImageResource(R.drawable.star_not_selected);
                rateDialog.submitButton.setText(R.string.submit);
                rateDialog.sendFeedback = true;
                rateDialog.openStore = false;
                return;
            case 3:
                rateDialog.star1.setImageResource(R.drawable.star_selected);
                rateDialog.star2.setImageResource(R.drawable.star_selected);
                rateDialog.star3.setImageResource(R.drawable.star_selected);
                rateDialog.star4.setImageResource(R.drawable.star_selected);
                rateDialog.star5.setImageResource(R.drawable.star_not_selected);
                rateDialog.submitButton.setText(R.string.submit);
                rateDialog.sendFeedback = true;
                // Four or five stars also set openStore, which submit checks before sendFeedback,
                // so high ratings go to the store page instead of email.
                rateDialog.openStore = true;
                return;
            case 4:
                rateDialog.star1.setImageResource(R.drawable.star_selected);
                rateDialog.star2.setImageResource(R.drawable.star_selected);
                rateDialog.star3.setImageResource(R.drawable.star_selected);
                rateDialog.star4.setImageResource(R.drawable.star_selected);
                rateDialog.star5.setImageResource(R.drawable.star_selected);
                rateDialog.submitButton.setText(R.string.submit);
                rateDialog.sendFeedback = true;
                rateDialog.openStore = true;
                return;
            case 5:
                rateDialog.dialog.dismiss();
                // After dismissing, the entrance animation plays only for a liked dialog opened
                // from settings; the cast requires the host to be a ChargingAnimationActivity.
                if (rateDialog.liked && rateDialog.fromSettings) {
                    ((ChargingAnimationActivity) rateDialog.activity).playEntranceAnimation();
                    return;
                }
                return;
            default:
                // This is the sure frame, and what it does depends on the path show(boolean) last
                // took.
                try {
                    boolean liked = rateDialog.liked;
                    BaseAdActivity baseAdActivity = rateDialog.activity;
                    // In the not-liked path the button reads as exit. It dismisses the dialog and
                    // plays the entrance animation without writing preferences.
                    if (!liked) {
                        rateDialog.dialog.dismiss();
                        ((ChargingAnimationActivity) baseAdActivity).playEntranceAnimation();
                        return;
                    }
                    if (rateDialog.openStore) {
                        // The flag is written only on the store and email outcomes; a shake leaves
                        // it unchanged.
                        rateDialog.preferences.setStaticBoolean("KEY_SHOW_RATE_DIALOG", true);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + baseAdActivity.getPackageName()));
                        // FLAG_ACTIVITY_NEW_TASK starts the store view in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RateDialogClickListener.safedkStartActivity(baseAdActivity, intent);
                        rateDialog.dialog.dismiss();
                        return;
                    }
                    if (rateDialog.sendFeedback) {
                        rateDialog.preferences.setStaticBoolean("KEY_SHOW_RATE_DIALOG", true);
                        Intent intent2 = new Intent("android.intent.action.SENDTO");
                        intent2.setData(Uri.parse("mailto:contact@app.example"));
                        intent2.putExtra("android.intent.extra.SUBJECT", baseAdActivity.getString(R.string.feedback_message));
                        RateDialogClickListener.safedkStartActivity(baseAdActivity, intent2);
                        rateDialog.dialog.dismiss();
                        return;
                    }
                    // Liked but no star chosen: the feedback panel shakes and the dialog stays
                    // open.
                    Animation animation = AnimationUtils.loadAnimation(baseAdActivity, R.anim.shake);
                    rateDialog.feedbackPanel.startAnimation(animation);
                    return;
                } catch (Exception e) {
                    // Any failure, such as no app to handle the intent, is printed here; the
                    // dialog stays open because dismiss comes after the start call.
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Logs the call, then starts the activity, and returns without starting anything when the
     * intent is null.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
