/*
 * Wraps Dialog so that show, dismiss and cancel each first perform the normal dialog action and
 * then notify the hosting BaseAdActivity. show triggers refreshAdViewsLate, while dismiss and
 * cancel trigger refreshAdViewsEarly. The host is either the stored context itself or the Activity
 * found by unwrapping ContextWrapper layers through findActivity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import app.ads.BaseAdActivity;

/**
 * A {@link Dialog} that notifies its {@link BaseAdActivity} when it is shown,
 * dismissed or cancelled.
 */
public final class LifecycleDialog extends Dialog {
    /**
     * Used only to locate the BaseAdActivity to notify.
     */
    public Context context;

    public LifecycleDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * super.dismiss() runs first, so the activity is notified after the dialog has left the
     * screen.
     */
    public void dismiss() {
        super.dismiss();

        try {
            // Any failure is swallowed, such as a host that is not a BaseAdActivity
            // (ClassCastException) or a null result (NullPointerException), so dismissing the
            // dialog still completes.
            if (context instanceof BaseAdActivity) {
                ((BaseAdActivity) context).refreshAdViewsEarly();
            } else {
                Activity activity = findActivity(context);
                ((BaseAdActivity) activity).refreshAdViewsEarly();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (context instanceof BaseAdActivity) {
                ((BaseAdActivity) context).refreshAdViewsEarly();
            } else {
                Activity activity = findActivity(context);
                ((BaseAdActivity) activity).refreshAdViewsEarly();
            }
        } catch (Exception e) {
        }
    }


    /**
     * super.show() runs first, so refreshAdViewsLate runs with the dialog already on screen.
     */
    public void show() {
        super.show();

        try {
            if (context instanceof BaseAdActivity) {
                ((BaseAdActivity) context).refreshAdViewsLate();
            } else {
                Activity activity = findActivity(context);
                ((BaseAdActivity) activity).refreshAdViewsLate();
            }
        } catch (Exception e) {
        }
    }

    public static Activity findActivity(Context context) {
        // Peels ContextWrapper layers until an Activity appears or the chain ends in a plain
        // Context; an Activity passed directly is returned at once.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        // If the loop stops on something other than an Activity, this cast throws
        // ClassCastException, which the callers above catch.
        return (Activity) context;
    }

    public LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
