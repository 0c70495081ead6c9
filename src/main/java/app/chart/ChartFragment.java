/*
 * Shows one day of battery samples as a line chart whose y values are current times voltage
 * divided by 1000, over an x axis from 0 to 24. onCreateView inflates the layout, sets up the
 * chart and both axes, then draws any samples already held. onBatteryUpdate later stores its
 * dayBeforeYesterday list, rebuilds a y range symmetric about zero and redraws through
 * configureAxes and drawData. Those two methods share the chart, context, samples, minY and maxY
 * fields, and this class assigns chart and context only in onCreateView, so that has to run first.
 */
package app.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.List;

import app.R;
import app.batteryhistory.BatteryValuesCallback;
import app.battery.detail.LabelFormatter;
import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import model.SampleRecord;
import app.helpers.AppUtils;
import app.sorting.EntryComparator;

public class ChartFragment extends Fragment implements BatteryValuesCallback {

    /**
     * Set from getContext() in onCreateView and read for every color and fill drawable.
     */
    public Context context;

    /**
     * Has to be set before onCreateView for the chart to get a typeface; if it is null, the
     * typeface passed to the chart and both axes is null.
     */
    public FontManager fontProvider;

    public LineChart chart;

    public XAxis xAxis;

    public YAxis yAxis;

    /**
     * Held by reference: onBatteryUpdate stores the caller's list, and drawData sorts that same
     * list in place.
     */
    public ArrayList<SampleRecord> samples;

    /**
     * Starting range of -10 to 10, so before any update configureAxes pads the y axis to -10.5
     * through 10.5.
     */
    public float minY = -10f;

    public float maxY = 10f;


