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
import model.SampleRecord;
import app.sorting.EntryComparator;

/**
 * Fragment for a simple line chart of the sample levels, with no marker icons.
 *
 * The chart displays:
 *   - A dashed line through kind-0 samples and their next neighbours.
 *   - A solid line connecting all non-zero kind samples.
 * The Y-axis range is fixed (-5 to 105), set once in {@code onCreateView}
 * and not changed by data updates.
 */
public class SimpleLineChartFragment extends Fragment implements BatteryValuesCallback {
    /**
     * Optional; when null, the chart's default fonts are kept.
     */
    public FontManager typefaceProvider;

    public Context context;
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;

    /** Samples shown in the chart. */
    public ArrayList<SampleRecord> entries;

    public SimpleLineChartFragment() {
        // Required empty constructor
    }

    /**
     * Receives a new batch of values and redraws the chart.
     *
     * Stores the samples of the last list; the Y-axis range is fixed and is
     * not updated here.
     */
    @Override
    public final void onBatteryUpdate(boolean useCelsius, float minTemperature, float maxTemperature,
                                float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList<SampleRecord> today, ArrayList<SampleRecord> yesterday, ArrayList<SampleRecord> dayBeforeYesterday) {

        // The field keeps the caller's list, which redrawChart sorts in place. Peak values are
        // ignored because the Y range is fixed.
        entries = dayBeforeYesterday;

        // chart is assigned only in onCreateView, so a callback before the view exists throws a
        // NullPointerException at the invalidate below.
        redrawChart();
        chart.invalidate();
    }

    /**
     * Builds the {@link LineData} from the current {@code entries} list and
     * applies it to the chart.
     *
     * This fragment uses {@code level} as the Y value rather than {@code percent}.
     *
     * Entry filtering:
     *   - skip_zero_entries: every kind-0 sample plus its next neighbour
     *     (dashed line).
     *   - line_entries: every non-zero kind sample (solid line).
     *
     * Fill drawable: always {@code ChartStyle.fillDrawableRes}.
     *
     * Does nothing when {@code entries} is null or empty. Any exception thrown
     * while building the data is ignored.
     */
    public final void redrawChart() {
        try {
            if (entries == null || entries.isEmpty()) return;

            // The i + 1 pairing below relies on this order.
            Collections.sort(entries, new EntryComparator(2));

            LineData data = new LineData();

            ArrayList<Entry> skip_zero_entries = new ArrayList<>();
            ArrayList<Entry> line_entries = new ArrayList<>();


            for (int i = 0; i < entries.size(); i++) {
                int type = entries.get(i).type;
                int line_col;

                line_col = ChartStyle.lineColor;
                // A kind-0 sample in last position has no next neighbour, so only the sample
                // itself is added. Back-to-back kind-0 samples add their shared point
                // twice.
                if (type == 0) {

                    // Kind 0: add this sample and the next one to the dashed set.
                    skip_zero_entries.add(new Entry(entries.get(i).time, entries.get(i).percent));
                    if (i + 1 < entries.size()) {
                        skip_zero_entries.add(new Entry(entries.get(i + 1).time, entries.get(i + 1).percent));
                    }
                }

                if (entries.get(i).type != 0) {
                    line_entries.add(new Entry(entries.get(i).time, entries.get(i).percent));
                }
            }

            // Each set is one continuous line, so separate kind-0 pairs are joined by dashed
            // spans, and the solid line bridges every kind-0 gap.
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
            // Unlike the other chart fragments, the fill here ignores the data's signs.
            fill_rect = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);


            skipZeroDataSet.setFillDrawable(fill_rect);
            lineDataSet.setFillDrawable(fill_rect);

            // With a non-empty list and no exception, at least one set is always added.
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


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fill_line_chart, container, false);

        // Needed for the drawable lookup in redrawChart.
        context = getContext();
        Typeface tf = null;
        if (typefaceProvider != null) {
            tf = typefaceProvider.getDefaultTypeface();
        }

        // Uses the same layout and view id as FillLineChartFragment.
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

        xAxis.setValueFormatter(new LabelFormatter(13));
        // Padding of 0.1 keeps points at hour 0 and hour 24 off the axis edges.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24 + 0.1f);

        xAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));
        xAxis.setTextColor(context.getResources().getColor(R.color.colorDark));


        // y axis
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(14));
        // Fixed range with 5 units of padding around 0 to 100; level values outside it fall beyond
        // the drawn axis.
        yAxis.setAxisMaximum(0 + 105f);
        yAxis.setAxisMinimum(0 - 5f);
        // A gap length of 0 makes the grid solid.
        yAxis.enableGridDashedLine(20f, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.colorDark));
        yAxis.setGridColor(context.getResources().getColor(R.color.dayColorLight));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.dayColorDisable));


        xAxis.setTypeface(tf);
        yAxis.setTypeface(tf);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false); // Hide right axis

        // Redraw chart
        redrawChart();
        // If entries is still null, no data was set and the no-data text is shown.
        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return rootView;
    }
}
