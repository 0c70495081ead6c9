/*
 * ItemClickListener sends these callbacks after a row is selected: onCleared first, then
 * onItemSelected for root clicks.
 */
package app.ui.adapter;

public interface ItemSelectionListener
{
    void onCleared();

    void onItemSelected(int position);
}
