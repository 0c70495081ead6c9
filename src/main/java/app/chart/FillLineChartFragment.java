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
import app.battery.detail.LabelFormatter;
import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import app.helpers.AppUtils;
import model.SampleRecord;
import app.sorting.EntryComparator;

/**
 * Line chart fragment that draws kind-0 samples (with their next neighbour) as a
 * dashed line and all other samples as a solid line with circles; both datasets
 * are filled with a gradient drawable.
 *
 * The Y-axis range starts at ±1000 and is recomputed on each data update.
 */
public class FillLineChartFragment extends Fragment implements BatteryValuesCallback {
    /** Upper Y-axis limit; starts at +1000 and is updated on each batch. */
    public float maxValue = 1000;
    /** Lower Y-axis limit; starts at -1000 and is updated on each batch. */
    public float minValue = -1000;
    /**
     * Optional; when null, the typeface stays null and the chart uses its default fonts.
     */
    public FontManager typefaceProvider;

    public Context context;
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;

    /** Samples shown in the chart. */
    public ArrayList<SampleRecord> entries;

    public FillLineChartFragment() {
        // Required empty constructor
    }

    /**
     * Receives a new batch of values and redraws the chart.
     *
     * Sets the Y-axis range from the larger of |minCurrent| and maxCurrent,
     * stores the samples of the last list, reconfigures the Y-axis and rebuilds
     * the datasets.
     */
    @Override
    public final void onBatteryUpdate(boolean useCelsius, float minTemperature, float maxTemperature,
                                float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList<SampleRecord> today, ArrayList<SampleRecord> yesterday, ArrayList<SampleRecord> dayBeforeYesterday) {

        // The axis is symmetric around zero and sized by the larger magnitude. For example,
        // minCurrent -350 and maxCurrent 200 give max(350, 200) = 350, which roundToBucket
        // turns into both limits.
        maxCurrent = AppUtils.roundToBucket(Math.max(Math.abs(minCurrent), maxCurrent));
        minValue = -maxCurrent;
        maxValue = maxCurrent;

        // The field keeps a reference to the caller's list, and redrawChart sorts it in place, so
        // the caller sees the new order.
        entries = dayBeforeYesterday;

        // chart and context come from onCreateView, so a callback before the view exists throws a
        // NullPointerException here. The limits above must be set before configureLeftAxis reads
        // them.
        configureLeftAxis();
        redrawChart();
        chart.invalidate();
    }

