/*
 * Runnable that, when run, sets one of two pending flags on the shared
 * ChargingAnimationController: type 0 sets pendingOverlayCheck, and any other type sets
 * pendingPermissionRequest.
 */
package app.evvevia;

public final class DelayedFlagSetter implements Runnable {

    // Selects which flag is set when this runs.
    public final int type;
    public final ChargingAnimationController controller;

    public DelayedFlagSetter(ChargingAnimationController chargingAnimationController, int type) {
        this.type = type;
        this.controller = chargingAnimationController;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.controller.pendingOverlayCheck = true;
                break;
            // Every non-zero type lands here, not only 1.
            default:
                this.controller.pendingPermissionRequest = true;
                break;
        }
    }
}
