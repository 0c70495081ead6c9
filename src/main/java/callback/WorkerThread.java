/*
 * Loops on a background thread until interrupted, driving either the service's torch or the system
 * vibrator. An interrupt that arrives during sleep ends the loop through the caught exception. An
 * interrupt between sleeps ends it at the loop check. Either way the torch is switched off on the
 * way out.
 */
package callback;

import android.content.Context;
import android.os.Vibrator;

import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/**
 * Background loop of the anti-theft alarm until interrupted (stopAlerts): kind 0 blinks the torch
 * twice a second, kind 1 vibrates half of every second.
 */
public final class WorkerThread extends Thread {
    public final ChargingAnimService service;
    public final int kind;

    public WorkerThread(ChargingAnimService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        boolean on = false;
        try {
            while (!isInterrupted()) {
                if (kind == 0) {
                    // Toggles on each 250 ms pass, on, off, on, off, which gives two blinks a
                    // second.
                    on = !on;
                    if (on) {
                        service.turnTorchOn();
                    } else {
                        service.turnTorchOff();
                    }
                    Thread.sleep(250L);
                } else {
                    // The vibrate call returns at once, so the one-second sleep covers half a
                    // second of vibration and half a second of rest.
                    vibrator.vibrate(500L);
                    Thread.sleep(1000L);
                }
            }
        } catch (InterruptedException ignored) {
        }
        // Leaves the torch off even if the interrupt came while it was lit.
        if (kind == 0) {
            service.turnTorchOff();
        }
    }
}
