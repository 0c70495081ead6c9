// Stand-in for an SDK's connectivity monitor that R8 merged into app.receiver.ChargingReceiver
// (kind 0): the receiver posts airplane-mode (what 10) and network (what 9) changes to its handler.
// Nothing in the app creates one.
package app.receiver;

import android.os.Handler;

public final class NetworkMonitor {
    public Handler handler;
}
