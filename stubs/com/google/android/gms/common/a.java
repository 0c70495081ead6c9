// Stand-in for the R8-named helper com.google.android.gms.common.a (outlined API 26/33 calls):
// C() builds the status notification channel, m() keeps it silent, u() and t() register a
// receiver of the app's own broadcasts with the API 33 export flag.
package com.google.android.gms.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class a {
    private a() {
    }

    public static NotificationChannel C(String name) {
        return new NotificationChannel("Charging Animation", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void m(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void u(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
