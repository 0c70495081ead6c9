/*
 * Binds a list of ChargingRecord objects into battery history rows. Each bind sets fonts on eight
 * text views through the FontManager, then fills in the levels, the signed percentage change, the
 * start and end times, the duration, an icon, a state label and a three-segment RingProgressView.
 * These values come from either the charging or the discharging fields of the record. The
 * constructor supplies the list and the activity, and the activity is used only to look up color
 * resources.
 */
package app.history;

import app.evvevia.ClickDispatcher;

import app.helpers.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;

import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.ChargingRecord;

import app.chart.style2.FontManager;

import app.history.holder.BatteryHistoryViewHolder;

import app.progress.RingProgressView;

/**
 * Shows one row per ChargingRecord. A positive duration marks a charging record; any other
 * duration is shown as discharging.
 */
public final class BatteryHistoryAdapter extends RecyclerView.Adapter {
    public CallbackDispatcher listener;
    /**
     * Kept by reference, not copied; may be null, and both getItemCount and onBindViewHolder then
     * treat the list as empty.
     */
    public final ArrayList records;
    public final ActivityBatteryHistory activity;
    /**
     * Sets the typefaces on every bind, because recycled holders may come from any earlier row.
     */
    public final FontManager formatter;

    public BatteryHistoryAdapter(ActivityBatteryHistory activity, ArrayList records, FontManager formatter) {
        this.records = records;
        this.activity = activity;
        this.formatter = formatter;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never asks to bind against it.
        ArrayList records = this.records;
        return records != null ? records.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BatteryHistoryViewHolder viewHolder = (BatteryHistoryViewHolder) holder;

        ArrayList records = this.records;
        // Returns before touching any view, so a holder bound here keeps whatever its previous row
        // showed.
        if (records == null || records.isEmpty()) return;

        TextView dateText = viewHolder.dateText;
        FontManager fontManager = this.formatter;
        
        // The date uses the regular face; every other text in the row is set bold below.
        fontManager.applyRegular(dateText);

        TextView percentageText = viewHolder.changeText;
        fontManager.applyBold(percentageText);

        TextView stateText = viewHolder.statusText;
        fontManager.applyBold(stateText);

        TextView startLevelText = viewHolder.startLevelText;
        fontManager.applyBold(startLevelText);

        TextView endLevelText = viewHolder.endLevelText;
        fontManager.applyBold(endLevelText);

        TextView startTimeText = viewHolder.startTimeText;
        fontManager.applyBold(startTimeText);

        TextView endTimeText = viewHolder.endTimeText;
        fontManager.applyBold(endTimeText);

        TextView durationText = viewHolder.durationText;
        fontManager.applyBold(durationText);

        ChargingRecord currentRecord = (ChargingRecord) records.get(position);

        // The tag is reset on every bind because holders are recycled, so it always matches the
        // row this holder now shows; the listener is a ClickDispatcher built from this adapter and
        // the value 16.
        View viewTags = viewHolder.container;
        viewTags.setTag(position);
        viewTags.setOnClickListener(new ClickDispatcher(this, 16));

        long timestamp = currentRecord.startTime;

        // Formatting the date and time
        String formattedDate = new SimpleDateFormat("HH:mm:ss | yyyy MMM dd").format(new Date(timestamp));

        // startTime is passed to Date as epoch milliseconds and formatted as hours, minutes and
        // seconds, then year, abbreviated month and day, using the device's default locale.
        dateText.setText(formattedDate);

        long duration = currentRecord.duration;

        ImageView icon = viewHolder.icon;
        RingProgressView progressView = viewHolder.progressView;

        AppCompatActivity activity = this.activity;
        
        // Only a strictly positive duration selects the charging fields; zero or negative
        // durations fall to the discharge fields, including dischargeDuration.
        if (duration > 0) {
            // Charging record display

            stateText.setText(2131951770);

            // For example, 40% to 85% gives +45 and 60% to 55% gives -5; the "+" is added only for
            // non-negative values, so zero shows as "+0%" and negatives keep their own minus sign.
            int percentChange = currentRecord.endLevel - currentRecord.startLevel;

            String charge = "%d%%";

            startLevelText.setText(String.format(Locale.getDefault(), charge, currentRecord.startLevel));
            endLevelText.setText(String.format(Locale.getDefault(), charge, currentRecord.endLevel));

            percentageText.setText(String.format(Locale.getDefault(), percentChange >= 0 ? "+" + (charge) : charge, percentChange));

            // A drop uses the same color resource that the discharging branch uses for all of its
            // texts.
            percentageText.setTextColor(activity.getResources().getColor(percentChange < 0 ? 2131099821 : 2131099801));

            icon.setImageResource(2131231186);

            // This is the same test as percentChange < 0, so the level texts always match the
            // color of the percentage text.
            if (currentRecord.endLevel < currentRecord.startLevel) {
                startLevelText.setTextColor(activity.getResources().getColor(2131099821));
                endLevelText.setTextColor(activity.getResources().getColor(2131099821));
            } else {
                startLevelText.setTextColor(activity.getResources().getColor(2131099801));
                endLevelText.setTextColor(activity.getResources().getColor(2131099801));
            }

            durationText.setTextColor(activity.getResources().getColor(2131099801));

            long startTime = currentRecord.startTime;

            String formattedDuration = AppUtils.formatDuration(duration);

            durationText.setText(formattedDuration);

            startTimeText.setText(AppUtils.formatTime(currentRecord.startTime));
            // The end time is startTime plus duration, so duration must be in milliseconds; for
            // example, 5,400,000 puts the end 90 minutes after the start.
            endTimeText.setText(AppUtils.formatTime(startTime + duration));

            // The three segments always add up to 100. A drop from 60 to 55 draws 55 in the base
            // color, 5 in the drop color and 40 as the third segment. A rise from 40 to 85 draws
            // 40, then 45, then 15.
            if (percentChange < 0) {
                progressView.setProgress(currentRecord.endLevel);
                progressView.setProgressColor(activity.getResources().getColor(2131099818));
                progressView.setSecondaryProgress(-percentChange);
                progressView.setSecondaryProgressColor(activity.getResources().getColor(2131099821));
                progressView.setThreeProgress(100 - currentRecord.startLevel);
            } else {
                progressView.setProgress(currentRecord.startLevel);
                progressView.setProgressColor(activity.getResources().getColor(2131099818));
                progressView.setSecondaryProgress(percentChange);
                progressView.setSecondaryProgressColor(activity.getResources().getColor(2131099820));
                progressView.setThreeProgress(100 - currentRecord.endLevel);
            }
        } else {
            // Discharging record display

            int percentChange = currentRecord.dischargeEndLevel - currentRecord.dischargeStartLevel;
            String charge = "%d%%";

            startLevelText.setText(String.format(Locale.getDefault(), charge, currentRecord.dischargeStartLevel));
            endLevelText.setText(String.format(Locale.getDefault(), charge, currentRecord.dischargeEndLevel));
            // No "+" is added here, so the sign comes from the number itself; 80% to 65% shows
            // "-15%", and a rise would show without a plus.
            percentageText.setText(String.format(Locale.getDefault(), charge, percentChange));

            // All four texts get one color whatever the sign of the change, unlike the charging
            // branch.
            percentageText.setTextColor(activity.getResources().getColor(2131099821));
            durationText.setTextColor(activity.getResources().getColor(2131099821));
            startLevelText.setTextColor(activity.getResources().getColor(2131099821));
            endLevelText.setTextColor(activity.getResources().getColor(2131099821));

            icon.setImageResource(2131231182);

            stateText.setText(2131952468);

            long startTime = currentRecord.startTime;

            String formattedDuration = AppUtils.formatDuration(currentRecord.dischargeDuration);

            durationText.setText(formattedDuration);

            startTimeText.setText(AppUtils.formatTime(currentRecord.startTime));
            // The end time uses dischargeDuration in milliseconds, because duration is not
            // positive in this branch.
            endTimeText.setText(AppUtils.formatTime(startTime + currentRecord.dischargeDuration));

            progressView.setProgress(currentRecord.dischargeEndLevel);
            progressView.setProgressColor(activity.getResources().getColor(2131099819));
            // Math.abs keeps the middle segment positive; 80 to 65 draws 65, then 15, then 20,
            // which again totals 100.
            progressView.setSecondaryProgress(Math.abs(percentChange));
            progressView.setSecondaryProgressColor(activity.getResources().getColor(2131099821));
            progressView.setThreeProgress(100 - currentRecord.dischargeStartLevel);
        }

        View divider = viewHolder.divider;
        View lastDivider = viewHolder.lastDivider;

        // Divider display logic
        if (records.size() == 1 || position == records.size() - 1) {
            // The regular divider is visible on every row; lastDivider shows only on the final
            // row, which includes the single row of a one-item list.
            divider.setVisibility(View.VISIBLE);
            lastDivider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            lastDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the parent's layout params apply,
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558503, parent, false);
        return new BatteryHistoryViewHolder(view);
    }
}
