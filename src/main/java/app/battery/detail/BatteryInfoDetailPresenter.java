/*
 * Runs a battery detail panel that slides in over an activity. The constructor looks up every
 * view, applies the FontManager's regular or bold typefaces, gives five ViewPagers their own
 * adapters and styles a line chart. showDetail picks a layout by category: 0–5 show an icon, and
 * 6–11 show one pager or the chart through showModePager. It then fills the header texts, writes
 * the max/min/average labels from todayStats and todayAverages through updateValueTexts, slides
 * the panel in and may request a native ad. updateHistory replaces the shared history list of
 * readings shown in mA, rescales the y-axis and rebuilds the chart's single data set from the last
 * 60 values. The category field links showDetail to updateValueTexts, and currentRange is written
 * by both the axis step and the data-set step.
 */
package app.battery.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import ads.AdmobInterHelper;
import adapters.BatteryPagerAdapter;
import app.evvevia.ClickDispatcher;
import app.chart.style2.ChartStyle;
import app.chart.style2.FontManager;
import app.helpers.AppUtils;
import config.RemoteConfig;
import status.BatteryStatusFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class BatteryInfoDetailPresenter {

    public final AppCompatActivity activity;
    public final FontManager listener;
    public final View chartPanel;
    public final View mainPanel;
    public final View altPanel;
    public final NestedScrollView scrollView;
    public final View buttonRow;
    public final View footerRow;
    public final View graphPanel;
    public final ViewPager temperaturePager;
    public final ViewPager voltagePager;
    public final ViewPager currentPager;
    public final ViewPager powerPager;
    public final ViewPager percentPager;
    public final LineChart chartView;
    public final CircleIndicator pageIndicator;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final TextView modeTitle;
    public final TextView totalValue;
    public final TextView totalPercentLabel;
    public final TextView totalRateLabel;
    public final TextView totalPercentText;
    public final TextView totalMahText;
    public final TextView totalRateText;
    public final TextView totalCurrentText;
    public final TextView screenOnValue;
    public final TextView screenOnPercentLabel;
    public final TextView screenOnRateLabel;
    public final TextView screenOnPercentText;
    public final TextView screenOnMahText;
    public final TextView screenOnRateText;
    public final TextView screenOnCurrentText;
    public final TextView screenOffValue;
    public final TextView screenOffPercentLabel;
    public final TextView screenOffRateLabel;
    public final TextView screenOffPercentText;
    public final TextView screenOffMahText;
    public final TextView screenOffRateText;
    public final TextView screenOffCurrentText;
    public final View dividerTop;
    public final TextView activeDurationText;
    public final TextView activeUsageText;
    public final TextView inactiveDurationText;
    public final TextView inactiveUsageText;
    public final View dividerBottom;
    public final TextView avgValueText;
    public final TextView maxValueText;
    public final TextView minValueText;
    public float[] yesterdayAverages;
    public float[] dayBeforeAverages;
    public float[] todayAverages;
    /**
     * Of the per-day arrays, only todayStats and todayAverages are read here, by showDetail. Going
     * by updateValueTexts, a stats array holds two numbers per metric: indices 0–1 are
     * temperature, 2–3 voltage, 4–5 current, 6–7 percent and 8–9 power. The first of each pair
     * goes to maxValueText and the second to minValueText. An averages array holds one number per
     * metric: 0 temperature, 1 voltage, 2 current, 3 percent, 4 power.
     */
    public float[] todayStats;
    public float[] yesterdayStats;
    public float[] dayBeforeStats;
    /**
     * Holds the category last passed to showDetail, from 0 to 11. updateValueTexts switches on it,
     * so it must be set before those labels are written.
     */
    public int category = 0;
    /**
     * The charge sign the charge-detail labels were last set for. Starts at -1, which is no sign.
     */
    public int lastSelected = -1;
    /**
     * When false, each temperature passes through AppUtils.celsiusToFahrenheit and is shown with
     * °F. When true, the stored value is shown with °C.
     */
    public boolean useCelsius;
    /**
     * Looked up by the same id as chartView, so both fields name one LineChart. The constructor
     * styles it and updateHistory feeds it.
     */
    public final LineChart batteryChart;

    /**
     * Created on the first updateHistory that gets this far and reused afterwards. Each later
     * update clears its data sets and adds a new one.
     */
    public LineData lineData;
    /**
     * Set first by updateChartAxis from the whole history, then overwritten by createDataSet with
     * the sign-split range of the last 60 values. After updateHistory it therefore holds the
     * latter.
     */
    public long[] currentRange; // [min, max]

    /**
     * Wall-clock milliseconds of the last native-ad request. Starting at 0 lets the first call
     * pass the time check.
     */
    public long lastAdTime = 0L;

    /**
     * Created as a raw list and cast. Every element must be a Long, because reads unbox it with a
     * (long) cast and any other type throws ClassCastException. Only updateHistory replaces its
     * contents.
     */
    public final ArrayList history;
    /**
     * Set to 2 by showDetail, matching the page each pager is moved to.
     */
    public int pendingPage;

    public BatteryInfoDetailPresenter(AppCompatActivity activity, FontManager listener) {
        ArrayList arrayList = new ArrayList();
        this.history = (ArrayList<Long>) arrayList;

        this.activity = activity;
        this.listener = listener;

        this.chartPanel = activity.findViewById(R.id.chart_panel);
        // The panel starts hidden. showDetail makes it VISIBLE and hideIfShown returns it to GONE,
        // so hideIfShown returns false until a detail has been shown.
        this.chartPanel.setVisibility(View.GONE);

        this.mainPanel = activity.findViewById(R.id.main_panel);
        this.altPanel = activity.findViewById(R.id.alt_panel);

        this.scrollView = activity.findViewById(R.id.scroll_view);
        this.buttonRow = activity.findViewById(R.id.button_row);
        this.footerRow = activity.findViewById(R.id.footer_row);

        this.graphPanel = activity.findViewById(R.id.graph_panel);
        this.temperaturePager = activity.findViewById(R.id.view_pager_temperature);
        this.voltagePager = activity.findViewById(R.id.view_pager_voltage);
        this.currentPager = activity.findViewById(R.id.view_pager_current);
        this.powerPager = activity.findViewById(R.id.view_pager_power);
        this.percentPager = activity.findViewById(R.id.view_pager_percent);
        this.chartView = activity.findViewById(R.id.detail_chart_view);
        this.pageIndicator = activity.findViewById(R.id.page_indicator);
        this.titleText = activity.findViewById(R.id.title_text);

        View findViewById = activity.findViewById(R.id.ads_layout);
        findViewById.setOnClickListener(new ClickDispatcher(this, 11));

        this.iconImage = activity.findViewById(R.id.icon_image);
        this.labelText = activity.findViewById(R.id.label_text);
        this.subtitleText = activity.findViewById(R.id.subtitle_text);
        this.summaryText = activity.findViewById(R.id.summary_text);
        this.modeTitle = activity.findViewById(R.id.amps_label);
        this.totalValue = activity.findViewById(R.id.temp_label);
        this.totalPercentLabel = activity.findViewById(R.id.voltage_label);
        this.totalRateLabel = activity.findViewById(R.id.power_label);
        this.totalPercentText = activity.findViewById(R.id.percent_label);
        this.totalMahText = activity.findViewById(R.id.min_label);
        this.totalRateText = activity.findViewById(R.id.max_label);
        this.totalCurrentText = activity.findViewById(R.id.avg_label);
        this.screenOnValue = activity.findViewById(R.id.time_label);
        this.screenOnPercentLabel = activity.findViewById(R.id.temp_min_label);
        this.screenOnRateLabel = activity.findViewById(R.id.temp_max_label);
        this.screenOnPercentText = activity.findViewById(R.id.temp_avg_label);
        this.screenOnMahText = activity.findViewById(R.id.volt_min_label);
        this.screenOnRateText = activity.findViewById(R.id.volt_max_label);
        this.screenOnCurrentText = activity.findViewById(R.id.volt_avg_label);
        this.screenOffValue = activity.findViewById(R.id.charge_label);
        this.screenOffPercentLabel = activity.findViewById(R.id.curr_min_label);
        this.screenOffRateLabel = activity.findViewById(R.id.curr_max_label);
        this.screenOffPercentText = activity.findViewById(R.id.curr_avg_label);
        this.screenOffMahText = activity.findViewById(R.id.power_min_label);
        this.screenOffRateText = activity.findViewById(R.id.power_max_label);
        this.screenOffCurrentText = activity.findViewById(R.id.power_avg_label);
        this.dividerTop = activity.findViewById(R.id.first_spacer);
        this.activeDurationText = activity.findViewById(R.id.percent_min_label);
        this.activeUsageText = activity.findViewById(R.id.percent_max_label);
        this.inactiveDurationText = activity.findViewById(R.id.percent_avg_label);
        this.inactiveUsageText = activity.findViewById(R.id.capacity_label);
        this.dividerBottom = activity.findViewById(R.id.second_spacer);
        this.avgValueText = activity.findViewById(R.id.avg_value_text);
        this.maxValueText = activity.findViewById(R.id.max_value_text);
        this.minValueText = activity.findViewById(R.id.min_value_text);

        // Typeface pass: the subtitle, the three headline values (totalValue, screenOnValue,
        // screenOffValue) and the chart title get applyBold, and every other label gets
        // applyRegular. Several labels without a field are looked up here only to style them.
        listener.applyRegular(this.labelText);
        listener.applyBold(this.subtitleText);
        listener.applyRegular(this.summaryText);
        listener.applyRegular(this.titleText);
        listener.applyRegular(this.modeTitle);
        listener.applyRegular((TextView) activity.findViewById(R.id.current_label));
        listener.applyBold(this.totalValue);
        listener.applyRegular(this.totalPercentLabel);
        listener.applyRegular(this.totalRateLabel);
        listener.applyRegular(this.totalPercentText);
        listener.applyRegular(this.totalMahText);
        listener.applyRegular(this.totalRateText);
        listener.applyRegular(this.totalCurrentText);
        listener.applyRegular((TextView) activity.findViewById(R.id.time_label_current));
        listener.applyBold(this.screenOnValue);

        for (TextView labels : Arrays.asList(
                this.screenOnPercentLabel, this.screenOnRateLabel, this.screenOnPercentText,
                this.screenOnMahText, this.screenOnRateText, this.screenOnCurrentText)) {
            listener.applyRegular(labels);
        }
        listener.applyRegular((TextView) activity.findViewById(R.id.charge_label_current));
        listener.applyBold(this.screenOffValue);
        for (TextView labels : Arrays.asList(
                this.screenOffPercentLabel, this.screenOffRateLabel, this.screenOffPercentText,
                this.screenOffMahText, this.screenOffRateText, this.screenOffCurrentText,
                this.activeDurationText, this.activeUsageText, this.inactiveDurationText,
                this.inactiveUsageText)) {
            listener.applyRegular(labels);
        }
        listener.applyRegular((TextView) activity.findViewById(R.id.range_min));
        listener.applyRegular((TextView) activity.findViewById(R.id.range_max));
        listener.applyRegular((TextView) activity.findViewById(R.id.battery_max));
        listener.applyRegular((TextView) activity.findViewById(R.id.battery_avg));
        listener.applyRegular((TextView) activity.findViewById(R.id.battery_min));
        listener.applyRegular(this.avgValueText);
        listener.applyRegular(this.maxValueText);
        listener.applyRegular(this.minValueText);
        listener.applyBold((TextView) activity.findViewById(R.id.chart_title_text));

        FragmentManager fm = activity.getSupportFragmentManager();
        // Each pager gets its own adapter on the activity's fragment manager. The last argument
        // differs per pager (3, 4, 1, 0, 2) and is passed to BatteryPagerAdapter as given.
        BatteryPagerAdapter adapter = new BatteryPagerAdapter(fm, listener, 3);
        BatteryPagerAdapter adapter2 = new BatteryPagerAdapter(fm, listener, 4);
        BatteryPagerAdapter adapter3 = new BatteryPagerAdapter(fm, listener, 1);
        BatteryPagerAdapter adapter4 = new BatteryPagerAdapter(fm, listener, 0);
        BatteryPagerAdapter adapter5 = new BatteryPagerAdapter(fm, listener, 2);

        this.temperaturePager.setAdapter(adapter);
        this.voltagePager.setAdapter(adapter2);
        this.currentPager.setAdapter(adapter3);
        this.powerPager.setAdapter(adapter4);
        this.percentPager.setAdapter(adapter5);

        // Adapters are attached first because setupPager jumps to item 2, and a ViewPager with no
        // adapter ignores setCurrentItem.
        setupPager(this.temperaturePager);
        setupPager(this.voltagePager);
        setupPager(this.currentPager);
        setupPager(this.powerPager);
        setupPager(this.percentPager);

        this.batteryChart = activity.findViewById(R.id.detail_chart_view);
        // The chart is display-only: touch is off, and it has no description, legend or right
        // axis. The x-axis has no labels or grid, while the left axis keeps labels and grid lines.
        // The no-data string shows until updateHistory supplies data.
        this.batteryChart.setDescription(null);
        this.batteryChart.getXAxis().setDrawLabels(false);
        this.batteryChart.getXAxis().setDrawGridLines(false);
        this.batteryChart.getAxisLeft().setDrawGridLines(true);
        this.batteryChart.getAxisLeft().setDrawLabels(true);
        this.batteryChart.getAxisRight().setEnabled(false);
        this.batteryChart.getLegend().setEnabled(false);
        this.batteryChart.setDrawGridBackground(false);
        this.batteryChart.setTouchEnabled(false);
        this.batteryChart.setNoDataText(activity.getString(R.string.battery_no_history));
        this.batteryChart.setVisibleXRangeMaximum(30f);

        XAxis xAxis = this.batteryChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(this.activity.getResources().getColor(R.color.col_battery_3));
        xAxis.setTextColor(this.activity.getResources().getColor(R.color.col_battery_3));
    }

    /**
     * Returns true only when the panel was visible and has just been hidden, and false otherwise,
     * so a caller can tell whether anything was closed. The view goes GONE at once, the slide-out
     * animation starts on it, and the listener clears the animation when it ends.
     */
    public final boolean hideIfShown() {
        if (this.chartPanel.getVisibility() == View.VISIBLE) {
            Animation hideAnim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_left);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    BatteryInfoDetailPresenter.this.chartPanel.clearAnimation();
                }
            });
            this.chartPanel.setVisibility(View.GONE);
            this.chartPanel.startAnimation(hideAnim);
            return true;
        }
        return false;
    }

    public final void setupPager(ViewPager pager) {
        // Starts the pager on page 2, keeps two pages on each side alive and registers a
        // PagerChangeListener tied to this presenter. The constructor calls this once per pager;
        // calling it again on the same pager would add a second listener.
        pager.setCurrentItem(2);
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new PagerChangeListener(this));
    }

    public final void loadNativeAd() {
        // time_reload_native is read as seconds and scaled to milliseconds. For example, a value
        // of 30 needs more than 30000 ms since lastAdTime. The request is also skipped whenever
        // AppUtils.shouldShowAds returns true. lastAdTime is updated before loading, so a failed
        // load still waits the full interval.
        if (System.currentTimeMillis() - lastAdTime > RemoteConfig.getInstance().getLong("time_reload_native") * 1000L && !AppUtils.shouldShowAds(activity)) {
            lastAdTime = System.currentTimeMillis();
            AdmobInterHelper.getInstance().loadNative(
                    2,
                    activity,
                    "BatteryInfoDetail",
                    null,
                    null,
                    activity.findViewById(R.id.native_ad_container),
                    0,
                    null);
        }
    }

    /**
     * Builds the one line series: horizontal bezier, width 1.5, ChartStyle.lineColor, no circles
     * or value labels, filled underneath. The fill gradient is chosen from the signs found in the
     * last 60 history values.
     */
    public final LineDataSet createDataSet(ArrayList lineEntries) {
        LineDataSet dataSet = new LineDataSet(lineEntries, "Battery Info");
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setColor(ChartStyle.lineColor);
        dataSet.setCircleColor(ChartStyle.lineColor);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(1.5f);
        dataSet.setFormLineWidth(1.5f);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        // min collects only negatives and max collects only positives, and zeros count for
        // neither. Each stays 0 when no value of its sign occurs. Example: the window [-120, 0,
        // 80, -40] gives min -120 and max 80.
        long max = 0;
        long min = 0;
        int visible = Math.min(history.size(), 60);
        int startIndex = history.size() - visible;
        for (int i=startIndex; i<history.size(); i++) {
            long val = (long) history.get(i);
            if (val < 0) {
                 if (min == 0 || val < min) min = val;
            } else if (val > 0) {
                 if (val > max) max = val;
            }
        }
        currentRange = new long[]{min, max};
        long currentMin = currentRange[0];
        Drawable fillDrawable;
        // Four cases: both signs present gives up_down, only negatives gives down, only positives
        // gives up, and all zeros or an empty history gives gradient_tran. With [-120, 0, 80, -40]
        // the first case applies.
        if (currentMin < 0 && currentRange[1] > 0) {
            fillDrawable = ContextCompat.getDrawable(activity, R.drawable.gradient_line_up_down);
        } else if (currentMin < 0) {
            fillDrawable = ContextCompat.getDrawable(activity, R.drawable.gradient_line_down);
        } else if (currentRange[1] > 0) {
            fillDrawable = ContextCompat.getDrawable(activity, R.drawable.gradient_line_up);
        } else {
            fillDrawable = ContextCompat.getDrawable(activity, R.drawable.gradient_tran);
        }

        dataSet.setFillDrawable(fillDrawable);
        return dataSet;
    }
    
    public final ArrayList buildEntries() {
        // Makes entries for the last 60 history values. Each x is the value's position in the full
        // history, so with 100 stored values x runs from 40 to 99 and the window ends at the
        // newest reading. BarEntry is a subclass of Entry, so LineDataSet accepts it. An empty
        // history gives an empty list.
        ArrayList entries = new ArrayList<>();
        int visible = Math.min(history.size(), 60);
        int startIndex = history.size() - visible;
        for (int i = startIndex; i < history.size(); i++) {
            entries.add(new BarEntry(i, (long) history.get(i)));
        }
        return entries;
    }

    public final void updateHistory(ArrayList<Long> newData) {
        // Copies newData into history, rescales the axis and labels, then installs one fresh data
        // set. When LineData already exists, clearValues drops the old sets first, so the chart
        // never holds more than one. Any exception is swallowed and the chart keeps what it last
        // showed, even though history has already been replaced.
        LineChart containerView = this.batteryChart;

        try {
            history.clear();
            history.addAll(newData);
            // Must run before createDataSet: it sets the labels from the whole-history
            // currentRange, which createDataSet then overwrites.
            updateChartAxis();

            if (lineData != null) {
                lineData.clearValues();
                lineData.addDataSet(createDataSet(buildEntries()));
            } else {
                ILineDataSet[] dataSets = new ILineDataSet[1];
                dataSets[0] = createDataSet(buildEntries());
                lineData = new LineData(dataSets);
            }
            containerView.setData(lineData);
            containerView.notifyDataSetChanged();
            containerView.invalidate();
        } catch (Exception e) {
        }
    }

    public final void updateChartAxis() {
        // Keeps the y-axis symmetric about zero so positive and negative currents share one scale.
        // magnitude is the larger of |currentRange[0]| and currentRange[1]. AppUtils.roundToBucket
        // turns it into a limit b, and the axis spans -(b+5) to b+5. For example, a range of
        // [-1500, 900] gives magnitude 1500.
        YAxis yAxis = this.batteryChart.getAxisLeft();
        yAxis.setDrawZeroLine(false);

        yAxis.setValueFormatter(new LabelFormatter(0)); 
        currentRange = AppUtils.getMinMaxLong(history);
        long magnitude = Math.max(Math.abs(currentRange[0]), currentRange[1]);
        int visible = Math.min(60, history.size());
        int start = history.size() - visible;
        long sum = 0;
        for (int i = start; i < history.size(); i++) {
            sum += (long) history.get(i);
        }
        // Averages only the last 60 values, using integer division that truncates toward zero: a
        // sum of -250 over 60 values gives -4. An empty history makes visible 0, so this line
        // throws ArithmeticException, which updateHistory's catch absorbs.
        long avg = sum / visible;
        
        float maxLimit = AppUtils.roundToBucket(magnitude);
        yAxis.setAxisMaximum(maxLimit + 5f);
        yAxis.setAxisMinimum(-maxLimit - 5f);
        // These are the same three TextViews that updateValueTexts writes. updateValueTexts has no
        // case for category 9, so for the chart these values remain on screen.
        this.avgValueText.setText(String.format(Locale.getDefault(), "%dmA", avg));
        this.maxValueText.setText(String.format(Locale.getDefault(), "%dmA", currentRange[0]));
        this.minValueText.setText(String.format(Locale.getDefault(), "%dmA", currentRange[1]));
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.70f);
        yAxis.setTextColor(this.activity.getResources().getColor(R.color.col_battery_1));
        yAxis.setGridColor(this.activity.getResources().getColor(R.color.col_battery_2));
        yAxis.setAxisLineColor(this.activity.getResources().getColor(R.color.col_battery_3));
        yAxis.setTypeface(this.listener.getDefaultTypeface());
    }

    public final void showDetail(String subtitle, int category, int icon, int title, int color, int summary) {
        // The panel scrolls to the top, and the button and footer rows show only for category 11.
        // The category is stored before updateValueTexts runs so the labels are formatted for it.
        // A category outside 0–11 matches no case and keeps the previous panel layout. On any
        // exception, the catch stops the animation and hides the panel.
        AppCompatActivity context = this.activity;
        try {
            this.scrollView.smoothScrollTo(0, 0);
            this.buttonRow.setVisibility(category == 11 ? View.VISIBLE : View.GONE);
            this.footerRow.setVisibility(category == 11 ? View.VISIBLE : View.GONE);
            this.category = category;
            switch (category) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5: // Icon only
                    this.mainPanel.setVisibility(View.VISIBLE);
                    this.altPanel.setVisibility(View.GONE);
                    this.dividerBottom.setVisibility(View.GONE);
                    this.iconImage.setVisibility(View.VISIBLE);
                    this.iconImage.setImageResource(icon);
                    // INVISIBLE hides the graph panel but keeps its space in the layout, unlike
                    // GONE.
                    this.graphPanel.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11: // Pager or chart
                    this.mainPanel.setVisibility(View.VISIBLE);
                    this.altPanel.setVisibility(View.GONE);
                    this.dividerBottom.setVisibility(View.VISIBLE);
                    // The icon is made INVISIBLE rather than GONE, so it keeps its space while the
                    // graph shows.
                    this.iconImage.setVisibility(View.INVISIBLE);
                    this.graphPanel.setVisibility(View.VISIBLE);
                    showModePager(this.category);
                    break;
            }
            this.labelText.setText(title);
            this.subtitleText.setText(subtitle);
            this.subtitleText.setTextColor(context.getResources().getColor(color));
            this.summaryText.setText(summary);
            this.pendingPage = 2;
            // A null todayStats or todayAverages throws here. The catch then hides the panel.
            updateValueTexts(this.todayStats, this.todayAverages);
            Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    BatteryInfoDetailPresenter.this.chartPanel.clearAnimation();
                }
            });
            this.chartPanel.setVisibility(View.VISIBLE);
            this.chartPanel.startAnimation(showAnim);
            // The ad attempt comes last, so an exception in any earlier step skips it.
            loadNativeAd();
        } catch (Exception e) {
            if (this.chartPanel != null) {
                this.chartPanel.clearAnimation();
                this.chartPanel.setVisibility(View.GONE);
            }
        }
    }

    public final void showModePager(int category) {
        // Sets the header to today's date, then shows exactly one of the five pagers or the chart.
        // Each pager case resets that pager to page 2 and binds the CircleIndicator to it.
        // Category 9 shows the chart, makes the indicator INVISIBLE and replaces the date with the
        // recent-current title. Any other value leaves every visibility as it was.
        this.titleText.setText(BatteryStatusFormatter.todayDate(true));
        this.pageIndicator.setVisibility(View.VISIBLE);

        switch (category) {
            default:
                break;
            case 6:
                temperaturePager.setVisibility(View.VISIBLE);
                voltagePager.setVisibility(View.GONE);
                currentPager.setVisibility(View.GONE);
                powerPager.setVisibility(View.GONE);
                percentPager.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                this.temperaturePager.setCurrentItem(2);
                pageIndicator.setViewPager(temperaturePager);
                break;
            case 7:
                temperaturePager.setVisibility(View.GONE);
                voltagePager.setVisibility(View.VISIBLE);
                currentPager.setVisibility(View.GONE);
                powerPager.setVisibility(View.GONE);
                percentPager.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                this.voltagePager.setCurrentItem(2);
                pageIndicator.setViewPager(voltagePager);
                break;
            case 8:
                temperaturePager.setVisibility(View.GONE);
                voltagePager.setVisibility(View.GONE);
                currentPager.setVisibility(View.VISIBLE);
                powerPager.setVisibility(View.GONE);
                percentPager.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                this.currentPager.setCurrentItem(2);
                pageIndicator.setViewPager(currentPager);
                break;
            case 9:
                temperaturePager.setVisibility(View.GONE);
                voltagePager.setVisibility(View.GONE);
                currentPager.setVisibility(View.GONE);
                powerPager.setVisibility(View.GONE);
                percentPager.setVisibility(View.GONE);
                chartView.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.battery_recent_current);
                break;
            case 10:
                temperaturePager.setVisibility(View.GONE);
                voltagePager.setVisibility(View.GONE);
                currentPager.setVisibility(View.GONE);
                powerPager.setVisibility(View.VISIBLE);
                percentPager.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                this.powerPager.setCurrentItem(2);
                pageIndicator.setViewPager(powerPager);
                break;
            case 11:
                temperaturePager.setVisibility(View.GONE);
                voltagePager.setVisibility(View.GONE);
                currentPager.setVisibility(View.GONE);
                powerPager.setVisibility(View.GONE);
                percentPager.setVisibility(View.VISIBLE);
                chartView.setVisibility(View.GONE);
                this.percentPager.setCurrentItem(2);
                pageIndicator.setViewPager(percentPager);
                break;
        }
    }

    // values holds two entries per metric, avgs holds one entry per metric
    public final void updateValueTexts(float[] values, float[] avgs) {
        // Writes the max, min and average labels for the current category. If either array is
        // empty, nothing is written. A non-empty array shorter than the index read throws
        // ArrayIndexOutOfBoundsException; for example, power reads values[9] and avgs[4].
        // Categories 0–5 and 9 have no case and leave the labels unchanged.
        TextView view = this.maxValueText;
        TextView view2 = this.minValueText;
        TextView view3 = this.avgValueText;
        if (values.length != 0 && avgs.length != 0) {
            switch (category) {
                default:
                    break;
                case 6: {
                    TextView textView1 = view;
                    Locale locale1 = Locale.getDefault();
                    String str1 = useCelsius ? "%.2f°C" : "%.2f°F";
                    // Two decimals in the default locale, so 36.456 shows as "36.46°C". When
                    // useCelsius is false, each of the three values is converted first.
                    float f1 = useCelsius ? values[0] : AppUtils.celsiusToFahrenheit(values[0]);
                    textView1.setText(String.format(locale1, str1, f1));
                    TextView textView2 = view2;
                    Locale locale2 = Locale.getDefault();
                    String str2 = useCelsius ? "%.2f°C" : "%.2f°F";
                    float f2 = useCelsius ? values[1] : AppUtils.celsiusToFahrenheit(values[1]);
                    textView2.setText(String.format(locale2, str2, f2));
                    TextView textView3 = view3;
                    Locale locale3 = Locale.getDefault();
                    String str3 = useCelsius ? "%.2f°C" : "%.2f°F";
                    float f3 = useCelsius ? avgs[0] : AppUtils.celsiusToFahrenheit(avgs[0]);
                    textView3.setText(String.format(locale3, str3, f3));
                    break;
                }
                case 7:
                    // The voltage unit string becomes part of the format pattern, so a % inside it
                    // would be read as a conversion.
                    view.setText(String.format(Locale.getDefault(), "%.2f" + activity.getString(R.string.volt_unit), values[2]));
                    view2.setText(String.format(Locale.getDefault(), "%.2f" + activity.getString(R.string.volt_unit), values[3]));
                    view3.setText(String.format(Locale.getDefault(), "%.2f" + activity.getString(R.string.volt_unit), avgs[1]));
                    break;
                case 8:
                    // The cast to long truncates toward zero: 512.9 shows as "512mA" and -0.7 as
                    // "0mA".
                    view.setText(String.format(Locale.getDefault(), "%dmA", (long) values[4]));
                    view2.setText(String.format(Locale.getDefault(), "%dmA", (long) values[5]));
                    view3.setText(String.format(Locale.getDefault(), "%dmA", (long) avgs[2]));
                    break;
                case 10:
                    // One decimal in the default locale, so 4.26 shows as "4.3W".
                    view.setText(String.format(Locale.getDefault(), "%.1fW", values[8]));
                    view2.setText(String.format(Locale.getDefault(), "%.1fW", values[9]));
                    view3.setText(String.format(Locale.getDefault(), "%.1fW", avgs[4]));
                    break;
                case 11:
                    // %% prints a literal percent sign, and the int cast truncates, so 87.6 shows
                    // as "87%".
                    view.setText(String.format(Locale.getDefault(), "%d%%", (int) values[6]));
                    view2.setText(String.format(Locale.getDefault(), "%d%%", (int) values[7]));
                    view3.setText(String.format(Locale.getDefault(), "%d%%", (int) avgs[3]));
                    break;
            }
        }
    }

    public final void applySubtitle(int color, String text) {
        // Sets the subtitle text. The color is not applied here; it is passed with the activity
        // and the same subtitle view to b_2.g.
        this.subtitleText.setText(text);
        TextView textView = this.subtitleText;
        com.mbridge.msdk.video.signal.communication.b_2.g(this.activity, color, textView);
    }
}
