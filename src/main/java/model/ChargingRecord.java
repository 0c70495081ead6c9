/*
 * One mutable row type serves both tables: a charge fills the first group of fields and a
 * discharge fills the discharge* group. The group a record does not use keeps its default of 0,
 * unless it is set.
 */
package model;

/**
 * One stored session: a charge (CHARGING_HISTORY_TABLE, duration above 0) or a discharge
 * (DISCHARGING_HISTORY_TABLE, the discharge* fields). Times in ms, capacities in the units the
 * service stores.
 */
public class ChargingRecord {
    public long startTime;

    public int chargingMode;
    public int chargingStatus;
    public int startLevel;
    public int endLevel;
    public long duration;
    public long fullChargeDuration;
    public long overchargedTime;
    public long screenOffTime;
    public int screenOffLevelUsed;
    public long screenOffCapacityUsed;
    public long capacityCharged;

    /**
     * Discharge fields start here; for a charge record they keep their default of 0.
     */
    public long dischargeDuration;
    public long dischargeScreenOffTime;
    public int dischargeStartLevel;
    public int dischargeEndLevel;
    public int dischargeScreenOffLevelUsed;
    public long dischargeScreenOffCapacityUsed;
    public long dischargeCapacityUsed;
    public long dischargeIdleTime;
    public int dischargeIdleLevelUsed;
    public long dischargeIdleCapacityUsed;
}
