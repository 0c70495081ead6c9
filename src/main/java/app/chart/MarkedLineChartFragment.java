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
 * Line chart fragment with a marker icon placed at the first sample whose kind
 * equals {@link ChartStyle#markerType}.
 *
 * The chart displays:
 *   - A dashed line through kind-0 samples and their next neighbours.
 *   - A solid line connecting all non-zero kind samples.
 *   - A single marker icon (drawable 2131231278) at the first sample whose
 *     kind == ChartStyle.markerType.
 * The Y-axis range starts at ±1000 and is recomputed on each data update.
 */
public class MarkedLineChartFragment extends Fragment implements BatteryValuesCallback {
    /** Upper Y-axis limit; starts at +1000 and is updated on each batch. */
    public float maxValue = 1000;
    /** Lower Y-axis limit; starts at -1000 and is updated on each batch. */
    public float minValue = -1000;
    /**
     * Optional; when null, the chart keeps its default fonts.
     */
    public FontManager typefaceProvider;
    public Context context;
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;

    /** Samples shown in the chart. */
    public ArrayList<SampleRecord> entries;

    public MarkedLineChartFragment() {
        // Required empty constructor
    }

    /**
     * Receives a new batch of values and redraws the chart.
     *
     * Sets the Y-axis range from the larger of |minCurrent| and maxCurrent,
     * stores the samples of the first list, reconfigures the Y-axis and rebuilds
     * the datasets.
     */
    @Override
    public final void onBatteryUpdate(boolean useCelsius, float minTemperature, float maxTemperature,
                                float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList<SampleRecord> today, ArrayList<SampleRecord> yesterday, ArrayList<SampleRecord> dayBeforeYesterday) {

        // The limits are symmetric: minCurrent -420 and maxCurrent 300 give max(420, 300) =
        // 420, which roundToBucket turns into both -limit and +limit.
        maxCurrent = AppUtils.roundToBucket(Math.max(Math.abs(minCurrent), maxCurrent));
        minValue = -maxCurrent;
        maxValue = maxCurrent;

        // The caller's list itself is kept and sorted in place by redrawChart.
        entries = today;

        // chart and context are set only in onCreateView, so this callback must not arrive before
        // the view is created.
        configureLeftAxis();
        redrawChart();
        chart.invalidate();
    }

    /**
     * Builds the {@link LineData} from the current {@code entries} list and
     * applies it to the chart.
     *
     * Besides the dashed and solid datasets, the first sample whose
     * kind == ChartStyle.markerType produces one icon entry in marker_entries.
     *
     * The fill drawable is chosen from the signs of elements 4 and 5 of the
     * array returned by {@link AppUtils#computeStats}.
     *
     * Does nothing when {@code entries} is null or empty. Any exception thrown
     * while building the data is ignored.
     */
    public final void redrawChart() {
        try {
            if (entries == null || entries.isEmpty()) return;

            // Sorting first fixes which sample is "next" for kind-0 pairs and which sample is the
            // first marker match.
            Collections.sort(entries, new EntryComparator(2));

            LineData data = new LineData();

            ArrayList<Entry> skip_zero_entries = new ArrayList<>();
            ArrayList<Entry> line_entries = new ArrayList<>();
            ArrayList<Entry> marker_entries = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                float val = entries.get(i).current;
                int type = entries.get(i).type;
                int line_col;

                line_col = ChartStyle.lineColor;
                // A kind-0 sample with no next sample is left out of the dashed set. Consecutive
                // kind-0 samples add their shared point twice.
                if (type == 0 && i + 1 < entries.size()) {

                    // Kind 0: add this sample and the next one to the dashed set.
                    float nextVal = entries.get(i + 1).current;
                    skip_zero_entries.add(new Entry(entries.get(i).time, val));
                    skip_zero_entries.add(new Entry(entries.get(i + 1).time, nextVal));
                }

                if (entries.get(i).type != 0) {
                    line_entries.add(new Entry(entries.get(i).time, val));
                }


                // Only the first marked sample gets the icon; later samples are still drawn.
                if (entries.get(i).type == ChartStyle.markerType && marker_entries.isEmpty()) {
                    // getResources() requires the fragment to be attached; if it is not, the call
                    // throws and the catch leaves the chart as it was.
                    marker_entries.add(new Entry(entries.get(i).time, val, this.getResources().getDrawable(2131231278)));
                }

            }
            // Each set is a single continuous line, so separate kind-0 pairs are joined by dashed
            // spans between them.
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

            // Holds at most one entry; with circles off, only its icon is visible.
            LineDataSet markerDataSet = new LineDataSet(marker_entries, "");
            markerDataSet.setColor(ChartStyle.lineColor);
            markerDataSet.setCircleColor(ChartStyle.lineColor);
            markerDataSet.setDrawIcons(true);
            markerDataSet.setLineWidth(ChartStyle.lineWidth);
            markerDataSet.setCircleRadius(ChartStyle.lineWidth * 0.5f);
            markerDataSet.setDrawCircleHole(false);
            markerDataSet.setDrawCircles(false);
            markerDataSet.setDrawValues(false);

            lineDataSet.setDrawFilled(true);
            skipZeroDataSet.setDrawFilled(true);
            markerDataSet.setDrawFilled(true);

            Drawable fill_rect;
            float[] max_dis_and_charge = AppUtils.computeStats(entries);

            // Only the signs count: element 4 below zero and element 5 above zero pick the mixed
            // fill, and exact zeros fall through to the plain gradient.
            if (max_dis_and_charge[4] < 0f && max_dis_and_charge[5] > 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_mixed);
            } else if (max_dis_and_charge[4] < 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_down);
            } else if (max_dis_and_charge[5] > 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_up);
            } else {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient);
            }


            skipZeroDataSet.setFillDrawable(fill_rect);
            lineDataSet.setFillDrawable(fill_rect);
            // All three fills share the same Drawable instance.
            markerDataSet.setFillDrawable(fill_rect);

            if (!skip_zero_entries.isEmpty()) {
                data.addDataSet(skipZeroDataSet);
            }
            if (!line_entries.isEmpty()) {
                data.addDataSet(lineDataSet);
            }

            // Added last, so the icon is drawn on top of the two lines.
            if (!marker_entries.isEmpty()) {
                data.addDataSet(markerDataSet);
            }


            chart.setData(data);

        } catch (Exception ignored) {
        }

    }


    /**
     * Uses the current limits plus 5 units of padding, e.g. ±420 becomes -425 to 425. Requires
     * chart and context from onCreateView.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(10));
        yAxis.setAxisMaximum(maxValue + 5f);
        yAxis.setAxisMinimum(minValue - 5f);
        // A gap length of 0 draws the grid as solid lines.
        yAxis.enableGridDashedLine(20f, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.colorDark));
        yAxis.setGridColor(context.getResources().getColor(R.color.dayColorLight));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_marked_line_chart, container, false);

        // Needed by configureLeftAxis and redrawChart for resource lookups.
        context = getContext();
        Typeface tf = null;
        if (typefaceProvider != null) {
            tf = typefaceProvider.getDefaultTypeface();
        }


        chart = rootView.findViewById(R.id.marked_line_chart);

        chart.setDescription(null);             // Hide the description
        chart.getLegend().setEnabled(false);   // Hide the legend
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_data_message));
        chart.setNoDataTextTypeface(tf);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new LabelFormatter(9));
        // Padding of 0.1 on both ends keeps hour 0 and hour 24 points clear of the axis edges.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24 + 0.1f);

        xAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
        xAxis.setTextColor(context.getResources().getColor(R.color.colorDark));

        // Runs after chart and context exist; it assigns yAxis, which the typeface line below
        // uses.
        configureLeftAxis();

        xAxis.setTypeface(tf);
        yAxis.setTypeface(tf);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false); // Hide right axis

        // Redraw chart
        redrawChart();
        // With entries still null, no data was set and the no-data text is what appears.
        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return rootView;
    }
}
