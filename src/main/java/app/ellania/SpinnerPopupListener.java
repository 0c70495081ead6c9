/*
 * Serves two roles for one activity. Spinner popup callbacks switch the spinner's activated state
 * on while its list is open and off when it closes. Both purchase-state callbacks refresh the
 * activity's views in the same way.
 */
package app.ellania;

import app.billing.PurchaseStateListener;

import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.view.ObservableSpinner;

/**
 * For ActivityDemoChargingScreen: shows the duration and hide-animation spinners activated while
 * their list is open, and re-checks the premium views when the purchase state changes.
 */
public final class SpinnerPopupListener implements ObservableSpinner.OnSpinnerPopupListener, PurchaseStateListener {
    public final ActivityDemoChargingScreen activity;

    public SpinnerPopupListener(ActivityDemoChargingScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupOpened(ObservableSpinner spinner) {
        spinner.setActivated(true);
    }

    @Override
    public void onPopupClosed(ObservableSpinner spinner) {
        spinner.setActivated(false);
    }

    @Override
    public void onAlreadyOwned() {
        // Purchase callbacks may arrive off the main thread, so updateViews goes through
        // runOnUiThread, which runs it at once when already on that thread.
        activity.runOnUiThread(activity::updateViews);
    }

    @Override
    public void onRefresh() {
        activity.runOnUiThread(activity::updateViews);
    }
}
