package app.batteryhistory;

import java.util.ArrayList;

import model.SampleRecord;

/**
 * Delivers the stats of the stored history (min/max pairs of temperature, voltage and current)
 * with the samples of today, yesterday and the day before.
 */
public interface BatteryValuesCallback {

    void onBatteryUpdate(
            boolean useCelsius,
            float minTemperature,
            float maxTemperature,
            float minVoltage,
            float maxVoltage,
            float minCurrent,
            float maxCurrent,
            ArrayList<SampleRecord> today,
            ArrayList<SampleRecord> yesterday,
            ArrayList<SampleRecord> dayBeforeYesterday
    );
}
