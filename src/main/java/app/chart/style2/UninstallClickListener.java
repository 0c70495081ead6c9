/*
 * Click handler that closes the holder's dialog and opens the system uninstall screen for the
 * package name given at construction.
 */
package app.chart.style2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import callback.DelayedTask;
import app.helpers.AppUtils;

import com.safedk.android.utils.Logger;

public final class UninstallClickListener implements View.OnClickListener {

    public final PermissionDialogs holder;
    public final String packageName;

    public UninstallClickListener(PermissionDialogs holder, String str) {
        this.holder = holder;
        this.packageName = str;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialogs dialogs = this.holder;
        dialogs.dialog.dismiss();
        // Example: a name of com.example.app becomes the URI package:com.example.app, which is
        // passed with the DELETE action.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent("android.intent.action.DELETE", packageUri);
        loggedStartActivity(dialogs.activity, intent);
        // App-open ads are turned off once the uninstall screen is requested, and DelayedTask(4)
        // is posted to run one second later on this thread's looper.
        AppUtils.setAppOpenAdAllowed(false);
        new Handler().postDelayed(new DelayedTask(4), 1000L);
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void loggedStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
