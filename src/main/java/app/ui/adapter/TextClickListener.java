/*
 * Handles clicks on TextListAdapter rows. It parses the row position from the view's tag and
 * passes it to the adapter's CallbackDispatcher, if one is set, then calls select to move the
 * selection. Both modes run the same steps, so the dispatcher always sees the position before the
 * selection changes.
 */
package app.ui.adapter;

import android.view.View;

import app.dispatch.CallbackDispatcher;

public final class TextClickListener implements View.OnClickListener
{
    public final int mode;

    public final TextListAdapter adapter;

    public TextClickListener(TextListAdapter listAdapter, int clickMode)
    {
        mode = clickMode;
        adapter = listAdapter;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            default:
            {
                TextListAdapter adapter = this.adapter;
                // The tag is the Integer position set in onBindViewHolder; a non-numeric tag makes
                // parseInt throw NumberFormatException.
                int tag = Integer.parseInt(v.getTag().toString());

                CallbackDispatcher listener = adapter.listener;
                if (listener != null)
                listener.dispatch(tag);

                adapter.select(tag);
            }
            break;

            case 0:
            {
                TextListAdapter adapter = this.adapter;
                int tag = Integer.parseInt(v.getTag().toString());

                CallbackDispatcher listener = adapter.listener;
                if (listener != null)
                    listener.dispatch(tag);

                adapter.select(tag);
            }
        }
    }
}
