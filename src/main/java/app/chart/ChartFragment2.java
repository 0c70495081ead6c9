/*
 * Draws a 24-hour battery voltage line chart inside a fragment. onCreateView builds the chart and
 * its axes and draws whatever entries are already held. onBatteryUpdate later replaces the y range
 * and entries and redraws. updateChart sorts the samples and splits them into two data sets:
 * samples whose type is not 0 form a solid line with circles, and each type 0 sample adds a dashed
 * segment to the sample after it. minValue and maxValue are shared by both paths and set the left
 * axis range.
 */
package app.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;

import app.battery.detail.LabelFormatter;
import app.batteryhistory.BatteryValuesCallback;
import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import model.SampleRecord;
import app.sorting.EntryComparator;

/**
 * Implements 24h historical battery information
 */
public class ChartFragment2 extends Fragment implements BatteryValuesCallback {
    /**
     * Taken in onCreateView and used for colors and the fill drawable, so it is null until the
     * view exists.
     */
    public Context context;
    /**
     * A raw list of SampleRecord items. updateChart sorts it in place, so the list passed to
     * onBatteryUpdate is reordered as well.
     */
    public ArrayList entries;
    /**
     * When this is null, null is passed as the typeface to the no-data text and both axes.
     */
    public FontManager fontProvider;
    public LineChart lineChart;
    /**
     * The defaults 1 and 5 give a left axis from 0.9 to 5.1 until onBatteryUpdate supplies the
     * real range.
     */
    public float minValue, maxValue;
    public XAxis xAxis;
    public YAxis yAxis;

