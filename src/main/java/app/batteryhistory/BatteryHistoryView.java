package app.batteryhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;
import velsaren.chargemaster.charginganimation.batteryalarm.view.RoundCornerProgressBar;

import app.chart.style2.FontManager;

/**
 * Holds the views of the battery history screen. Each one is looked up once when this object is
 * built, so later changes to the layout are not picked up.
 */
public final class BatteryHistoryView {
    public final ActivityBatteryHistory activity;
    public final View hintView;
    public final View groupOne, groupTwo;
    public final NestedScrollView scrollView;
    public final TextView titleText, valueText, labelText, labelTwo;
    public final ImageView iconView, iconTwo, iconThree;
    public final TextView textA, textB, textC, textD;
    public final RoundCornerProgressBar progressBar;
    public final TextView textE, textF;
    public final View dividerView;
    public final TextView textG, textH, textI;
    public final TextView textJ, textK, textL;
    public final TextView textM, textN, textO;
    public final TextView textP, textQ, textR;
    public final TextView textS, textT, textU;
    public final View spacerView;
    public final TextView textV, textW, textX, textY;
    public final TextView textZ, textAa, textAb, textAc, textAd, textAe, textAf;
    /**
     * Time of the last native ad load in milliseconds, with 0 meaning none yet.
     */
    public long lastAdTime = 0L;

