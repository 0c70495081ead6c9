/*
 * Click handler of the update dialog's option button. It dismisses the dialog, then opens storeUrl
 * with an ACTION_VIEW intent through UninstallClickListener.loggedStartActivity. When
 * finishActivity is set, it also finishes the host activity.
 */
package app.chart.style2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The update dialog's option button: closes the dialog and opens the store page at the given
 * address. A forced update also finishes the host activity, like the close button.
 */
public final class DialogOptionClickListener implements View.OnClickListener {

    public final PermissionDialogs holder;
    public final String storeUrl;
    public final boolean finishActivity;

    public DialogOptionClickListener(PermissionDialogs holder, String storeUrl, boolean finishActivity) {
        this.holder = holder;
        this.storeUrl = storeUrl;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialogs dialogs = this.holder;
        dialogs.dialog.dismiss();
        // A missing or unhandled address leaves the user where they are.
        try {
            UninstallClickListener.loggedStartActivity(dialogs.activity, new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the store could not be opened, so a forced update still closes the
        // screen.
        if (finishActivity) {
            dialogs.activity.finish();
        }
    }
}
