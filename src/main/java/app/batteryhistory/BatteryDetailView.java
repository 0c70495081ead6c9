/*
 * Drives a detail panel that starts hidden and is opened over the activity. The constructor finds
 * the views, hides the panel and sets fonts. showResult fills a one-value headline and hides the
 * summary card, while showSummary fills the headline plus three rows from voltage, current and
 * temperature. Both end in showPanel, which scrolls to the top, starts the show animation and may
 * request a native ad. hidePanel updates the host callback and hides the panel, and setStatus
 * later changes only the headline value.
 */
package app.batteryhistory;

import app.helpers.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.battery.detail.BatteryMonitorCallback;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;

import ads.AdmobInterHelper;

import config.RemoteConfig;

import app.evvevia.ClickDispatcher;

import app.chart.style2.FontManager;

import java.util.Locale;

public final class BatteryDetailView {
    public final AppCompatActivity activity;
    public final View panel;
    public final NestedScrollView scrollView;
    public final ImageView icon;
    public final TextView titleText, valueText, subtitleText;
    public final View summaryCard;
    public final TextView firstLabel, firstValue;
    public final TextView firstNote, secondLabel, secondValue;
    public final TextView secondNote, thirdLabel, thirdValue, thirdNote, fourthLabel, fourthValue, fourthNote;
    /**
     * Holds the time of the last ad request in milliseconds. At 0, the first showPanel's elapsed
     * time is the whole epoch time, so it passes any realistic interval.
     */
    public long lastAdTime = 0L;
    /**
     * May be null; hidePanel then skips the host update but still hides the panel.
     */
    public BatteryMonitorCallback host;

    /**
     * Run this after the activity's content view holding these ids is set. findViewById returns
     * null for a missing id, and the setVisibility call on the panel would then throw.
     */
    public BatteryDetailView(AppCompatActivity appCompatActivity, FontManager fontManager) {
        this.activity = appCompatActivity;
        View view = appCompatActivity.findViewById(R.id.panelChargeInfo);
        this.panel = view;
        view.setVisibility(View.GONE);
        this.scrollView = appCompatActivity.findViewById(R.id.scrollViewChargeInfo);
        View btnBack = appCompatActivity.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new ClickDispatcher(this, 15));
        
        this.icon = appCompatActivity.findViewById(R.id.img);
        this.titleText = appCompatActivity.findViewById(R.id.title);
        this.valueText = appCompatActivity.findViewById(R.id.value);
        this.subtitleText = appCompatActivity.findViewById(R.id.subTitle);
        this.summaryCard = appCompatActivity.findViewById(R.id.layoutInfoCharge);
        // Fields follow row order, not id names: firstNote is txtLabel2 and fourthLabel is
        // txtValue6. Check this mapping before renaming ids.
        this.firstLabel = appCompatActivity.findViewById(R.id.txtLabel1);
        this.firstValue = appCompatActivity.findViewById(R.id.txtValue1);
        this.firstNote = appCompatActivity.findViewById(R.id.txtLabel2);
        this.secondLabel = appCompatActivity.findViewById(R.id.txtLabel3);
        this.secondValue = appCompatActivity.findViewById(R.id.txtValue3);
        this.secondNote = appCompatActivity.findViewById(R.id.txtLabel4);
        this.thirdLabel = appCompatActivity.findViewById(R.id.txtLabel5);
        this.thirdValue = appCompatActivity.findViewById(R.id.txtValue5);
        this.thirdNote = appCompatActivity.findViewById(R.id.txtLabel6);
        this.fourthLabel = appCompatActivity.findViewById(R.id.txtValue6);
        this.fourthValue = appCompatActivity.findViewById(R.id.txtValue7);
        this.fourthNote = appCompatActivity.findViewById(R.id.txtValue8);

