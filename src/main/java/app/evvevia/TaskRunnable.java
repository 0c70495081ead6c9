/*
 * The phases form a chain: phase 1 moves work to the UI thread as phase 2, which requests the
 * native ad and posts phase 3 one second later to scroll the screen back to the top. Phase 0 runs
 * the controller's pending action.
 */
package app.evvevia;

import android.os.Handler;

// Runs one of the controller's deferred tasks, chosen by phase.
public final class TaskRunnable implements Runnable {
    public final ChargingScreenController owner;
    public final int phase;

    public TaskRunnable(ChargingScreenController owner, int phase) {
        this.phase = phase;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (phase) {
            case 0: runOwnerPendingAction(); break;
            case 1: postNativeLoadToUi(); break;
            case 2: loadNativeAndScheduleScroll(); break;
            default: scrollOwnerToTop(); break;
        }
    }

    private void postNativeLoadToUi()  {
        owner.activity.runOnUiThread(new TaskRunnable(owner, 2));
    }

    private void loadNativeAndScheduleScroll()  {
        owner.showNativeAd();
        // When reached through phase 1, this runs on the UI thread, so the new Handler posts the
        // scroll to that thread's looper.
        new Handler().postDelayed(new TaskRunnable(owner, 3), 1000L);
    }

    private void runOwnerPendingAction()  {
        owner.runPendingAction();
    }

    private void scrollOwnerToTop()  {
        owner.scrollView.scrollTo(0, 0);
    }
}
