/*
 * Two callbacks of one drag: onValueChanged may fire many times while the user drags, and
 * onSeekChanged fires once at the end.
 */
package listeners;

import progress.ProgressValue;

import velsaren.chargemaster.charginganimation.batteryalarm.view.indicatorseekbar.IndicatorSeekBar;

/**
 * Listener of an IndicatorSeekBar: onValueChanged for each value the user drags to, onSeekChanged
 * once the finger is lifted.
 */
public interface ValueListener {
    void onValueChanged(ProgressValue value);

    void onSeekChanged(IndicatorSeekBar seekBar);
}
