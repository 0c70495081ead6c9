/*
 * Restarts the player as soon as a seek finishes, so code that seeks the alarm sound needs no
 * separate start call; the player passed in is started, not a stored one.
 */
package callback;

import android.media.MediaPlayer;

import velsaren.chargemaster.charginganimation.batteryalarm.service.ChargingAnimService;

/**
 * A seek in the service's alarm sound has finished: the sound plays on from there.
 */
public final class AlarmSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final ChargingAnimService service;
    public final int kind;

    public AlarmSeekListener(ChargingAnimService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        player.start();
    }
}
