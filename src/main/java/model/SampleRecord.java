/*
 * A mutable record that serves two uses, chart point and live reading, so each constructor fills
 * only the fields its use needs and leaves the rest at their zero defaults.
 */
package model;

/**
 * One battery reading. As a chart point (BATTERY_HISTORY_TABLE) it has its day (0 today,
 * ChartStyle.DAY_YESTERDAY, ChartStyle.DAY_BEFORE_YESTERDAY), hour of day and type (0 marks the
 * start of a dashed gap, or ChartStyle.TYPE_*); as a live reading (LIVE_HISTORY_TABLE) it has
 * the average current.
 */
public class SampleRecord {
    public int day;
    /** Hour of the day as a fraction, 0 to 24. */
    public float time;
    public int percent;
    public float temperature;
    public float voltage;
    public long current;
    public long currentAverage;
    public int type;

    public SampleRecord() {
    }

    /**
     * Chart-point form: day is not set here and stays 0 (today) unless the caller assigns it
     * afterwards; currentAverage stays 0.
     */
    public SampleRecord(float time, int percent, float temperature, float voltage, long current, int type) {
        this.time = time;
        this.percent = percent;
        this.temperature = temperature;
        this.voltage = voltage;
        this.current = current;
        this.type = type;
    }

    /**
     * Live-reading form: time, percent, day and type all stay 0.
     */
    public SampleRecord(float temperature, long current, float voltage, long currentAverage) {
        this.temperature = temperature;
        this.current = current;
        this.voltage = voltage;
        this.currentAverage = currentAverage;
    }
}
