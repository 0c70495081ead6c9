package app.batteryhistory;

import java.util.ArrayList;

import model.SampleRecord;

/**
 * Delivers the stats of the stored history (min/max pairs of temperature, voltage and current)
 * with the samples of today, yesterday and the day before.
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
            ArrayList<SampleRecord> voltageHistory,
            ArrayList<SampleRecord> currentHistory,
            ArrayList<SampleRecord> chargingHistory
    );
}
