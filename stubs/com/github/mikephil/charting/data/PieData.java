// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData: the one data set of a PieChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(List.of(dataSet));
    }
}
