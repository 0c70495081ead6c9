/*
 * Cancel listener for a PermissionDialogs dialog that closes the host activity when the dialog is
 * cancelled, if the flag says so.
 */
package app.chart.style2;

import android.content.DialogInterface;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    public final PermissionDialogs holder;
    public final boolean finishActivity;

    public FinishOnCancelListener(PermissionDialogs holder, boolean finishActivity) {
        this.holder = holder;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        PermissionDialogs dialogs = this.holder;
        boolean finish = this.finishActivity;
        // With the flag false, a cancel changes nothing here.
        if (finish) {
            dialogs.activity.finish();
        } else {
            dialogs.getClass();
        }
    }
}
