/*
 * A guide screen that picks one of two layouts from the "guideline_bottom_layout" feature flag. It
 * holds a TypedTextView whose MediaPlayer follows the activity's lifecycle: onResume sets the
 * view's playing flag and starts the player, and onPause clears the flag and pauses it.
 */
package com.ads.control.activity;

import app.helpers.AppUtils;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import com.ads.control.customview.TypedTextView;

import app.ads.BaseAdActivity;

public class GuideLineActivity1 extends BaseAdActivity {

    public TypedTextView typedText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag chooses between two layouts, and the other guide screens use the same pair.
        if(AppUtils.isFeatureEnabled("guideline_bottom_layout")){
            setContentView(2131558449);
        }else {
            setContentView(2131558450);
        }
        ImageView imgPreview = findViewById(2131362530);
        typedText = findViewById(2131363416);
        // The view behind this id is not of the type this screen expects.
        findViewById(2131362298).getClass();
        throw new ClassCastException();
    }

    @Override
    public final void onResume() {
        super.onResume();
        typedText.playing = true;
        // The player can be null, so it is started only when present.
        if (typedText.mediaPlayer != null) {
            typedText.mediaPlayer.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        typedText.playing = false;
        // MediaPlayer.pause can throw IllegalStateException in some player states. Any exception
        // is ignored so that it does not propagate out of onPause.
        try {
            MediaPlayer mediaPlayer = typedText.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception ignored) {
        }
    }
}
