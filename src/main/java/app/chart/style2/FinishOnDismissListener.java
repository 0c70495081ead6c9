/*
 * Dismiss listener that finishes the host activity whenever the dialog goes away, if the flag was
 * set at construction.
 */
package app.chart.style2;

import android.content.DialogInterface;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final PermissionDialogs holder;
    public final boolean finishActivity;

    public FinishOnDismissListener(PermissionDialogs holder, boolean finishActivity) {
        this.holder = holder;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionDialogs dialogs = this.holder;
        boolean finish = this.finishActivity;
        // This runs on any dismissal, whether from a button, a cancel or a direct dismiss call; a
        // false flag leaves everything as it is.
        if (finish) {
            dialogs.activity.finish();
        } else {
            dialogs.getClass();
        }
    }
}
