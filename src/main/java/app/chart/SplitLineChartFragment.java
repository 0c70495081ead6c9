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
public class SplitLineChartFragment extends Fragment implements BatteryValuesCallback {
    /** Upper Y-axis limit; starts at +1000 and is updated on each batch. */
    public float maxValue = 1000;
    /** Lower Y-axis limit; starts at -1000 and is updated on each batch. */
    public float minValue = -1000;
    /**
     * Optional; a null provider leaves every typeface at the chart default.
     */
    public FontManager typefaceProvider;

    public Context context;
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;

    /** Samples shown in the chart. */
    public ArrayList<SampleRecord> entries;

    public SplitLineChartFragment() {
        // Required empty constructor
    }

    /**
     * Receives a new batch of values and redraws the chart.
     *
     * Sets the Y-axis range from the larger of |minCurrent| and maxCurrent,
     * stores the samples of the second list, reconfigures the Y-axis and rebuilds
     * the datasets.
     */
    @Override
    public final void onBatteryUpdate(boolean useCelsius, float minTemperature, float maxTemperature,
                                float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList<SampleRecord> today, ArrayList<SampleRecord> yesterday, ArrayList<SampleRecord> dayBeforeYesterday) {

        // The larger magnitude sets both limits: minCurrent -120 and maxCurrent 480 give
        // max(120, 480) = 480, which roundToBucket turns into ±limit.
        maxCurrent = AppUtils.roundToBucket(Math.max(Math.abs(minCurrent), maxCurrent));
        minValue = -maxCurrent;
        maxValue = maxCurrent;

        // The field holds the caller's list, and redrawChart reorders it in place.
        entries = yesterday;

        // Depends on chart and context from onCreateView; before that view exists this call
        // throws. The limits must be assigned before configureLeftAxis reads them.
        configureLeftAxis();
        redrawChart();
        chart.invalidate();
    }

    /**
     * Builds the {@link LineData} from the current {@code entries} list and
     * applies it to the chart.
     *
     * Dataset construction:
     *   - skip_zero_entries: every kind-0 sample plus its next neighbour,
     *     drawn as a dashed line.
     *   - line_entries: only non-zero kind samples, drawn as a solid line.
     *
     * The fill drawable is chosen from the signs of elements 4 and 5 of the
     * array returned by {@link AppUtils#computeStats} and applied to both datasets.
     *
     * Does nothing when {@code entries} is null or empty. Any exception thrown
     * while building the data is ignored.
     */
    public final void redrawChart() {
        try {
            if (entries == null || entries.isEmpty()) return;

            // Pairing index i with i + 1 below depends on this order.
            Collections.sort(entries, new EntryComparator(2));

            LineData data = new LineData();

            ArrayList<Entry> skip_zero_entries = new ArrayList<>();
            ArrayList<Entry> line_entries = new ArrayList<>();

            for (int i = 0; i < entries.size(); i++) {
                float val = entries.get(i).current;
                int type = entries.get(i).type;
                int line_col;

                line_col = ChartStyle.lineColor;
                // A kind-0 sample as the last element has no next neighbour and is added alone.
                // Kinds 0,0,3 at hours 5,6,7 give dashed hours 5,6,6,7 and
                // solid hour 7.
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

            // Each set is one connected line. Separate kind-0 pairs are linked by a dashed span,
            // and non-zero samples on either side of a kind-0 stretch are linked by a solid one.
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

            // Only negative element 4 and positive element 5 matter; zeros in both give the plain
            // gradient.
            if (max_dis_and_charge[4] < 0f && max_dis_and_charge[5] > 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_mixed);
            } else if (max_dis_and_charge[4] < 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_down);
            } else if (max_dis_and_charge[5] > 0f) {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient_up);
            } else {
                fill_rect = ContextCompat.getDrawable(context, R.drawable.gradient);
            }


            // One Drawable instance serves both fills.
            skipZeroDataSet.setFillDrawable(fill_rect);
            lineDataSet.setFillDrawable(fill_rect);

            // At least one set is added whenever the list is non-empty and nothing threw.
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
     * Applies the current limits padded by 5 on each side, e.g. ±480 becomes -485 to 485. Requires
     * chart and context.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(12));
        yAxis.setAxisMaximum(maxValue + 5f);
        yAxis.setAxisMinimum(minValue - 5f);
        // A gap length of 0 makes the grid continuous.
        yAxis.enableGridDashedLine(20f, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.colorDark));
        yAxis.setGridColor(context.getResources().getColor(R.color.dayColorLight));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_split_line_chart, container, false);

        // Used later for color and drawable lookups.
        context = getContext();
        Typeface tf = null;
        if (typefaceProvider != null) {
            tf = typefaceProvider.getDefaultTypeface();
        }

        chart = rootView.findViewById(R.id.split_line_chart);

        chart.setDescription(null);             // Hide the description
        chart.getLegend().setEnabled(false);   // Hide the legend
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_data_message));
        chart.setNoDataTextTypeface(tf);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        xAxis.setValueFormatter(new LabelFormatter(11));
        // The 0.1 margins keep hour 0 and hour 24 points off the edges.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24 + 0.1f);

        xAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
        xAxis.setTextColor(context.getResources().getColor(R.color.colorDark));

        // Must come after chart and context; it sets yAxis for the typeface call below.
        configureLeftAxis();

        xAxis.setTypeface(tf);
        yAxis.setTypeface(tf);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false); // Hide right axis

        // Redraw chart
        redrawChart();
        // If no data was set yet, the no-data text is drawn.
        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return rootView;
    }
}
