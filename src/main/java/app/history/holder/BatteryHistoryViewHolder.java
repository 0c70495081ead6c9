/*
 * Looks up the views of one history row once, when the holder is created, so that binding a
 * recycled row only sets values on the stored references. Each field is whatever findViewById
 * returns for its id, which is null when the inflated layout lacks that id.
 */
package app.history.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.progress.RingProgressView;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** The views of one row of the charge history list. */
public final class BatteryHistoryViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView dateText;
    public final TextView changeText;
    public final TextView statusText;
    public final TextView startLevelText;
    public final TextView endLevelText;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final TextView durationText;
    public final ImageView icon;
    public final RingProgressView progressView;
    public final View divider;
    public final View lastDivider;

    public BatteryHistoryViewHolder(View view) {
        // super stores the row view as itemView, which RecyclerView uses to reuse this holder for
        // other rows.
        super(view);
        container = view.findViewById(R.id.history_item_container);
        dateText = view.findViewById(R.id.history_item_date);
        changeText = view.findViewById(R.id.history_item_change);
        statusText = view.findViewById(R.id.history_item_status);
        startLevelText = view.findViewById(R.id.history_item_start_level);
        endLevelText = view.findViewById(R.id.history_item_end_level);
        startTimeText = view.findViewById(R.id.history_item_start_time);
        endTimeText = view.findViewById(R.id.history_item_end_time);
        durationText = view.findViewById(R.id.history_item_duration);
        icon = view.findViewById(R.id.history_item_icon);
        // The row's progress ring draws its three progress values as arcs in a circle.
        progressView = view.findViewById(R.id.history_item_progress);
        divider = view.findViewById(R.id.history_item_divider);
        // All fields are final, so a holder stays tied to the views found here for its whole life.
        lastDivider = view.findViewById(R.id.history_item_last_divider);
    }
}
