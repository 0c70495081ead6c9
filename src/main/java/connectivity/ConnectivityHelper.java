/*
 * Looks up the Wi-Fi manager and the default Bluetooth adapter once, at construction, and keeps
 * them with the activity for the settings screen. receiver and notifyChanged are the link to a
 * background task, which sets and clears receiver itself; notifyChanged has an empty body.
 */
package connectivity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the system services the charging settings read and switch: Wi-Fi and Bluetooth. Either
 * manager is null on a device without that radio.
 */
public final class ConnectivityHelper {
    public final AppCompatActivity activity;
    public final WifiManager wifiManager;
    public final BluetoothAdapter bluetoothAdapter;

    public ConnectivityHelper(AppCompatActivity activity) {
        this.activity = activity;
        // Taken from the application context, so the service does not hold on to the activity.
        this.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** The app.async task that reports to this helper; the task clears it when it is done. */
    public Object receiver;

    /** Told by an app.async task that it is done; nothing here waits on it. */
    public void notifyChanged() {
    }
}
