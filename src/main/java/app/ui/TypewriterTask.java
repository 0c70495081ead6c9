/*
 * Drives the animation of a TypedTextView one step per run, posting itself again through the
 * view's typingHandler. Mode 0 reveals one more character of typedText, with optional sound,
 * random delay and a longer pause after '.' or ','. Once all characters are shown, it starts
 * cursor blinking, which any other mode performs by toggling a trailing '|' forever. All progress
 * lives in fields of the view, such as charIndex, typingDelay and typedText, so typingTask and
 * cursorTask share that state.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.Handler;

import com.ads.control.customview.TypedTextView;

import java.util.Random;

public final class TypewriterTask implements Runnable {
    public final TypedTextView textView;
    /**
     * 0 selects the typing step; any other value selects the cursor blink.
     */
    public final int mode;

    public TypewriterTask(TypedTextView textView, int mode) {
        this.mode = mode;
        this.textView = textView;
    }

    @Override
    public void run() {
        CharSequence text = null;
        String text2 = null;

        switch (mode) {
            case 0: // animateText
                TypedTextView view = this.textView;
                // The test allows charIndex to equal the length so that the full text is shown
                // once; for "Hi", runs show "", "H", "Hi", and the fourth run finishes.
                if (view.charIndex <= view.typedText.length()) {
                    text = view.typedText.subSequence(0, view.charIndex);
                    if (view.showCursor) {
                        text = text + "|";
                    }

                    if (view.randomDelay) {
                        long baseDelay = view.baseDelay;
                        // Seeding with baseDelay gives nextInt a positive bound; baseDelay must
                        // therefore be positive when typingDelay starts at zero.
                        if (view.typingDelay == 0) {
                            view.typingDelay = baseDelay;
                        }
                        // Each delay is baseDelay plus a random amount below the previous delay;
                        // with base 50 and previous 80, the next delay is 50 to 129.
                        view.typingDelay = baseDelay + new Random().nextInt((int) view.typingDelay);
                    }

                    if (view.soundEnabled && view.mediaPlayer != null) {
                        view.mediaPlayer.start();
                    }

                    view.setText(text);

                    // This schedules the next step before any punctuation check, which may replace
                    // it.
                    view.typingHandler.postDelayed(view.typingTask, view.typingDelay);

                    // Pause longer after punctuation
                    if (view.charIndex != 0 && (view.typedText.charAt(view.charIndex - 1) == '.' || view.typedText.charAt(view.charIndex - 1) == ',')) {

                        // Sound is paused for the punctuation pause; any MediaPlayer error is
                        // ignored so typing continues.
                        try {
                            MediaPlayer player = view.mediaPlayer;
                            if (player != null) {
                                player.pause();
                            }
                        } catch (Exception ex) {

                        }

                        // Checks the character just revealed, at charIndex - 1, and swaps the
                        // pending post for one using punctuationDelay.
                        Handler handler = view.typingHandler;
                        handler.removeCallbacks(view.typingTask);
                        handler.postDelayed(view.typingTask, view.punctuationDelay);
                    }

                    // The increment happens after posting, but the posted run executes later on
                    // the handler, so it sees the new index.
                    view.charIndex++;
                } else {
                    // textAnimation finished

                    view.typingHandler.removeCallbacks(view.typingTask);
                    // Typing is done: stop the sound and, if showCursor is set, hand over to
                    // cursorTask.
                    if (view.soundEnabled && view.mediaPlayer != null) {
                        view.mediaPlayer.stop();
                    }

                    if (view.showCursor) {
                        view.typingHandler.postDelayed(view.cursorTask, view.cursorBlinkDelay);
                    }
                }
                break;
            default: // animateCursor
                TypedTextView cursorView = this.textView;
                text2 = cursorView.typedText;

                // Cycles the last character: anything else gets '|' appended, ' ' becomes '|', and
                // '|' becomes ' '; "Done" goes to "Done|", then "Done ", then "Done|". typedText
                // must not be empty.
                if (text2.charAt(text2.length() - 1) != '|' && text2.charAt(text2.length() - 1) != ' ') {
                    text2 += "|";
                } else if (text2.charAt(text2.length() - 1) == ' ') {
                    text2 = text2.subSequence(0, text2.length() - 1) + "|";
                } else {
                    text2 = text2.subSequence(0, text2.length() - 1) + " ";
                }

                // Writing back to typedText is what lets the next blink see the current cursor
                // state.
                cursorView.typedText = text2;
                cursorView.setText(text2);

                // Reposts itself on every run, so blinking continues until someone removes
                // cursorTask from the handler.
                cursorView.typingHandler.postDelayed(cursorView.cursorTask, cursorView.cursorBlinkDelay);
                break;
        }
    }
}
