/*
 * Binds the views of the battery history screen once, at construction, and sets their fonts; the
 * constructor is the only code here. It hides hintView, stores 46 views in public final fields so
 * other code can fill them, and applies bold or regular faces through FontManager in one fixed
 * pass. Some text views are looked up only to get a font and are not kept. Several lookups can
 * reach the same view, so the last font call on a view decides its face.
 */
package app.batteryhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;
import velsaren.chargemaster.charginganimation.batteryalarm.view.RoundCornerProgressBar;

import app.chart.style2.FontManager;

public final class BatteryHistoryView {
    public final ActivityBatteryHistory activity;
    /**
     * Starts GONE; ClearAnimationListener calls clearAnimation on this view when an animation it
     * listens to ends.
     */
    public final View hintView;
    public final View chargeStatusRow, chargeModeRow;
    public final NestedScrollView scrollView;
    public final TextView headerTitle, durationTitle, percentTitle, rateTitle;
    public final ImageView statusIcon, modeIcon, rateIcon;
    public final TextView firstPartTitle, firstPartRateTitle, secondPartTitle, secondPartRateTitle;
    public final RoundCornerProgressBar levelProgressBar;
    /**
     * Field names and ids do not match. For example, durationText is txt_value_percent, dateText
     * is chargeState, firstPartTitle is value_design and modeText is txt_title_bat_cap, so go by
     * the constructor's lookups when changing either side.
     */
    public final TextView durationText, firstPartDurationText;
    public final View overchargeRow;
    public final TextView secondPartDurationText, dateText, statusText;
    public final TextView modeText, startLevelText, endLevelText;
    public final TextView percentText, mahText, rateText;
    public final TextView currentText, startTimeText, endTimeText;
    public final TextView fullChargeText, overchargeText, firstPartPercentText;
    public final View dischargeDetailRow;
    public final TextView firstPartMahText, firstPartRateText, firstPartCurrentText, secondPartPercentText;
    public final TextView secondPartMahText, secondPartRateText, secondPartCurrentText, subOneDurationText, subOneSummaryText, subTwoDurationText, subTwoSummaryText;
    public long lastNativeReloadTime = 0L;

