/*
 * Adapts a list of strings for a spinner in ActivityDemoChargingScreen. getView builds the closed
 * field and getDropDownView builds the rows of the open list, each from its own layout and text
 * view id. Both reuse convertView when one is passed, and otherwise inflate through the activity's
 * layout inflater service. Both apply the FontManager regular font before setting the text.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;

import java.util.ArrayList;

import app.chart.style2.FontManager;

public final class SpinnerAdapter extends ArrayAdapter
{
    /**
     * This is the same list handed to ArrayAdapter, and the view methods read it directly by
     * position.
     */
    public final ArrayList items;

    public final ActivityDemoChargingScreen host;

    public final FontManager fontHelper;

    public SpinnerAdapter(ActivityDemoChargingScreen activity, ArrayList itemList, FontManager fontManager)
    {
        super(activity, 2131558504, itemList);
        items = itemList;
        host = activity;
        fontHelper = fontManager;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)host.getSystemService("layout_inflater");
            // If no inflater service is available, the drop-down row is returned as null.
            if (inflater == null)
            {
                return null;
            }

            convertView = inflater.inflate(2131558504, parent, false);
        }

        TextView textView = (TextView)convertView.findViewById(2131363035);
        // The font is applied on every call, including calls that reuse a view.
        fontHelper.applyRegular(textView);
        textView.setText((CharSequence)items.get(position));
        return convertView;
    }

    @Override
    public final Object getItem(int position)
    {
        // Items are cast to String, so the list must hold only strings or this throws
        // ClassCastException.
        return (String)items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = ((LayoutInflater)host.getSystemService("layout_inflater")).inflate(2131558506, parent, false);
        }

        TextView textView = (TextView)convertView.findViewById(2131363036);
        fontHelper.applyRegular(textView);
        textView.setText((CharSequence)items.get(position));
        return convertView;
    }
}
