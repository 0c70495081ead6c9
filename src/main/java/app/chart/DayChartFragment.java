/*
 * Charts the `today` list passed to onBatteryUpdate as battery-percent line sets. onCreateView
 * inflates the layout, stores the context and chart, fixes both axes, then draws whatever points
 * already holds. Each later callback replaces points, rebuilds the data through updateChart and
 * redraws. updateChart reads the chart, context and points fields, so it only produces data once
 * onCreateView has set chart and context.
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
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;

import app.R;
import app.batteryhistory.BatteryValuesCallback;
import app.battery.detail.LabelFormatter;
import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import model.SampleRecord;
import app.sorting.EntryComparator;

/**
 * Charts the "values" list from BatteryValuesCallback. Items of type 0 are drawn as dashed
 * segments, all other items as filled circles, and the first marker item also gets an icon.
 */
public class DayChartFragment extends Fragment implements BatteryValuesCallback {
    /**
     * Assigned in onCreateView; onBatteryUpdate calls it directly, so that callback needs the view
     * to have been created first.
     */
    public LineChart chart;
    public XAxis xAxis;
    public YAxis yAxis;
    /**
     * Unparameterised list of SampleRecord items that holds the caller's own list reference, so
     * the sort in updateChart reorders the caller's list too.
     */
    public ArrayList points;
    /**
     * Captured in onCreateView and used by updateChart to load the fill drawable.
     */
    public Context context;

    public FontManager typefaces;

    @Override
    public final void onBatteryUpdate(boolean useCelsius,
                                float minTemperature,
                                float maxTemperature,
                                float minVoltage,
                                float maxVoltage,
                                float minCurrent,
                                float maxCurrent,
                                ArrayList today,
                                ArrayList yesterday,
                                ArrayList dayBeforeYesterday) {
        // Only today is charted; the invalidate below needs chart, which onCreateView sets.
        points = today;
        updateChart();
        chart.invalidate();
    }