    /**
     * Run this after the activity's layout with these ids is set. findViewById returns null for an
     * id it cannot find, and the setVisibility call on hintView would then throw
     * NullPointerException; other missing ids just leave a null field.
     */
    public BatteryHistoryView(ActivityBatteryHistory activityBatteryHistory, FontManager fontManager) {
        this.activity = activityBatteryHistory;
        View view = activityBatteryHistory.findViewById(R.id.hintOutgo);
        this.hintView = view;
        view.setVisibility(View.GONE);
        this.chargeStatusRow = activityBatteryHistory.findViewById(R.id.layoutHistoryView1);
        this.chargeModeRow = activityBatteryHistory.findViewById(R.id.layoutHistoryView2);
        this.scrollView = activityBatteryHistory.findViewById(R.id.history_scroll);

        this.headerTitle = activityBatteryHistory.findViewById(R.id.checkUpTitle);
        // This lookup and the rateIcon one use raw numeric ids instead of R constants. Renaming or
        // removing the matching layout ids therefore gives no compile error here.
        this.durationTitle = activityBatteryHistory.findViewById(2131363475);
        this.percentTitle = activityBatteryHistory.findViewById(R.id.textView5);
        this.statusIcon = activityBatteryHistory.findViewById(R.id.imgLargeCapacity);
        this.rateTitle = activityBatteryHistory.findViewById(R.id.textView8);
        this.modeIcon = activityBatteryHistory.findViewById(R.id.imgLineCapacity);
        
        this.firstPartTitle = activityBatteryHistory.findViewById(R.id.value_design);
        this.firstPartRateTitle = activityBatteryHistory.findViewById(R.id.value_max_warning);
        this.secondPartTitle = activityBatteryHistory.findViewById(R.id.value_current_cap);
        this.secondPartRateTitle = activityBatteryHistory.findViewById(R.id.value_total);
        // The progress bar is only stored here; it gets no font and no value.
        this.levelProgressBar = activityBatteryHistory.findViewById(R.id.progressCapacity);
        this.durationText = activityBatteryHistory.findViewById(R.id.txt_value_percent);
        this.firstPartDurationText = activityBatteryHistory.findViewById(R.id.txt_description_below);
        // overchargeRow and dischargeDetailRow are plain View fields bound to saprator2 and
        // saprator3. Like the other rows, the icons and the scroll view, they get no font.
        this.overchargeRow = activityBatteryHistory.findViewById(R.id.saprator2);
        this.secondPartDurationText = activityBatteryHistory.findViewById(R.id.txt_title_state);
        this.dateText = activityBatteryHistory.findViewById(R.id.chargeState);
        this.statusText = activityBatteryHistory.findViewById(R.id.batStatus);
        this.modeText = activityBatteryHistory.findViewById(R.id.txt_title_bat_cap);
        this.startLevelText = activityBatteryHistory.findViewById(R.id.batCap);
        this.endLevelText = activityBatteryHistory.findViewById(R.id.usbState);
        this.percentText = activityBatteryHistory.findViewById(R.id.txt_title_out_put_power);
        this.mahText = activityBatteryHistory.findViewById(R.id.outputPower);
        this.rateIcon = activityBatteryHistory.findViewById(2131362469);
        this.rateText = activityBatteryHistory.findViewById(R.id.txt_stt);
        this.currentText = activityBatteryHistory.findViewById(R.id.txt_information_one);
        this.startTimeText = activityBatteryHistory.findViewById(R.id.txt_list_using);
        this.endTimeText = activityBatteryHistory.findViewById(R.id.txt_information_one_intense);
        this.fullChargeText = activityBatteryHistory.findViewById(R.id.txt_information_two);
        this.overchargeText = activityBatteryHistory.findViewById(R.id.txt_list_standby);
        this.firstPartPercentText = activityBatteryHistory.findViewById(R.id.txt_information_two_intense);
        this.dischargeDetailRow = activityBatteryHistory.findViewById(R.id.saprator3);
        this.firstPartMahText = activityBatteryHistory.findViewById(R.id.txt_about_stt);
        this.firstPartRateText = activityBatteryHistory.findViewById(R.id.txt_big_information);
        this.firstPartCurrentText = activityBatteryHistory.findViewById(R.id.txt_information_three);
        this.secondPartPercentText = activityBatteryHistory.findViewById(R.id.txt_information_three_intense);
        this.secondPartMahText = activityBatteryHistory.findViewById(R.id.txt_information_four);
        this.secondPartRateText = activityBatteryHistory.findViewById(R.id.txt_list_usb_connection);
        this.secondPartCurrentText = activityBatteryHistory.findViewById(R.id.txt_information_four_intense);
        this.subOneDurationText = activityBatteryHistory.findViewById(R.id.txt_information_five);
        this.subOneSummaryText = activityBatteryHistory.findViewById(R.id.txt_list_ac_connection);
        this.subTwoDurationText = activityBatteryHistory.findViewById(R.id.txt_information_five_intense);
        this.subTwoSummaryText = activityBatteryHistory.findViewById(R.id.txt_information_six);

        // Fonts go on in one fixed sequence. A later call on the same view replaces an earlier
        // one, so moving a line can change which face a view ends up with.
        fontManager.applyBold(headerTitle);
        fontManager.applyRegular(durationTitle);
        fontManager.applyBold(percentTitle);
        // The cast to TextView throws ClassCastException if the layout holds another view type
        // under this id; the same holds for every inline lookup below.
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txtTitleLargeCapacity));
        fontManager.applyBold(rateTitle);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txtTitleLineCapacity));
        fontManager.applyBold(firstPartTitle);
        fontManager.applyBold(firstPartRateTitle);
        fontManager.applyBold(secondPartTitle);
        fontManager.applyBold(secondPartRateTitle);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_title_above));
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_description_space));
        fontManager.applyBold(durationText);
        fontManager.applyBold(firstPartDurationText);
        fontManager.applyBold(secondPartDurationText);
        fontManager.applyRegular(dateText);
        fontManager.applyBold(modeText);
        fontManager.applyBold(startLevelText);
        fontManager.applyRegular(statusText);
        fontManager.applyBold(percentText);
        fontManager.applyBold(mahText);
        fontManager.applyRegular(endLevelText);
        fontManager.applyBold(rateText);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_feel));
        fontManager.applyBold(startTimeText);
        fontManager.applyBold(endTimeText);
        fontManager.applyRegular(currentText);
        fontManager.applyBold(overchargeText);
        fontManager.applyBold(firstPartPercentText);
        fontManager.applyRegular(fullChargeText);
        fontManager.applyBold(secondPartMahText);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_information_four_tip));
        fontManager.applyBold(secondPartCurrentText);
        fontManager.applyBold(subOneDurationText);
        // txt_list_usb_connection is the same view as secondPartRateText, so this makes secondPartRateText regular.
        // txt_list_ac_connection and subOneSummaryText below work the same way.
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_list_usb_connection));
        fontManager.applyBold(subTwoDurationText);
        fontManager.applyBold(subTwoSummaryText);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_list_ac_connection));
        // The first part's mah, rate and current texts and secondPartPercentText stay regular.
        // secondPartMahText and secondPartCurrentText got bold above.
        fontManager.applyRegular(firstPartMahText);
        fontManager.applyRegular(firstPartRateText);
        fontManager.applyRegular(firstPartCurrentText);
        fontManager.applyRegular(secondPartPercentText);
        // Both are looked up only to set their font and are not kept.
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_about_information_item_one));
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_about_information_item_two));
    }

}
