/*
 * Forwards each finished play of the alarm player to the service's repeatAlarm, which decides
 * whether to play again; the count of plays lives in the service, not in this listener.
 */
package callback;

import android.media.MediaPlayer;

import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/**
 * End of one play of the service's alarm sound: repeatAlarm plays it again or stops it.
 */
public final class AlarmCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChargingAnimService service;
    public final int kind;

    public AlarmCompletionListener(ChargingAnimService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        service.repeatAlarm(player);
    }
}