    public final void updateChart(){
        // Any exception while building the sets is caught below, and setData is then skipped, so
        // the previous data stays on screen.
        try {
            // A null or empty list returns before setData, leaving any earlier data drawn.
            if (points == null || points.isEmpty())
                return;
            // The order matters because each type 0 item is paired with the item right after it in
            // the list.
            Collections.sort(points, new EntryComparator(2));
            ChartData<ILineDataSet> data = new LineData();
            ArrayList<Entry> d1 = new ArrayList<>();
            ArrayList<Entry> d2 = new ArrayList<>();
            ArrayList<Entry> stateEndPoints = new ArrayList<>();
            int lineColor;
            // Example with types [0, 0, 3] at times a, b, c: i=0 adds a and b to d1, i=1 adds b
            // and c, i=2 adds c to d2, so d1 is a, b, b, c and the dashed line runs from a to c.
            for (int i = 0; i < points.size(); i++) {
                // data
                if (((SampleRecord)points.get(i)).type == 0) {
                    lineColor = ChartStyle.lineColor;
                    d1.add(new Entry(((SampleRecord) points.get(i)).time,
                            ((SampleRecord) points.get(i)).percent));
                    // A type 0 item at the end of the list has no successor, so it adds only its
                    // own point.
                    if (i + 1 < points.size())
                        d1.add(new Entry(((SampleRecord) points.get(i + 1)).time,
                                ((SampleRecord) points.get(i + 1)).percent));
                }
                // data stop point
                if (((SampleRecord)points.get(i)).type != 0) {
                    d2.add(new Entry(((SampleRecord) points.get(i)).time,
                            ((SampleRecord) points.get(i)).percent));
                }
                // marker point: only the first one gets the icon
                if (((SampleRecord)points.get(i)).type == ChartStyle.markerType && stateEndPoints.isEmpty()){
                    // Checking stateEndPoints.isEmpty() limits this set to one entry, the earliest
                    // matching item after sorting; getResources needs the fragment to be attached.
                    stateEndPoints
                            .add(new Entry(
                                    ((SampleRecord) points.get(i)).time,
                                    ((SampleRecord) points.get(i)).percent,
                                    getResources().getDrawable(R.drawable.ic_star_chart_point)));
                }
            }

            // d1 entries are joined in list order, so separate type 0 runs are still connected by
            // this one dashed line.
            LineDataSet set1 = new LineDataSet(d1, ""); // battery data
            set1.setColor(ChartStyle.lineColor);
            set1.enableDashedLine(10f, 10f, 0f);
            set1.setDrawCircles(false);
            set1.setLineWidth(ChartStyle.lineWidth / 2);
            set1.setDrawValues(false);

            // With line drawing left on, consecutive non-zero-type points are joined by solid
            // straight lines as well as marked with circles.
            LineDataSet set2 = new LineDataSet(d2, ""); // point
            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setColor(ChartStyle.lineColor);
            set2.setCircleColor(ChartStyle.lineColor);
            set2.setDrawCircles(true);
            set2.setDrawCircleHole(false);
            set2.setLineWidth(ChartStyle.lineWidth);
            set2.setCircleRadius(ChartStyle.lineWidth / 2);
            set2.setFormLineWidth(ChartStyle.lineWidth);
            set2.setDrawValues(false);

            // Holds at most one entry, so no line can form, and with circles off only the entry's
            // icon is visible.
            LineDataSet set3 = new LineDataSet(stateEndPoints, ""); // marker icons
            set3.setColor(ChartStyle.lineColor);
            set3.setCircleColor(ChartStyle.lineColor);
            set3.setDrawIcons(true);
            set3.setLineWidth(ChartStyle.lineWidth);
            set3.setCircleRadius(ChartStyle.lineWidth / 2);
            set3.setDrawCircleHole(false);
            set3.setDrawCircles(false);
            set3.setDrawValues(false);

            // fill
            set2.setDrawFilled(true);
            set1.setDrawFilled(true);
            set3.setDrawFilled(true);

            Drawable drawable = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
            set1.setFillDrawable(drawable);
            set2.setFillDrawable(drawable);
            set3.setFillDrawable(drawable);

            // Sets with no entries are left out, so LineData only carries sets that have points.
            if (!d1.isEmpty())
                data.addDataSet(set1);
            if (!d2.isEmpty())
                data.addDataSet(set2);
            if (!stateEndPoints.isEmpty())
                data.addDataSet(set3);

            chart.setData(data);
        }catch (Exception e){

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_day_chart, container, false);

        // Must be stored before the updateChart call further down, which loads the fill drawable
        // through it.
        context = getContext();
        Typeface tf = null;
        if (typefaces != null)
            tf = typefaces.getDefaultTypeface();

        chart = root.findViewById(R.id.lc);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);

        chart.setDrawGridBackground(false);

        // disable touch gestures
        chart.setTouchEnabled(false);
        // Shown when no data was set, for example when points was still null at view creation.
        chart.setNoDataText(getString(R.string.str_no_data));
        chart.setNoDataTextTypeface(tf);

        // X-axis
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new LabelFormatter(15));
        // Covers x from 0 to 24 with 0.1 spare on each side, so entries at either end are not
        // drawn on the axis edge.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.md_grey_500));
        xAxis.setTextColor(context.getResources().getColor(R.color.md_grey_800));

        // Y-axis
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(16));
        // Fixed at 0 to 100 widened by 5 each way for the percent values, so the scale does not
        // change with the data.
        yAxis.setAxisMaximum(105f);
        yAxis.setAxisMinimum(-5f);
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.md_grey_800));
        yAxis.setGridColor(context.getResources().getColor(R.color.md_grey_400));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.md_grey_500));

        xAxis.setTypeface(tf);
        yAxis.setTypeface(tf);

        // y axis on right - disable
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Draws points set before the view existed; onBatteryUpdate handles later data.
        updateChart();

        // redraw and animate
        chart.invalidate();
        // The animation runs once per view creation; later updates redraw without it.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return root;
    }
}
