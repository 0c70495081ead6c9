// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData: the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {
    private final List<T> dataSets = new ArrayList<>();

    public ChartData(List<T> dataSets) {
        this.dataSets.addAll(dataSets);
    }

    /**
     * Unlike MPAndroidChart, adding or clearing sets recalculates no min/max.
     */
    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public void clearValues() {
        dataSets.clear();
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