    /**
     * Expects the activity's content view to be set already and to contain every id below. A
     * missing id leaves the matching field null.
     */
    public BatteryHistoryView(ActivityBatteryHistory activityBatteryHistory, FontManager fontManager) {
        this.activity = activityBatteryHistory;
        View view = activityBatteryHistory.findViewById(R.id.hintOutgo);
        this.hintView = view;
        // The hint starts hidden. ClearAnimationListener later clears its animation when that
        // finishes.
        view.setVisibility(View.GONE);
        this.groupOne = activityBatteryHistory.findViewById(R.id.layoutHistoryView1);
        this.groupTwo = activityBatteryHistory.findViewById(R.id.layoutHistoryView2);
        this.scrollView = activityBatteryHistory.findViewById(R.id.history_scroll);

        this.titleText = activityBatteryHistory.findViewById(R.id.checkUpTitle);
        // This id is a raw number rather than an R constant, so the lookup will not follow a
        // change to the resource. Keep it matching the layout by hand.
        this.valueText = activityBatteryHistory.findViewById(2131363475);
        this.labelText = activityBatteryHistory.findViewById(R.id.textView5);
        this.iconView = activityBatteryHistory.findViewById(R.id.imgLargeCapacity);
        this.labelTwo = activityBatteryHistory.findViewById(R.id.textView8);
        this.iconTwo = activityBatteryHistory.findViewById(R.id.imgLineCapacity);
        
        this.textA = activityBatteryHistory.findViewById(R.id.value_design);
        this.textB = activityBatteryHistory.findViewById(R.id.value_max_warning);
        this.textC = activityBatteryHistory.findViewById(R.id.value_current_cap);
        this.textD = activityBatteryHistory.findViewById(R.id.value_total);
        this.progressBar = activityBatteryHistory.findViewById(R.id.progressCapacity);
        this.textE = activityBatteryHistory.findViewById(R.id.txt_value_percent);
        this.textF = activityBatteryHistory.findViewById(R.id.txt_description_below);
        this.dividerView = activityBatteryHistory.findViewById(R.id.saprator2);
        this.textG = activityBatteryHistory.findViewById(R.id.txt_title_state);
        this.textH = activityBatteryHistory.findViewById(R.id.chargeState);
        this.textI = activityBatteryHistory.findViewById(R.id.batStatus);
        this.textJ = activityBatteryHistory.findViewById(R.id.txt_title_bat_cap);
        this.textK = activityBatteryHistory.findViewById(R.id.batCap);
        this.textL = activityBatteryHistory.findViewById(R.id.usbState);
        this.textM = activityBatteryHistory.findViewById(R.id.txt_title_out_put_power);
        this.textN = activityBatteryHistory.findViewById(R.id.outputPower);
        // This is also a raw numeric id, and the same rule applies.
        this.iconThree = activityBatteryHistory.findViewById(2131362469);
        this.textO = activityBatteryHistory.findViewById(R.id.txt_stt);
        this.textP = activityBatteryHistory.findViewById(R.id.txt_information_one);
        this.textQ = activityBatteryHistory.findViewById(R.id.txt_list_using);
        this.textR = activityBatteryHistory.findViewById(R.id.txt_information_one_intense);
        this.textS = activityBatteryHistory.findViewById(R.id.txt_information_two);
        this.textT = activityBatteryHistory.findViewById(R.id.txt_list_standby);
        this.textU = activityBatteryHistory.findViewById(R.id.txt_information_two_intense);
        this.spacerView = activityBatteryHistory.findViewById(R.id.saprator3);
        this.textV = activityBatteryHistory.findViewById(R.id.txt_about_stt);
        this.textW = activityBatteryHistory.findViewById(R.id.txt_big_information);
        this.textX = activityBatteryHistory.findViewById(R.id.txt_information_three);
        this.textY = activityBatteryHistory.findViewById(R.id.txt_information_three_intense);
        this.textZ = activityBatteryHistory.findViewById(R.id.txt_information_four);
        this.textAa = activityBatteryHistory.findViewById(R.id.txt_list_usb_connection);
        this.textAb = activityBatteryHistory.findViewById(R.id.txt_information_four_intense);
        this.textAc = activityBatteryHistory.findViewById(R.id.txt_information_five);
        this.textAd = activityBatteryHistory.findViewById(R.id.txt_list_ac_connection);
        this.textAe = activityBatteryHistory.findViewById(R.id.txt_information_five_intense);
        this.textAf = activityBatteryHistory.findViewById(R.id.txt_information_six);

        // Titles, headline values and emphasized lines get the bold face, and descriptive text the
        // regular one.
        fontManager.applyBold(titleText);
        fontManager.applyRegular(valueText);
        fontManager.applyBold(labelText);
        // Some views are fetched here only to set their font and are not kept as fields.
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txtTitleLargeCapacity));
        fontManager.applyBold(labelTwo);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txtTitleLineCapacity));
        fontManager.applyBold(textA);
        fontManager.applyBold(textB);
        fontManager.applyBold(textC);
        fontManager.applyBold(textD);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_title_above));
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_description_space));
        fontManager.applyBold(textE);
        fontManager.applyBold(textF);
        fontManager.applyBold(textG);
        fontManager.applyRegular(textH);
        fontManager.applyBold(textJ);
        fontManager.applyBold(textK);
        fontManager.applyRegular(textI);
        fontManager.applyBold(textM);
        fontManager.applyBold(textN);
        fontManager.applyRegular(textL);
        fontManager.applyBold(textO);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_feel));
        fontManager.applyBold(textQ);
        fontManager.applyBold(textR);
        fontManager.applyRegular(textP);
        fontManager.applyBold(textT);
        fontManager.applyBold(textU);
        fontManager.applyRegular(textS);
        fontManager.applyBold(textZ);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_information_four_tip));
        fontManager.applyBold(textAb);
        fontManager.applyBold(textAc);
        // txt_list_usb_connection is the same view as textAa, so this makes textAa regular.
        // txt_list_ac_connection and textAd below work the same way.
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_list_usb_connection));
        fontManager.applyBold(textAe);
        fontManager.applyBold(textAf);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_list_ac_connection));
        fontManager.applyRegular(textV);
        fontManager.applyRegular(textW);
        fontManager.applyRegular(textX);
        fontManager.applyRegular(textY);
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_about_information_item_one));
        fontManager.applyRegular((TextView) activityBatteryHistory.findViewById(R.id.txt_about_information_item_two));
    }

}
