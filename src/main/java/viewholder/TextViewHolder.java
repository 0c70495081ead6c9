/*
 * Caches the text row's views when the holder is built, so the adapter can rebind a recycled row
 * without searching its view tree again.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * Row of TextListAdapter: the sound's name, its selection icon and the frame around the icon.
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView textView;
    public final ImageView iconView;
    public final View actionView;

    public TextViewHolder(View itemView) {
        super(itemView);
        // rowView is the whole inflated item, not a child found by id.
        rowView = itemView;
        textView = itemView.findViewById(R.id.item_text);
        iconView = itemView.findViewById(R.id.item_check_icon);
        actionView = itemView.findViewById(R.id.item_action);
    }
}
