/*
 * Adapter for the graph's station spinner: an array of station items shown by name, with the row
 * at selectedPosition highlighted in the drop-down. findPosition maps a saved station id back to
 * its index.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphStationListItem;

public class WSGraphStationsListAdapter extends BaseAdapter {
    WSGraphStationListItem[] items;
    int selectedPosition = 0;
    Listener listener;

    public interface Listener {
        void onAdapterChanged(WSGraphStationsListAdapter adapter);
    }

    public WSGraphStationsListAdapter(Listener listener) {
        this.listener = listener;
    }

    public final int findPosition(String stationId) {
        // A null id, a missing list or an unknown id all give 0, so the first station is chosen by
        // default.
        if (!(stationId == null || this.items == null)) {
            int i = 0;
            for (WSGraphStationListItem item : this.items) {
                if (item.id.equals(stationId)) {
                    return i;
                }
                i++;
            }
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the given view is not reused.
        view = LayoutInflater.from(parent.getContext()).inflate(2131558764, parent, false);
        ((TextView) view.findViewById(2131362825)).setText(((WSGraphStationListItem) getItem(position)).name);
        if (position == this.selectedPosition) {
            view.setBackgroundColor(parent.getContext().getResources().getColor(2131100278));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.items != null) {
            return this.items[position];
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The closed spinner reuses the given row when present.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558766, parent, false);
        }
        ((TextView) view.findViewById(2131362825)).setText(((WSGraphStationListItem) getItem(position)).name);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return this.items == null || this.items.length == 0;
    }
}
