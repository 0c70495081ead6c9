/*
 * Draws the today list's battery voltage samples as a line chart inside a fragment. Samples with a
 * nonzero status form a solid line. Each zero-status sample gets a dashed segment to the sample
 * after it. The first sample whose status equals ChartStyle.markerType gets an icon. onCreateView
 * builds the chart and its axes, and onBatteryUpdate later supplies the voltage range and samples.
 * Both run configureLeftAxis and then buildDataSets over the shared fields chart, context,
 * entries, minValue and maxValue.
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

import app.R;
import app.batteryhistory.BatteryValuesCallback;
import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import app.battery.detail.LabelFormatter;
import model.SampleRecord;
import app.sorting.EntryComparator;

public class MarkedChartFragment2 extends Fragment implements BatteryValuesCallback {

    /**
     * Assigned only in onCreateView; every other method dereferences it without a null check, so
     * the callback and configureLeftAxis rely on the view already existing.
     */
    public LineChart chart;
    /**
     * Used for the first axis range before any update arrives: with 1 and 5 the left axis spans
     * 0.9 to 5.1.
     */
    public float minValue = 1;
    public float maxValue = 5;
    public YAxis leftAxis;
    public XAxis xAxis;
    public Context context;
    /**
     * Raw list whose elements are cast to SampleRecord; it is the caller's list itself, so the
     * in-place sort in buildDataSets reorders the caller's data too.
     */
    public ArrayList entries;
    /**
     * Read only once, in onCreateView, so it affects the fonts only if it is assigned before the
     * view is created.
     */
    public FontManager fontProvider;

    /**
     * Only the voltage bounds and the today list are used; temperature, current and the other two
     * day lists are ignored. The axis bounds are reset before the data is rebuilt, and invalidate
     * redraws without replaying the entry animation that onCreateView starts.
     */
    @Override
    public void onBatteryUpdate(boolean useCelsius, float minTemperature, float maxTemperature, float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList today, ArrayList yesterday, ArrayList dayBeforeYesterday) {
        this.minValue = minVoltage;
        this.maxValue = maxVoltage;
        this.entries = today;

        configureLeftAxis();
        buildDataSets();
        chart.invalidate();
    }

    /**
     * Splits the sorted samples into up to three sets: dashed pairs, a solid line of
     * nonzero-status samples, and one icon entry. Example with types 1,0,1 at times 1,2,3: the
     * dashed set gets (2,v2),(3,v3) and the solid set gets (1,v1),(3,v3), so the solid line runs
     * straight from 1 to 3 while the dashed segment covers 2 to 3.
     */
    public void buildDataSets() {
        // Any exception here, such as a ClassCastException from an element that is not a
        // SampleRecord, is swallowed, and the chart keeps whatever data it had before.
        try {
            if (entries == null || entries.isEmpty()) {
                // Returning here leaves the previous chart data untouched; a chart that never
                // received data keeps showing its no-data text.
                return;
            }

            // Pairing sample i with i+1 only links neighbouring samples once the list is in the
            // comparator's order.
            Collections.sort(entries, new EntryComparator(2));

            LineData data = new LineData();

            ArrayList<Entry> series = new ArrayList<>();
            ArrayList<Entry> chartData = new ArrayList<>();
            ArrayList<Entry> yvals = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                float value = ((SampleRecord) entries.get(i)).voltage;
                // a zero status joins this sample to the next one with a dashed segment
                if (((SampleRecord) entries.get(i)).type == 0 && i + 1 < entries.size()) {
                    // A zero status needs a following sample. On the last sample no dashed
                    // segment is drawn.
                    float nextValue = ((SampleRecord) entries.get(i + 1)).voltage;
                    // Both ends are added, so two zero-status samples in a row add their shared
                    // point twice, giving a continuous dashed run.
                    series.add(new Entry(((SampleRecord) entries.get(i)).time, value));
                    series.add(new Entry(((SampleRecord) entries.get(i + 1)).time, nextValue));
                }
                if (((SampleRecord) entries.get(i)).type != 0) {
                    chartData.add(new Entry(((SampleRecord) entries.get(i)).time, value));
                }
                // only the first sample with the marker status gets the icon
                if (((SampleRecord) entries.get(i)).type == ChartStyle.markerType && yvals.isEmpty()) {
                    // The icon travels on the Entry itself; if no sample has the marker status,
                    // this set stays empty and is never added.
                    yvals.add(new Entry(((SampleRecord) entries.get(i)).time, value, getResources().getDrawable(R.drawable.plugged_in)));
                }
            }

            LineDataSet dataSeries = new LineDataSet(series, "");
            dataSeries.setColor(ChartStyle.lineColor);
            // Dashes of length 10 with gaps of 10, starting at phase 0.
            dataSeries.enableDashedLine(10f, 10, 0);
            dataSeries.setDrawCircles(false);
            dataSeries.setLineWidth(ChartStyle.lineWidth / 2);
            dataSeries.setDrawValues(false);
            LineDataSet set1 = new LineDataSet(chartData, "");
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setColor(ChartStyle.lineColor);
            set1.setCircleColor(ChartStyle.lineColor);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setLineWidth(ChartStyle.lineWidth);
            set1.setCircleRadius(ChartStyle.lineWidth / 2);
            set1.setFormLineWidth(ChartStyle.lineWidth);
            set1.setDrawValues(false);
            LineDataSet dataSet1 = new LineDataSet(yvals, "");
            dataSet1.setColor(ChartStyle.lineColor);
            dataSet1.setCircleColor(ChartStyle.lineColor);
            dataSet1.setDrawIcons(true);
            dataSet1.setLineWidth(ChartStyle.lineWidth);
            dataSet1.setCircleRadius(ChartStyle.lineWidth / 2);
            dataSet1.setDrawCircleHole(false);
            // Only the icon is drawn for this single point, with no circle under it.
            dataSet1.setDrawCircles(false);
            dataSet1.setDrawValues(false);

            set1.setDrawFilled(true);
            dataSeries.setDrawFilled(true);
            dataSet1.setDrawFilled(true);
            // One Drawable instance is shared by the fills of all three sets; this needs context,
            // which only onCreateView assigns.
            Drawable drawable = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
            dataSeries.setFillDrawable(drawable);
            set1.setFillDrawable(drawable);
            dataSet1.setFillDrawable(drawable);
            // Each set is added only when it has entries, so the LineData holds between zero and
            // three sets.
            if (!series.isEmpty()) {
                data.addDataSet(dataSeries);
            }
            if (!chartData.isEmpty()) {
                data.addDataSet(set1);
            }
            if (!yvals.isEmpty()) {
                data.addDataSet(dataSet1);
            }

            // Both callers follow this with chart.invalidate() to redraw.
            chart.setData(data);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pads the voltage range by 0.1 on each side; for 3.6 to 4.2 the axis spans 3.5 to 4.3. It
     * also assigns leftAxis, which onCreateView uses right after calling this.
     */
    public void configureLeftAxis() {
        leftAxis = this.chart.getAxisLeft();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new LabelFormatter(25));
        leftAxis.setAxisMaximum(this.maxValue + 0.1f);
        leftAxis.setAxisMinimum(this.minValue - 0.1f);
        // A gap length of 0 makes the grid lines render unbroken.
        leftAxis.enableGridDashedLine(20f, 0f, 0f);
        leftAxis.setGridLineWidth(0.7f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.colorWhite));
        leftAxis.setGridColor(context.getResources().getColor(R.color.colorBarBorder));
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.colorPrimary));
    }

    
    /**
     * context is set before configureLeftAxis reads it. configureLeftAxis must run before
     * leftAxis.setTypeface, because that call is what assigns leftAxis.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_threeseries_chart, container, false);

        this.context = getContext();
        // Null when no fontProvider was assigned before the view was created.
        Typeface typeface = fontProvider != null ? fontProvider.getDefaultTypeface() : null;

        chart = view.findViewById(R.id.chart);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off, the chart cannot be panned, zoomed or highlighted.
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(typeface);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new LabelFormatter(24));
        // Fixed span from -0.1 to 24.1 whatever the data holds; the 0.1 margin keeps points at x =
        // 0 or 24 off the border, and times outside this span fall out of view.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.colorPrimary));
        xAxis.setTextColor(context.getResources().getColor(R.color.colorWhite));

        configureLeftAxis();

        xAxis.setTypeface(typeface);
        leftAxis.setTypeface(typeface);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Uses whatever entries holds now; before any update it is null, and the method returns at
        // once.
        buildDataSets();

        chart.invalidate();
        // The Y animation runs only here, on view creation.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return view;
    }


}
