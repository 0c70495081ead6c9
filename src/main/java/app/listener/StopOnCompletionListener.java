/*
 * Stops the MediaPlayer as soon as it reports that playback has finished.
 */
package app.listener;

import android.media.MediaPlayer;

public final class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
    }
}
