/*
 * Back-press callback that picks one of two handlers by its phase: phase 0 goes to the detail
 * handler and any other value goes to the normal one. The enabled flag is passed straight to the
 * base class.
 */
package app.evvevia;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int phase;

    public BackPressCallback(boolean enabled, int phase) {
        super(enabled);
        this.phase = phase;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (phase) {
            case 0: handleOnBackPressedDetail(); break;
            default: handleOnBackPressedNormal(); break;
        }
    }

    private void handleOnBackPressedNormal()  {
    }

    private void handleOnBackPressedDetail()  {
    }
}