        // Values get the bold face and labels and tips the regular one. fourthLabel and fourthNote
        // are the exceptions and stay regular.
        fontManager.applyRegular(titleText);
        fontManager.applyBold(valueText);
        fontManager.applyRegular(subtitleText);
        fontManager.applyRegular(firstLabel);
        fontManager.applyBold(firstValue);
        fontManager.applyRegular(firstNote);
        fontManager.applyRegular(secondLabel);
        fontManager.applyBold(secondValue);
        fontManager.applyRegular(secondNote);
        fontManager.applyRegular(thirdLabel);
        fontManager.applyBold(thirdValue);
        fontManager.applyRegular(thirdNote);
        fontManager.applyRegular(fourthLabel);
        fontManager.applyBold(fourthValue);
        fontManager.applyRegular(fourthNote);
    }

    /**
     * Returns true only when the panel was visible and hiding began. On an already hidden panel it
     * changes nothing and returns false, so callers can tell whether anything was closed.
     */
    public final boolean hidePanel() {
        if (this.panel.getVisibility() == View.VISIBLE) {
            BatteryMonitorCallback callback = this.host;
            if (callback != null) {
                BatteryMonitorActivity monitorActivity = callback.activity;
                monitorActivity.pageIndex = 12;
                monitorActivity.updateChargeDetail(false);
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, 2130772057);
            loadAnimation.setAnimationListener(new ProgressAnimationListener(this, 1));
            // GONE is set before the animation starts, so a second hidePanel call right away finds
            // the panel not VISIBLE and returns false.
            this.panel.setVisibility(View.GONE);
            this.panel.startAnimation(loadAnimation);
            return true;
        }
        return false;
    }

    /**
     * color goes straight to setTextColor, so it must be a resolved color int, not a color
     * resource id. Hiding summaryCard keeps rows from an earlier showSummary out of view.
     */
    public final void showResult(String value, int iconRes, int titleRes, int color, int subTitleRes) {
        this.summaryCard.setVisibility(View.GONE);
        this.icon.setImageResource(iconRes);
        this.titleText.setText(titleRes);
        this.valueText.setText(value);
        this.valueText.setTextColor(color);
        this.subtitleText.setText(subTitleRes);
        showPanel();
    }

    /**
     * Does not check whether the panel is already open, so calling it again restarts the animation
     * and runs the ad check again.
     */
    public final void showPanel() {
        this.scrollView.smoothScrollTo(0, 0);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, 2130772055);
        loadAnimation.setAnimationListener(new ProgressAnimationListener(this, 0));
        this.panel.setVisibility(View.VISIBLE);
        this.panel.startAnimation(loadAnimation);

        // Reload the native ad at most once per configured interval (seconds)
        if (System.currentTimeMillis() - this.lastAdTime > RemoteConfig.getInstance().getLong("time_reload_native") * 1000L
                && !AppUtils.shouldShowAds(this.activity)) {
            // The time is stamped when the request is made. Example: with time_reload_native at 30
            // the limit is 30000 ms, so a showPanel 10 s later gives 10000, which is not greater,
            // and nothing loads. The AppUtils.shouldShowAds check must also return false to get
            // here.
            this.lastAdTime = System.currentTimeMillis();
            AdmobInterHelper.getInstance().loadNative(3, this.activity, "SubViewInfoDetail", null, null,
                    this.activity.findViewById(R.id.loading_native_charge_info), 0, null);
        }
    }

    public final void showSummary(int voltage, int current, int temperature) {
        Context activity = this.activity;
        this.summaryCard.setVisibility(View.VISIBLE);
        this.icon.setImageResource(R.drawable.charge_state_half);
        this.titleText.setText(R.string.cht_state);
        // The headline is the plain sum of the three arguments: voltage 4, current 2 and
        // temperature 30 show as "36", formatted with %d in the default locale.
        this.valueText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(voltage + current + temperature)));
        this.valueText.setTextColor(ContextCompat.getColor(activity, R.color.color_done_state));
        this.subtitleText.setText(R.string.cht_state_tip);
        
        this.firstValue.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(voltage)));
        this.firstValue.setTextColor(ContextCompat.getColor(activity, R.color.color_current_state));
        this.firstLabel.setText(activity.getString(R.string.voltage) + ":");
        
        this.firstNote.setText(R.string.cht_voltage_tip);
        
        this.secondValue.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(current)));
        this.secondValue.setTextColor(ContextCompat.getColor(activity, R.color.color_done_state));
        this.secondLabel.setText(activity.getString(R.string.current) + ":");
        
        this.secondNote.setText(R.string.cht_current_tip);
        
        this.thirdValue.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(temperature)));
        this.thirdValue.setTextColor(ContextCompat.getColor(activity, R.color.color_temperature));
        this.thirdLabel.setText(activity.getString(R.string.temperature) + ":");
        
        this.thirdNote.setText(R.string.cht_temperature_tip);

        // The fourth row is emptied rather than hidden, so text from an earlier fill does not stay
        // on screen.
        this.fourthLabel.setText("");
        this.fourthValue.setText("");
        this.fourthNote.setText("");
        showPanel();
    }

    /**
     * Changes only the headline value and its color; i goes straight to setTextColor, so pass a
     * color int. The icon, title, rows and panel visibility stay as they are.
     */
    public final void setStatus(int i, String str) {
        this.valueText.setText(str);
        this.valueText.setTextColor(i);
    }

}