    public ChartFragment2() {
        minValue = 1;
        maxValue = 5;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        // Create main view
        View root = inflater.inflate(R.layout.chart_fragment, viewGroup, false);

        // Save context (resources)
        context = getContext();

        // Provide appearance
        Typeface font = null;
        if (fontProvider != null) {
            font = fontProvider.getDefaultTypeface();
        }

        // Get chart component
        lineChart = root.findViewById(R.id.chart);

        // Apply some global chart params
        lineChart.setDescription(null);
        lineChart.getLegend().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        // With touch off, the chart cannot be dragged or zoomed and always shows the full range.
        lineChart.setTouchEnabled(false);
        // Shown while no data is set, including when updateChart finds entries null or empty.
        lineChart.setNoDataText(getString(R.string.loading_chart_data));
        lineChart.setNoDataTextTypeface(font);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new LabelFormatter(26));
        // The 0.1 margin on each side keeps points at x 0 and x 24 off the axis edges.
        xAxis.setAxisMinimum(-.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.low_black_divider));
        xAxis.setTextColor(context.getResources().getColor(R.color.grey70));

        // Must run before the typeface lines below, since it is what assigns yAxis.
        configureLeftAxis();
        xAxis.setTypeface(font);
        yAxis.setTypeface(font);

        lineChart.getAxisRight().setEnabled(false);

        updateChart();

        lineChart.invalidate();
        // The animation runs only at creation. Updates from onBatteryUpdate redraw without
        // animating.
        lineChart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return root;
    }

    /**
     * Called from both onCreateView and onBatteryUpdate, and reads minValue and maxValue each time
     * with 0.1 padding. A range of 3.5 to 4.2 becomes 3.4 to 4.3.
     */
    private void configureLeftAxis() {
        yAxis = lineChart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(27));
        yAxis.setAxisMaximum(maxValue + .1f);
        yAxis.setAxisMinimum(minValue - .1f);
        // A dash length of 20 with a gap of 0 draws the grid lines as solid lines.
        yAxis.enableGridDashedLine(20, 0, 0);
        yAxis.setGridLineWidth(.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.grey70));
        yAxis.setGridColor(context.getResources().getColor(R.color.colorGrey_25));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.low_black_divider));
    }

    // Add set of values to the chart
    private void updateChart() {
        // Any exception while building the sets is swallowed before setData runs, which leaves the
        // chart's previous data in place.
        try{
            if (entries != null && !entries.isEmpty()) {
                // Sorting comes first because both sets are built by walking the list in order and
                // pairing each sample with the next one.
                Collections.sort(entries, new EntryComparator(2));

                LineData append = new LineData();

                ArrayList<Entry> entryDimmedSet = new ArrayList<>();

                ArrayList<Entry> entrySet = new ArrayList<>();
                for (int index = 0; index < entries.size(); index++) {
                    float entryIDiff = ((SampleRecord) entries.get(index)).voltage;

                    // A dimmed sample is drawn as a dashed segment up to the next sample
                    if(((SampleRecord) entries.get(index)).type == 0 && index + 1 < entries.size()){
                        float entryIDiffNext = ((SampleRecord) entries.get(index+1)).voltage;
                        entryDimmedSet.add(new Entry(((SampleRecord) entries.get(index)).time, entryIDiff));
                        entryDimmedSet.add(new Entry(((SampleRecord) entries.get(index+1)).time, entryIDiffNext));
                    }

                    if(((SampleRecord) entries.get(index)).type != 0){
                        entrySet.add(new Entry(((SampleRecord) entries.get(index)).time, entryIDiff));
                    }
                }

                // Both sets share one color and one fill drawable, and the dashed set uses half
                // the line width.
                LineDataSet dataSetDimmed = new LineDataSet(entryDimmedSet, "");
                int colorId = ChartStyle.lineColor;
                dataSetDimmed.setColor(colorId);
                dataSetDimmed.enableDashedLine(10f, 10f, 0f);
                dataSetDimmed.setDrawCircles(false);
                dataSetDimmed.setLineWidth(ChartStyle.lineWidth/2);
                dataSetDimmed.setDrawValues(false);

                LineDataSet dataSet = new LineDataSet(entrySet, "");

                dataSet.setMode(LineDataSet.Mode.LINEAR);
                dataSet.setColor(colorId);
                dataSet.setCircleColor(colorId);
                dataSet.setDrawCircles(true);
                dataSet.setDrawCircleHole(false);
                dataSet.setLineWidth(ChartStyle.lineWidth);
                dataSet.setCircleRadius(ChartStyle.lineWidth/2);
                dataSet.setFormLineWidth(ChartStyle.lineWidth);
                dataSet.setDrawValues(false);

                dataSet.setDrawFilled(true);
                dataSetDimmed.setDrawFilled(true);
                Drawable drawable = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
                dataSetDimmed.setFillDrawable(drawable);
                dataSet.setFillDrawable(drawable);

                // Empty sets are left out, so a day whose samples are all type 0 shows only the
                // dashed line.
                if (!entryDimmedSet.isEmpty()) {
                    append.addDataSet(dataSetDimmed);
                }

                if (!entrySet.isEmpty()) {
                    append.addDataSet(dataSet);
                }

                // Replaces the previous data in full, so nothing from an earlier update is kept.
                lineChart.setData(append);

            }
         }catch (Exception e){}

    }

    /**
     * Only minVoltage, maxVoltage and yesterday are used. This must arrive after onCreateView, since
     * lineChart is used below.
     */
    @Override
    public void onBatteryUpdate(
            boolean useCelsius,
            float minTemperature,
            float maxTemperature,
            float minVoltage,
            float maxVoltage,
            float minCurrent,
            float maxCurrent,
            ArrayList today,
            ArrayList yesterday,
            ArrayList dayBeforeYesterday
    ) {
        // The new range takes effect only through the configureLeftAxis call below, which reads
        // these fields.
        this.minValue = minVoltage;
        this.maxValue = maxVoltage;
        this.entries = yesterday;

        configureLeftAxis();
        updateChart();
        // setData alone does not redraw, so invalidate is needed for the new axis range and data
        // to appear.
        lineChart.invalidate();
    }
}
