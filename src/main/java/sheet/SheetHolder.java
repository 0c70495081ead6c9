/*
 * Callers may request a new state many times; only the first request posts a frame callback, and
 * later ones just update targetState for that callback to read.
 */
package sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.battery.detail.ActionRunnable;

/** Keeps a side sheet settling toward its target state, one animation frame at a time. */
public class SheetHolder {
    public SideSheetBehavior behavior;
    public View view;
    public int targetState;
    public boolean settlingPosted;

    public void continueSettlingToState(int state) {
        targetState = state;
        if (!settlingPosted) {
            view.postOnAnimation(new ActionRunnable(this, 1));
            settlingPosted = true;
        }
    }
}
