/*
 * Runnable that finishes the activity held in an AppOpenAdManager's currentActivity field and then
 * sets that field to null so the same activity is not finished again; both actionCode branches do
 * the same work.
 */
package ads;

public final class ActivityFinisher implements Runnable {
    public final int actionCode;
    public final AppOpenAdManager host;

    public ActivityFinisher(AppOpenAdManager appOpenListener, int i) {
        this.actionCode = i;
        this.host = appOpenListener;
    }

    @Override
    public final void run() {
        // Any actionCode value takes the same path, and the null check makes running the task with
        // no held activity a no-op.
        switch (actionCode) {
            case 0:
                AppOpenAdManager controller = this.host;
                if (controller.currentActivity != null) {
                    controller.currentActivity.finish();
                    controller.currentActivity = null;
                    break;
                }
                break;

            default:
                controller = this.host;
                if (controller.currentActivity != null) {
                    controller.currentActivity.finish();
                    controller.currentActivity = null;
                }
                break;
        }
    }
}
