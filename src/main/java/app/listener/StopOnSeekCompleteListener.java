/*
 * Stops the MediaPlayer once a seek finishes, so playback does not continue from there.
 */
package app.listener;

import android.media.MediaPlayer;

public final class StopOnSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
    }
}
