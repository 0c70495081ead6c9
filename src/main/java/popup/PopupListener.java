package popup;

import app.chart.style2.PermissionDialogs;

import listeners.ValueListener;

import progress.ProgressValue;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.view.ObservableSpinner;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

/**
 * kind 2: the duration spinner of ActivityDemoChargingScreen, shown activated while its list is
 * open. kind 9: the brightness bar of PermissionDialogs; dragging it picks the bar's value in place
 * of the system brightness (1000).
 */
public final class PopupListener implements ObservableSpinner.OnSpinnerPopupListener, ValueListener {
    public final Object target;
    public final int kind;

    public PopupListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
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
    public void onValueChanged(ProgressValue value) {
        PermissionDialogs dialogs = (PermissionDialogs) target;
        dialogs.brightness = value.amount;
        int color = dialogs.activity.getResources().getColor(R.color.isb_thumb_normal);
        dialogs.icon.setColorFilter(color);
        dialogs.title.setTextColor(color);
    }

    @Override
    public void onSeekChanged(IndicatorSeekBar seekBar) {
    }
}
