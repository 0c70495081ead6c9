package app.batteryhistory;

import java.util.ArrayList;

/**
 * Delivers one battery reading with three raw history lists. Element types are not fixed by this
 * signature.
 */
public interface BatteryValuesCallback {

    void onBatteryUpdate(
            boolean isCharging,
            float currentPercent,
            float voltageVolts,
            float currentAmps,
            float powerWatts,
            float fullDurationMin,
            float emptyDurationMin,
            ArrayList voltageHistory,
            ArrayList currentHistory,
            ArrayList chargingHistory
    );
}
