/*
 * Spinner adapter for the graph's sensor choices. Entries whose data type is DataType.Unknown act
 * as disabled headers with their own drop-down layout and an upper-cased label, while the others
 * are selectable measures. selectedPosition marks the highlighted drop-down row and is what
 * getSelectedId and getSelectedDataType read; findPosition maps a saved module and data type back
 * to a position.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphSensorListItem;

import java.util.List;

public class WSGraphSensorListAdapter extends BaseAdapter implements SpinnerAdapter {
    List<WSGraphSensorListItem> items;
    /**
     * Defaults to 1, the same position findPosition and getItem fall back to.
     */
    int selectedPosition = 1;
    Listener listener;

    public interface Listener {
        void onAdapterChanged(WSGraphSensorListAdapter adapter);

        void onDataChanged();
    }

    public WSGraphSensorListAdapter(Listener listener) {
        Logger.log("@@Constructor WSGraphSensorListAdapter");
        this.listener = listener;
    }

    /**
     * Tries three passes: the exact module id and data type, then any entry with that data type,
     * then the last Temperature entry seen. Unknown never matches, so headers are not picked by
     * the first two passes. Example: items [header, A/Temperature, B/Temperature]: ("B",
     * Temperature) gives 2, ("C", Temperature) gives 1, and a data type no item has gives 2.
     */
    public final int findPosition(String moduleId, DataType dataType) {
        // Falls back to the temperature entry, or to position 1
        int fallback = 1;
        if (this.items != null) {
            int i;
            if (moduleId != null) {
                i = 0;
                for (WSGraphSensorListItem item : this.items) {
                    if (item.id.equals(moduleId) && item.dataType == dataType && item.dataType != DataType.Unknown) {
                        return i;
                    }
                    i++;
                }
            }
            i = 0;
            for (WSGraphSensorListItem item2 : this.items) {
                if (item2.dataType == dataType && item2.dataType != DataType.Unknown) {
                    return i;
                }
                if (item2.dataType == DataType.Temperature) {
                    fallback = i;
                }
                i++;
            }
        }
        return fallback;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        // Positions at or past the end return the entry at index 1.
        if (position < this.items.size()) {
            return this.items.get(position);
        }
        return this.items.get(1);
    }

    /**
     * Ids follow the item's hashCode rather than its position.
     */
    @Override
    public long getItemId(int position) {
    	Logger.log("@@getItemId");
        WSGraphSensorListItem item = (WSGraphSensorListItem) getItem(position);
        return (long) item.hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	Logger.log("@@getView");
        // The closed spinner reuses the given row when present and shows the label and group name.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558767, parent, false);
        }
        TextView label = (TextView) view.findViewById(2131362826);
        TextView subLabel = (TextView) view.findViewById(2131362827);
        WSGraphSensorListItem item = (WSGraphSensorListItem) getItem(position);
        label.setText(item.label);
        subLabel.setText(item.groupName);
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
    	LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int rowType = getItemViewType(position);
        if (rowType == 0) {
            view = inflater.inflate(2131558765, parent, false);
        } else {
            view = inflater.inflate(2131558764, parent, false);
        }
        TextView label = (TextView) view.findViewById(2131362825);
        WSGraphSensorListItem item = (WSGraphSensorListItem) getItem(position);
        if (rowType == 0) {
            label.setText(item.label.toUpperCase());
        } else {
            label.setText(item.label);
        }
        if (position == this.selectedPosition) {
            view.setBackgroundColor(parent.getContext().getResources().getColor(2131100278));
        } else if (item.dataType != DataType.Unknown) {
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            view.setBackgroundColor(parent.getContext().getResources().getColor(2131100296));
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        WSGraphSensorListItem item = (WSGraphSensorListItem) getItem(position);
        // Type 0 marks a header (DataType.Unknown), type 1 a measure row.
        if (item.dataType == DataType.Unknown) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return this.items == null || this.items.size() == 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be chosen.
        WSGraphSensorListItem item = (WSGraphSensorListItem) getItem(position);
        if (item.dataType != DataType.Unknown) {
            return true;
        }
        return false;
    }

    public final String getSelectedId() {
        // Null when there are no items or selectedPosition is past the end.
        if (this.items == null || this.selectedPosition >= this.items.size()) {
            return null;
        }
        return this.items.get(this.selectedPosition).id;
    }

    public final DataType getSelectedDataType() {
        if (this.items == null || this.selectedPosition >= this.items.size()) {
            return null;
        }
        return this.items.get(this.selectedPosition).dataType;
    }
}
