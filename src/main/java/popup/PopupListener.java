/*
 * On each value change the target is treated as a PermissionDialogs: the bar's amount is stored as
 * the dialog's brightness, and the dialog's icon and title are recoloured to the bar's normal
 * thumb colour.
 */
package popup;

import app.chart.style2.PermissionDialogs;

import listeners.ValueListener;

import progress.ProgressValue;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

/**
 * kind 9: the brightness bar of PermissionDialogs; dragging it picks the bar's value in place of
 * the system brightness (1000).
 */
public final class PopupListener implements ValueListener {
    public final Object target;
    public final int kind;

    public PopupListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(ProgressValue value) {
        // The cast requires target to be a PermissionDialogs; any other target throws
        // ClassCastException on the first change.
        PermissionDialogs dialogs = (PermissionDialogs) target;
        dialogs.brightness = value.amount;
        // Icon and title both take the thumb colour, so after the first drag they match the bar
        // instead of their earlier look.
        int color = dialogs.activity.getResources().getColor(R.color.isb_thumb_normal);
        dialogs.icon.setColorFilter(color);
        dialogs.title.setTextColor(color);
    }

    /**
     * Seek-bar changes are ignored here; only the reported value matters.
     */
    @Override
    public void onSeekChanged(IndicatorSeekBar seekBar) {
    }
}
