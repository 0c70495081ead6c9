/*
 * Binds SoundItem rows into TextViewHolder views that show the title and an icon depending on the
 * selected flag. select clears the first selected item it finds, selects the given one and
 * refreshes both rows. The row view and the action view each get a TextClickListener that holds
 * this adapter, with the position stored as the view tag.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.chart.style2.FontManager;
import app.dispatch.CallbackDispatcher;
import model.SoundItem;
import viewholder.TextViewHolder;

public final class TextListAdapter extends RecyclerView.Adapter
{
    public final ArrayList items;
    /**
     * Optional; while it is null, clicks only change the selection.
     */
    public  CallbackDispatcher listener;
    public final FontManager fontHelper;

    public TextListAdapter(ArrayList itemList, FontManager fontManager)
    {
        items = itemList;
        fontHelper = fontManager;
    }

    // Clears the currently selected item and marks the item at the given position as selected.
    public final void select(int position)
    {
        ArrayList list = items;
        Iterator iterator = list.iterator();

        int index;
        int changed = index = 0;

        // For example, with items [A*, B, C], select(1) clears A, refreshes row 0, then selects B
        // and refreshes row 1. The loop stops at the first selected item, so any later selected
        // item stays as it is.
        while (true)
        {
            changed = index;

            if (!iterator.hasNext())
            {
                break;
            }

            if (((SoundItem)iterator.next()).selected)
            {
                ((SoundItem)list.get(index)).selected = false;
                changed = index;
                break;
            }

            ++index;
        }


        this.notifyItemChanged(changed);
        ((SoundItem)list.get(position)).selected = true;
        this.notifyItemChanged(position);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TextViewHolder viewHolder = (TextViewHolder)holder;
        SoundItem item = (SoundItem)items.get(position);
        TextView textView = viewHolder.textView;
        // The regular font is applied again on every bind, including binds into recycled views.
        fontHelper.applyRegular(textView);
        String text = item.title;
        viewHolder.textView.setText(text);

        int iconRes;

        // Selected and unselected rows use two different drawables. The refresh from select
        // rebinds the row, which swaps the icon.
        if (item.selected)
        {
            iconRes = 2131231285;
        }
        else
        {
            iconRes = 2131231286;
        }

        viewHolder.iconView.setImageResource(iconRes);

        Integer tag = position;
        View view = viewHolder.rowView;
        view.setTag(tag);
        // The two views get listeners with different modes, but TextClickListener handles both
        // modes the same way.
        view.setOnClickListener(new TextClickListener(this, 0));
        tag = position;
        view = viewHolder.actionView;
        view.setTag(tag);
        view.setOnClickListener(new TextClickListener(this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558505, parent, false);
        return new TextViewHolder(view);
    }
}
