/*
 * Draws each row of the Wi-Fi list as a plain one-line text in a single colour, with the typed-in
 * last row labelled by the device title given here.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The Wi-Fi list's rows as plain text lines in the list's text colour; the typed-in row shows the
 * list's device title.
 */
public class WifiDefaultAdapterImpl extends WifiDefaultAdapter {
    private final String deviceTitle;
    private final int textColor;

    public WifiDefaultAdapterImpl(String deviceTitle, int textColor) {
        this.deviceTitle = deviceTitle;
        this.textColor = textColor;
    }

    @Override
    protected String getMoreLabel() {
        // setNetworks calls this for the last row, after the constructor has set the title.
        return deviceTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list gives one. Otherwise it inflates the platform's
        // one-line layout unattached (false), so the list adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView text = (TextView) row.findViewById(android.R.id.text1);
        text.setText(getWifiItem(position).getLabel());
        text.setTextColor(textColor);
        return row;
    }
}
