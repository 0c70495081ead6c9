/*
 * Binds ChoiceItem rows into AnimationViewHolder cards that show a Lottie animation, which plays
 * only on the highlighted item. Each bind installs ItemClickListener instances on the overlay
 * (mode 0) and the root (mode 1), with the row position as the view tag. A click on either calls
 * select, which moves the highlight and refreshes the rows it touched so that they rebind with the
 * new state.
 */
package app.ui.adapter;

import common.AdHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import java.util.ArrayList;
import java.util.Iterator;

import model.ChoiceItem;
import viewholder.AnimationViewHolder;

/**
 * Adapter for ChoiceItem rows that show Lottie animations. The selection lives in each item's
 * highlighted flag, and select keeps at most one flag set.
 */
public final class LottieListAdapter extends RecyclerView.Adapter
{
    /**
     * Recomputed on every bind from AdHelper.isCompactScreen, so it holds the value from the most
     * recent bind; it controls the premium badge.
     */
    public boolean compactLayout;

    public final ArrayList items;

    public ItemSelectionListener listener;

    /**
     * A value of 2 gives the animation CENTER_CROP scaling; any other value gives CENTER_INSIDE.
     */
    public final int layoutStyle;

    public LottieListAdapter(ArrayList itemList, int style)
    {
        items = itemList;
        layoutStyle = style;
    }

    // Clears the currently selected item and marks the item at the given position as selected.
    public final void select(int position)
    {
        ArrayList list = items;
        Iterator iterator = list.iterator();

        int changed;
        int index = changed = 0;

        // Stops at the first highlighted item, clears it and records its index. For example, with
        // items [A, B*, C], select(2) clears B, refreshes row 1, then highlights C and refreshes
        // row 2. Selecting the row that is already highlighted clears it and sets it again, so it
        // stays highlighted.
        while (true)
        {
            changed = index;

            if (!iterator.hasNext())
            {
                break;
            }

            if (((ChoiceItem)iterator.next()).highlighted)
            {
                ((ChoiceItem)list.get(index)).highlighted = false;
                changed = index;
                break;
            }

            ++index;
        }

        this.notifyItemChanged(changed);
        ((ChoiceItem)list.get(position)).highlighted = true;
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
        AnimationViewHolder viewHolder = (AnimationViewHolder)holder;
        compactLayout = AdHelper.isCompactScreen(viewHolder.root.getContext());
        ChoiceItem item = (ChoiceItem)items.get(position);
        // Software rendering is set on each bound view before its animation is assigned.
        RenderMode renderMode = RenderMode.SOFTWARE;
        LottieAnimationView animationView = viewHolder.animationView;
        animationView.setRenderMode(renderMode);
        if (layoutStyle == 2)
        {
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        else
        {
            animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        animationView.setAnimation(item.animation);

        // Only the highlighted row animates; every other row is paused and set to 0.3F, a fixed
        // frame 30% of the way through the animation.
        if (item.highlighted)
        {
            animationView.playAnimation();
        }
        else
        {
            animationView.pauseAnimation();
            animationView.setProgress(0.3F);
        }

        int visibility;

        // 0 is View.VISIBLE and 8 is View.GONE, so the premium badge appears only for premium
        // items while compactLayout is true, and otherwise takes no space.
        if (item.premium && compactLayout)
        {
            visibility = 0;
        }
        else
        {
            visibility = 8;
        }

        viewHolder.premiumBadge.setVisibility(visibility);

        // This second badge depends only on the item's applied flag.
        if (item.applied)
        {
            visibility = 0;
        }
        else
        {
            visibility = 8;
        }

        viewHolder.badge.setVisibility(visibility);
        Integer tag = position;
        View view = viewHolder.overlay;
        view.setTag(tag);
        // Each bind creates new listeners. The overlay listener only moves the highlight, while
        // the root listener also reports onItemSelected.
        view.setOnClickListener(new ItemClickListener(this, 0));
        tag = position;
        view = viewHolder.root;
        view.setTag(tag);
        view.setOnClickListener(new ItemClickListener(this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558502, parent, false);
        return new AnimationViewHolder(view);
    }
}
