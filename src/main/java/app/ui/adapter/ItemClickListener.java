/*
 * Handles clicks on LottieListAdapter rows. The clicked view's tag holds the row position, which
 * is selected in the adapter and then reported to the adapter's ItemSelectionListener. Mode 0
 * reports only onCleared. Every other mode reports onCleared and then onItemSelected with the same
 * position.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    /**
     * LottieListAdapter binds mode 0 to a row's overlay view and mode 1 to its root view.
     */
    public final int mode;

    public final LottieListAdapter adapter;

    public ItemClickListener(LottieListAdapter listAdapter, int clickMode)
    {
        mode = clickMode;
        adapter = listAdapter;
    }

    @Override
    public final void onClick(View view)
    {
        int tag;

        switch (mode)
        {
            default:
            {
                // The tag is the Integer position set at bind time, parsed from its string form; a
                // non-numeric tag makes parseInt throw NumberFormatException.
                tag = Integer.parseInt(view.getTag().toString());

                adapter.select(tag);

                ItemSelectionListener listener = adapter.listener;

                if (listener != null)
                {
                    listener.onCleared();
                }

                // The field is read again so that if onCleared replaced the listener, the new one
                // receives onItemSelected.
                listener = adapter.listener;

                if (listener != null)
                {
                    listener.onItemSelected(tag);
                }

                return;
            }
            case 0:
            {
                tag = Integer.parseInt(view.getTag().toString());

                adapter.select(tag);

                ItemSelectionListener listener = adapter.listener;

                if (listener != null)
                {
                    listener.onCleared();
                }

                return;
            }
        }
    }
}
