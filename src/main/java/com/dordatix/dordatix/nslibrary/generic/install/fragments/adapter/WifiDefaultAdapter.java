package com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter;

import android.widget.BaseAdapter;

import com.dordatix.libraries.base_install.install.types.WifiNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy installer's Wi-Fi list: one row per network of the station's scan, in its order, then
 * the row for a network typed in by the user.
 */
public abstract class WifiDefaultAdapter extends BaseAdapter {
    protected final List<WifiAdapterItem> items = new ArrayList<>();

    /** The label of the last row (a network the list does not show). */
    protected abstract String getMoreLabel();

    /** The rows of these networks (none for null), then the typed-in row. */
    public void setNetworks(List<WifiNetworkInfo> networks) {
        items.clear();
        if (networks != null) {
            for (WifiNetworkInfo network : networks) {
                items.add(new WifiAdapterItemValue(network));
            }
        }
        items.add(new WifiAdapterItemMore(getMoreLabel()));
    }

    public WifiAdapterItem getWifiItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getWifiItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
