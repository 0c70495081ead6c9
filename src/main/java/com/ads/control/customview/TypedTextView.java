/*
 * Starts a typewriter effect once the view is attached: the main-thread handler runs typingTask
 * after typingDelay, and the two TypewriterTask runnables drive the typing and cursor through the
 * public fields. Detaching removes both tasks, so nothing keeps running for a view that has left
 * the window.
 */
package com.ads.control.customview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.TypewriterTask;

/**
 * A text view that types out its text one character at a time once it is on screen
 * (TypewriterTask mode 0), then may blink a cursor (mode 1).
 */
public class TypedTextView extends AppCompatTextView {
    public String typedText;
    public int charIndex;
    public boolean showCursor;
    public boolean randomDelay;
    public long baseDelay = 50;
    public long typingDelay = 50;
    public long punctuationDelay = 300;
    public long cursorBlinkDelay = 500;
    public boolean soundEnabled;
    public MediaPlayer mediaPlayer;
    /** Set by the screen while it is resumed. */
    public boolean playing;
    /**
     * Bound to the main looper, so both tasks touch the view on the UI thread.
     */
    public final Handler typingHandler = new Handler(Looper.getMainLooper());
    public final Runnable typingTask = new TypewriterTask(this, 0);
    public final Runnable cursorTask = new TypewriterTask(this, 1);

    public TypedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text from the layout is taken once, at construction, as the full text the tasks type
        // out.
        typedText = getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        typingHandler.postDelayed(typingTask, typingDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both tasks are removed before super, so no pending post fires after the view is
        // detached.
        typingHandler.removeCallbacks(typingTask);
        typingHandler.removeCallbacks(cursorTask);
        super.onDetachedFromWindow();
    }
}
