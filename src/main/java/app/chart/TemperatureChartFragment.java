/*
 * Charts the temperature of each item in the `dayBeforeYesterday` list, in Celsius or converted to
 * Fahrenheit, against item time. onBatteryUpdate stores the unit and the converted bounds, then
 * rebuilds the left axis and the data. updateAxisLeft derives the y range from minValue, maxValue
 * and celsius and installs a UnitAxisFormatter that reads celsius back from this fragment on every
 * label. onCreateView must run before either update path, since both use chart and context.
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
import app.helpers.AppUtils;
import model.SampleRecord;
import app.sorting.EntryComparator;

public class TemperatureChartFragment extends Fragment implements BatteryValuesCallback {
    public LineChart chart;
    public XAxis xAxis;
    public YAxis yAxis;
    public ArrayList points;
    public Context context;
    // y-axis value range, in the displayed unit
    public float minValue = 10;
    public float maxValue = 30;
    /**
     * False until the first update, so Fahrenheit conversion and margins apply before then.
     */
    public boolean celsius;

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
        celsius = useCelsius;
        // The bounds arrive in Celsius and are converted here so the axis range is in the same
        // unit as the plotted values.
        minValue = celsius ? minTemperature : AppUtils.celsiusToFahrenheit(minTemperature);
        maxValue = celsius ? maxTemperature : AppUtils.celsiusToFahrenheit(maxTemperature);
        points = dayBeforeYesterday;
        // The axis is set before the data is rebuilt, and both use the celsius value stored above.
        updateAxisLeft();
        updateChart();
        chart.invalidate();
    }

    public final void updateChart(){
        // An exception while building is caught below and skips setData, so the old data stays
        // drawn.
        try {
            // Null or empty input returns before setData, leaving any previous data shown.
            if (points == null || points.isEmpty())
                return;
            // Sorted first because each type 0 item is paired with the next item in list order.
            Collections.sort(points, new EntryComparator(2));
            ChartData<ILineDataSet> data = new LineData();
            ArrayList<Entry> points1 = new ArrayList<>();
            ArrayList<Entry> points2 = new ArrayList<>();
            int lineColor;
            float y1, y2;
            // Example with types [3, 0, 0] at times a, b, c: i=0 adds a to points2, i=1 adds b and
            // c to points1, i=2 adds nothing, so one dashed segment runs from b to c.
            for (int i = 0; i < points.size(); i++) {
                // data
                y1 = celsius ? ((SampleRecord)points.get(i)).temperature :
                        AppUtils.celsiusToFahrenheit(((SampleRecord)points.get(i)).temperature);
                // A type 0 item draws a segment to the next item; a type 0 item at the end of the
                // list has no next item and draws no segment. Consecutive type 0 items add their shared point twice.
                if (((SampleRecord)points.get(i)).type == 0 && i + 1 < points.size()) {
                    lineColor = ChartStyle.lineColor;
                    y2 = celsius ? ((SampleRecord)points.get(i+1)).temperature :
                        AppUtils.celsiusToFahrenheit(((SampleRecord)points.get(i+1)).temperature);
                    points1.add(new Entry(((SampleRecord) points.get(i)).time,
                            y1));
                    points1.add(new Entry(((SampleRecord) points.get(i + 1)).time,
                            y2));
                }
                // data stop point
                if (((SampleRecord)points.get(i)).type != 0){
                    // y1 is already in the display unit, so circle points and dashed segments
                    // share one scale.
                    points2.add(new Entry(((SampleRecord) points.get(i)).time,
                            y1));
                }
            }
            LineDataSet set1 = new LineDataSet(points1, ""); // battery data
            set1.setColor(ChartStyle.lineColor);
            set1.enableDashedLine(10f, 10f, 0f);
            set1.setDrawCircles(false);
            set1.setLineWidth(ChartStyle.lineWidth / 2);
            set1.setDrawValues(false);

            LineDataSet set2 = new LineDataSet(points2, ""); // point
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
            set2.setDrawValues(false);
            set2.setDrawFilled(true);
            set1.setDrawFilled(true);

            Drawable drawable = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
            set1.setFillDrawable(drawable);
            set2.setFillDrawable(drawable);

            // Empty sets are left out, so only sets with entries reach the chart.
            if (!points1.isEmpty())
                data.addDataSet(set1);
            if (!points2.isEmpty())
                data.addDataSet(set2);

            chart.setData(data);
        }catch (Exception e){

        }
    }

    public final void updateAxisLeft(){
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        // Mode 0 makes the formatter cast back to this fragment and read celsius when each label
        // is drawn, so labels follow later unit changes without a new formatter.
        yAxis.setValueFormatter(new UnitAxisFormatter(this, 0));
        // Example: Celsius with maxValue 35.7 gives (int) 37.7 = 37; before any update, Fahrenheit
        // margins on the default 30 give 35.
        yAxis.setAxisMaximum((int) (maxValue + (celsius ? 2 : 5)));
        // The cast truncates toward zero, so Celsius minValue 20.5 gives 19, but minValue -3.5
        // gives (int) -4.5 = -4, a narrower margin below zero.
        yAxis.setAxisMinimum((int) (minValue - (celsius ? 1 : 3)));
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.md_grey_800));
        yAxis.setGridColor(context.getResources().getColor(R.color.md_grey_400));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.md_grey_500));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_temperature_chart, container, false);

        // Must be set before updateAxisLeft and updateChart, which both read it.
        context = getContext();
        Typeface tf = null;
        if (typefaces != null)
            tf = typefaces.getDefaultTypeface();

        // The chart view is looked up by a numeric id rather than an R.id constant.
        chart = root.findViewById(2131361940);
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
        xAxis.setValueFormatter(new LabelFormatter(19));
        // Leaves 0.1 spare beyond 0 and 24 so edge entries are not drawn on the axis line.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.md_grey_500));
        xAxis.setTextColor(context.getResources().getColor(R.color.md_grey_800));

        // Y-axis
        updateAxisLeft();

        xAxis.setTypeface(tf);
        // yAxis is assigned inside the updateAxisLeft call above, so this line must stay after it.
        yAxis.setTypeface(tf);

        // y axis on right - disable
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        updateChart();

        // refresh
        chart.invalidate();
        // Animates once per view creation; later updates redraw without animation.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return root;
    }
}
