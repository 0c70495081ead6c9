/*
 * Charts the `yesterday` list passed to onBatteryUpdate as battery-percent line sets: a dashed set
 * built from type 0 items and their successors, and a circle-marked set for all other items.
 * onCreateView inflates the layout, stores the context and chart, fixes both axes and draws any
 * points already held. Each later callback replaces points, rebuilds the data in updateChart and
 * invalidates the chart, which must already exist at that point.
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

public class NightChartFragment extends Fragment implements BatteryValuesCallback {
    public LineChart chart;
    public XAxis xAxis;
    public YAxis yAxis;
    /**
     * Holds the caller's list reference, so the sort in updateChart reorders the caller's list
     * too.
     */
    public ArrayList points;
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
        // Only yesterday is charted; invalidate needs the chart that onCreateView sets.
        points = yesterday;
        updateChart();
        chart.invalidate();
    }

    public final void updateChart(){
        // An exception while building is caught below and skips setData, keeping the old data on
        // screen.
        try {
            // Empty or null input returns early and leaves the previous data drawn.
            if (points == null || points.isEmpty())
                return;
            // Sorted first because each type 0 item is paired with its list neighbour at i + 1.
            Collections.sort(points, new EntryComparator(2));
            ChartData<ILineDataSet> data = new LineData();
            ArrayList<Entry> d1 = new ArrayList<>();
            ArrayList<Entry> d2 = new ArrayList<>();
            int lineColor;
            // Example with types [0, 3, 0] at times a, b, c: i=0 adds a and b to d1, i=1 adds b to
            // d2, i=2 adds only c, so d1 is a, b, c and one dashed line runs through all three.
            for (int i = 0; i < points.size(); i++) {
                // data
                if (((SampleRecord)points.get(i)).type == 0) {
                    lineColor = ChartStyle.lineColor;
                    d1.add(new Entry(((SampleRecord) points.get(i)).time,
                            ((SampleRecord) points.get(i)).percent));
                    if (i + 1 < points.size())
                        d1.add(new Entry(((SampleRecord) points.get(i + 1)).time,
                                ((SampleRecord) points.get(i + 1)).percent));
                }
                // data stop point
                if (((SampleRecord)points.get(i)).type != 0){
                    d2.add(new Entry(((SampleRecord) points.get(i)).time,
                            ((SampleRecord) points.get(i)).percent));
                }
            }
            // All d1 entries form one dashed line in list order, with no circles or value labels.
            LineDataSet set1 = new LineDataSet(d1, ""); // battery data
            set1.setColor(ChartStyle.lineColor);
            set1.enableDashedLine(10f, 10f, 0f);
            set1.setDrawCircles(false);
            set1.setLineWidth(ChartStyle.lineWidth / 2);
            set1.setDrawValues(false);

            // Non-zero-type items get filled circles and are also joined by solid lines in list
            // order.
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

            // fill
            set2.setDrawFilled(true);
            set1.setDrawFilled(true);

            Drawable drawable = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
            set1.setFillDrawable(drawable);
            set2.setFillDrawable(drawable);

            // Empty sets are left out, so the chart only gets sets with entries.
            if (!d1.isEmpty())
                data.addDataSet(set1);
            if (!d2.isEmpty())
                data.addDataSet(set2);

            chart.setData(data);
        }catch (Exception e){

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_night_chart, container, false);

        // Stored before updateChart below, which uses it to load the fill drawable.
        context = getContext();
        Typeface tf = null;
        if (typefaces != null)
            tf = typefaces.getDefaultTypeface();

        // The chart view is looked up by a numeric id rather than an R.id constant.
        chart = root.findViewById(2131363885);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);

        chart.setDrawGridBackground(false);

        // disable touch gestures
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.str_no_data));
        chart.setNoDataTextTypeface(tf);

        // X-axis
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new LabelFormatter(17));
        // Leaves 0.1 spare beyond 0 and 24 so edge entries are not drawn on the axis line.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.md_grey_500));
        xAxis.setTextColor(context.getResources().getColor(R.color.md_grey_800));

        // Y-axis
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(18));
        // The fixed range 0 to 100, padded by 5, keeps the scale constant for percent values.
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

        // Draws any points set before the view was created; later data comes through
        // onBatteryUpdate.
        updateChart();

        // redraw and animate
        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return root;
    }
}