    /**
     * Builds the {@link LineData} from the current {@code entries} list and
     * applies it to the chart.
     *
     * Does nothing when {@code entries} is null or empty. Any exception thrown
     * while building the data is ignored.
     *
     * The fill drawable is chosen from the signs of elements 4 and 5 of the
     * array returned by {@link AppUtils#computeStats}.
     */
    public final void redrawChart() {
        try {
            if (entries == null || entries.isEmpty()) return;

            // The loop pairs each sample with the one at i + 1, so this order decides which
            // neighbour joins a kind-0 sample.
            Collections.sort(entries, new EntryComparator(2));

            LineData data = new LineData();

            // skip_zero_entries holds kind-0 samples together with their next neighbour.
            ArrayList<Entry> skip_zero_entries = new ArrayList<>();
            // line_entries contains only non-zero kind samples for the solid line.
            ArrayList<Entry> line_entries = new ArrayList<>();

            for (int i = 0; i < entries.size(); i++) {
                float val = entries.get(i).current;
                int type = entries.get(i).type;
                int line_col;


                line_col = ChartStyle.lineColor;
                // A non-zero neighbour lands in both sets, which joins the dashed piece to the
                // solid line. Back-to-back kind-0 samples repeat the middle point: kinds 1,0,0,2
                // at hours 1 to 4 give dashed hours 2,3,3,4 and solid hours 1,4. If the last
                // sample has kind 0, it has no neighbour and only its own point is added.
                if (type == 0) {

                    // Kind 0: add this sample and the next one to the dashed set.
                    skip_zero_entries.add(new Entry(entries.get(i).time, val));
                    if (i + 1 < entries.size()) {
                        float nextVal = entries.get(i + 1).current;
                        skip_zero_entries.add(new Entry(entries.get(i + 1).time, nextVal));
                    }
                }

                if (entries.get(i).type != 0) {
                    line_entries.add(new Entry(entries.get(i).time, val));
                }
            }


            // Each set is drawn as one continuous line. Kind-0 pairs at hours 2 to 3 and 6 to 7
            // are therefore also joined by a dashed span from 3 to 6, and the solid line runs
            // straight across that gap.
            LineDataSet skipZeroDataSet = new LineDataSet(skip_zero_entries, "");

            // dashed line through the kind-0 samples
            skipZeroDataSet.setColor(ChartStyle.lineColor);
            skipZeroDataSet.enableDashedLine(10, 10, 0);
            skipZeroDataSet.setDrawCircles(false);
            skipZeroDataSet.setLineWidth(ChartStyle.lineWidth * 0.5f);
            skipZeroDataSet.setDrawValues(false);

            LineDataSet lineDataSet = new LineDataSet(line_entries, "");
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setColor(ChartStyle.lineColor);
            lineDataSet.setCircleColor(ChartStyle.lineColor);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setLineWidth(ChartStyle.lineWidth);
            lineDataSet.setCircleRadius(ChartStyle.lineWidth * 0.5f);
            lineDataSet.setFormLineWidth(ChartStyle.lineWidth);
            lineDataSet.setDrawValues(false);

            lineDataSet.setDrawFilled(true);
            skipZeroDataSet.setDrawFilled(true);

            Drawable fill_rect;
            float[] max_dis_and_charge = AppUtils.computeStats(entries);

            // Only the signs of elements 4 and 5 matter. A value of exactly 0 counts as neither,
            // so two zeros give the plain gradient.
            if (max_dis_and_charge[4] < 0f && max_dis_and_charge[5] > 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_mixed);
            } else if (max_dis_and_charge[4] < 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_down);
            } else if (max_dis_and_charge[5] > 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_up);
            } else {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient);
            }



            // Both fills share one Drawable instance.
            skipZeroDataSet.setFillDrawable(fill_rect);
            lineDataSet.setFillDrawable(fill_rect);


            // Empty sets are left out. With a non-empty list and no exception, at least one set is
            // always added.
            if (!skip_zero_entries.isEmpty()) {
                data.addDataSet(skipZeroDataSet);
            }
            if (!line_entries.isEmpty()) {
                data.addDataSet(lineDataSet);
            }


            chart.setData(data);


        } catch (Exception ignored) {
        }
    }


    /**
     * Applies minValue and maxValue with 5 units of padding on each side. For example, ±350 gives
     * an axis from -355 to 355, and the initial ±1000 gives -1005 to 1005. Requires chart and
     * context to be set.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(8));
        yAxis.setAxisMaximum(maxValue + 5f);
        yAxis.setAxisMinimum(minValue - 5f);
        // A gap length of 0 makes the grid lines continuous.
        yAxis.enableGridDashedLine(20f, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.colorDark));
        yAxis.setGridColor(context.getResources().getColor(R.color.dayColorLight));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fill_line_chart, container, false);

        // Kept for the color and drawable lookups in configureLeftAxis and redrawChart.
        context = getContext();
        Typeface tf = null;
        if (typefaceProvider != null) {
            tf = typefaceProvider.getDefaultTypeface();
        }

        chart = rootView.findViewById(R.id.fill_line_chart);
        chart.setDescription(null);             // Hide the description
        chart.getLegend().setEnabled(false);   // Hide the legend
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_data_message));
        chart.setNoDataTextTypeface(tf);


        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new LabelFormatter(7));
        // The 0.1 margins keep points at hour 0 and hour 24 off the axis edge.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24 + 0.1f);

        xAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
        xAxis.setTextColor(context.getResources().getColor(R.color.colorDark));

        // Must follow the chart and context assignments; it also assigns yAxis, which the typeface
        // call below needs.
        configureLeftAxis();

        xAxis.setTypeface(tf);
        yAxis.setTypeface(tf);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false); // Hide right axis

        // Redraw chart
        redrawChart();
        // If entries is still null, redrawChart sets no data and the no-data text is drawn.
        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return rootView;
    }
}