    @Override
    public final @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chart, container, false);

        context = getContext();
        Typeface t = fontProvider != null ? fontProvider.getDefaultTypeface() : null;

        chart = v.findViewById(R.id.chart1);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);

        chart.setNoDataText(getString(R.string.no_data));
        chart.setNoDataTextTypeface(t);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new LabelFormatter(1));
        // A margin of 0.1 on each side keeps points at x 0 and x 24 clear of the axis ends.
        xAxis.setAxisMinimum(-.1f);
        xAxis.setAxisMaximum(24f + .1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.gridColor));
        xAxis.setTextColor(context.getResources().getColor(R.color.labelColor));

        // Has to come before the setTypeface calls below, because configureAxes is what assigns
        // yAxis; on the first pass yAxis is still null before this call.
        configureAxes();

        xAxis.setTypeface(t);
        yAxis.setTypeface(t);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Draws samples set before the view existed; with none, no data is set and the no-data
        // text stays.
        drawData();

        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return v;
    }


    /**
     * Reads the left axis into yAxis and pads the minY..maxY range by 0.5 at each end, e.g. maxY
     * 8.4 gives a top of 8.9. It reads chart and context, so onCreateView has to have run.
     */
    public final void configureAxes() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new LabelFormatter(2));

        yAxis.setAxisMaximum(maxY + 0.5f);
        yAxis.setAxisMinimum(minY - 0.5f);

        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);

        // styling
        yAxis.setTextColor(context.getResources().getColor(R.color.labelColor));
        yAxis.setGridColor(context.getResources().getColor(R.color.labelColorMedium));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.gridColor));
    }


    /**
     * Builds up to two data sets: a dashed line of pairs that start at type-0 samples, and a solid
     * line with dots through every other sample. E.g. sorted A (type 0, time 1, current 1000,
     * voltage 4, y 4) then B (type 1, time 2, 500 and 4, y 2) gives dashed entries (1,4),(2,2) and
     * dot entry (2,2). With null or empty samples nothing happens, and an exception before setData
     * is caught and dropped, so the chart keeps its previous data.
     */
    public final void drawData() {
        try {

            if (samples != null && !samples.isEmpty()) {

                // The sort has to come first because pairing takes the next index, so the order
                // decides which sample closes each dashed segment.
                Collections.sort(samples, new EntryComparator(2));

                LineData data = new LineData();

                List<Entry> entries = new ArrayList<>();
                List<Entry> circles = new ArrayList<>();

                for (int i = 0; i < samples.size(); i++) {
                    // For example, current 1500 and voltage 4 give 1500 * 4 / 1000 = 6.
                    float p = samples.get(i).current * samples.get(i).voltage / 1000;

                    // A status-0 sample pairs with the following one; if it is last, it is
                    // skipped.
                    if (samples.get(i).type == 0 && i + 1 < samples.size()) {
                        float p2 = samples.get(i + 1).current;
                        float p3 = samples.get(i + 1).voltage;
                        entries.add(new Entry(samples.get(i).time, p));
                        entries.add(new Entry(samples.get(i + 1).time, p2 * p3 / 1000));
                    }
                    // Type-0 samples never get a dot; they only open dashed segments.
                    if (samples.get(i).type != 0) {
                        circles.add(new Entry(samples.get(i).time, p));
                    }
                }

                LineDataSet line = new LineDataSet(entries, "");
                line.setColor(ChartStyle.lineColor);
                line.enableDashedLine(10f, 10f, 0f);
                line.setDrawCircles(false);
                line.setLineWidth(ChartStyle.lineWidth / 2);
                line.setDrawValues(false);

                LineDataSet scatter = new LineDataSet(circles, "");
                scatter.setMode(LineDataSet.Mode.LINEAR);
                scatter.setColor(ChartStyle.lineColor);
                scatter.setCircleColor(ChartStyle.lineColor);
                scatter.setDrawCircles(true);
                scatter.setDrawCircleHole(false);
                scatter.setLineWidth(ChartStyle.lineWidth);
                scatter.setCircleRadius(ChartStyle.lineWidth / 2);
                scatter.setFormLineWidth(ChartStyle.lineWidth);
                scatter.setDrawValues(false);
                scatter.setDrawFilled(true);

                line.setDrawFilled(true);

                // Only indices 4 and 5 of the stats are read, and their signs pick one fill shared
                // by both sets: e.g. -3 and 2 choose fade_red_green, -3 and 0 choose fade_red, 0
                // and 2 choose fade_green.
                float[] h = AppUtils.computeStats(samples);
                Drawable fill;

                if (h[4] < 0 && h[5] > 0)
                    fill = ContextCompat.getDrawable(context, R.drawable.fade_red_green);
                else if (h[4] < 0)
                    fill = ContextCompat.getDrawable(context, R.drawable.fade_red);
                else if (h[5] > 0)
                    fill = ContextCompat.getDrawable(context, R.drawable.fade_green);
                else
                    fill = ContextCompat.getDrawable(context, R.drawable.fade_green_discharge);

                line.setFillDrawable(fill);
                scatter.setFillDrawable(fill);

                // Each set is added only when it has entries; if both are empty the chart still
                // gets a LineData holding no sets.
                if (!entries.isEmpty())
                    data.addDataSet(line);
                if (!circles.isEmpty())
                    data.addDataSet(scatter);

                chart.setData(data);
            }

        } catch (Exception e) {
            // ignore
        }

    }


    /**
     * Needs chart and context from onCreateView, as configureAxes and drawData both use them.
     */
    @Override
    public final void onBatteryUpdate(boolean useCelsius, float minTemperature, float maxTemperature, float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, @Nullable ArrayList today, @Nullable ArrayList yesterday, @Nullable ArrayList dayBeforeYesterday) {
        // The parameters are reused to build a range symmetric about zero. E.g. minCurrent -2000,
        // maxCurrent 1500, minVoltage 3.7 and maxVoltage 4.2 give 2000 * 4.2 / 1000 = 8.4, so y
        // spans -8.4..8.4.
        maxCurrent = Math.max(Math.abs(minCurrent), maxCurrent);
        // Only the local copies of the arguments change; float parameters are passed by value, so
        // the caller keeps its own values.
        maxVoltage = Math.max(Math.abs(minVoltage), maxVoltage);

        maxY = maxCurrent * maxVoltage / 1000;
        // The exact negation of maxY keeps zero in the middle of the axis.
        minY = -maxCurrent * maxVoltage / 1000;

        // The raw list is stored without an element check; anything other than SampleRecord
        // elements fails inside drawData's loop and is swallowed by its catch.
        samples = dayBeforeYesterday;

        configureAxes();
        drawData();
        // drawData does not animate, so updates redraw at once without the animateY pass from
        // onCreateView.
        chart.invalidate();
    }
}
