package app.chart.style;

import app.chart.style2.ChartStyle;

/**
 * Holds a shared {@link ChartStyle} instance.
 */
public abstract class ChartStyleHolder {

    /**
     * Created once when the class loads; every reader shares this one instance.
     */
    public static final ChartStyle chartStyle = new ChartStyle();

}
