/*
 * Button listener that always closes the holder's current dialog and, when the flag is set, also
 * finishes the host activity.
 */
package app.chart.style2;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {

    public final boolean finishActivity;
    public final PermissionDialogs holder;

    public FinishOnClickListener(PermissionDialogs holder, boolean finishActivity) {
        this.holder = holder;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialogs dialogs = this.holder;
        boolean finish = this.finishActivity;
        if (finish) {
            // In both branches the dialog is dismissed before the activity finishes.
            dialogs.dialog.dismiss();
            dialogs.activity.finish();
        } else {
            dialogs.dialog.dismiss();
        }
    }
}
