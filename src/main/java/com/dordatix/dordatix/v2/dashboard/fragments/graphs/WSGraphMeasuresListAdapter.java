/*
 * Supplies the rows of a measure-picking spinner: a dash-scope interactor pushes lists of
 * WSGraphMesureListItem through present, and the adapter stores them and notifies its
 * WSGraphAdapterListener. Rows whose dataType is DataType.Unknown act as section headers. In the
 * dropdown they get a separator layout and tint, and they are reported as disabled, while every
 * other row is a selectable measure. findPosition maps a station or module id plus a data type
 * back to a row index. selectedPosition, set by callers, decides which dropdown row is
 * highlighted.
 */
package com.dordatix.dordatix.v2.dashboard.fragments.graphs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphMesureListInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphMesureListItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter used to display type of measures in Spinner
 */
public class WSGraphMeasuresListAdapter extends BaseAdapter implements SpinnerAdapter, BasePresenter<List<WSGraphMesureListItem>> {

    /**
     * Null until the first present call; getCount and isEmpty treat null as empty, but getItem and
     * both view methods read it directly.
     */
    private List<WSGraphMesureListItem> items;
    private WSGraphAdapterListener<WSGraphMeasuresListAdapter> listener;

    @Inject
    public WSGraphMesureListInteractor interactor;

    /**
     * isFirst is taken before items is overwritten, so onDataChanged fires on every delivery while
     * onAdapterReady fires only when items was still null, normally the first delivery. Without a
     * listener the data is just stored.
     */
    @Override
    public final void present(final List<WSGraphMesureListItem> data) {
        boolean isFirst = (this.items == null);
        this.items = data;
        if (this.listener != null) {
            this.listener.onDataChanged();
            if (isFirst) {
                this.listener.onAdapterReady(this);
            }
        }
    }

    /**
     * Defaults to 1 because index 0 of a list built by WSGraphMesureListInteractorImpl is always
     * the main station header row, so index 1 is the first measure row.
     */
    public int selectedPosition = 1;
    public String stationId = null;

    public WSGraphMeasuresListAdapter(WSGraphAdapterListener<WSGraphMeasuresListAdapter> listener) {
        this.listener = listener;

        // Injection must come before setPresenter, since it is what fills the interactor field
        // used on the next line.
        WSComponentMgr componentMgr = (WSComponentMgr) WSApplication.getInstance().getComponentMgr();
        componentMgr.getDashScope().inject(this);
        this.interactor.setPresenter(this);

        if (this.stationId != null) {
            this.interactor.loadMeasureList(stationId);
            this.interactor.start();
        }
    }

    /**
     * Get position of item is list corresponding to given parameters
     * @param stationId station or module id of the item. Can be null to match on data type only
     * @param dataType data type
     * @return position in list
     */
    public final int findPosition(String stationId, DataType dataType) {
        if (this.items == null) {
            return 1;
        }
        int position = 0;
        int tempPosition = 1;

        // The exact pass needs both the id and the data type to match, which tells apart the same
        // measure on different modules; header rows never match because Unknown is excluded.
        if (stationId != null) {
            for (WSGraphMesureListItem current : this.items) {
                if (current.id.equals(stationId) && current.dataType == dataType && current.dataType != DataType.Unknown) {
                    return position;
                }
                position += 1;
            }
        }
        // The type-only pass restarts at 0 and remembers the last Temperature row as a fallback.
        // With rows [header, A/Temperature, A/Humidity, header, B/Temperature], findPosition("B",
        // Temperature) returns 4 from the first pass, findPosition(null, CO2) finds no CO2 and
        // returns 4, and with no Temperature row at all the result is 1.
        position = 0;
        for (WSGraphMesureListItem current : this.items) {
            if (current.dataType == dataType && current.dataType != DataType.Unknown) {
                return position;
            }
            if (current.dataType == DataType.Temperature) {
                tempPosition = position;
            }
            position += 1;
        }
        return tempPosition;
    }

    @Override
    public int getCount() {
        return (this.items != null ? this.items.size() : 0);
    }

    @Override
    public boolean isEmpty() {
        return this.items == null || this.items.size() == 0;
    }

    @Override
    public Object getItem(int position) {
        //noinspection ConstantConditions
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        WSGraphMesureListItem item = (WSGraphMesureListItem)getItem(position);

        // SEPARATOR VÉRIFIÉ ICI
        return (item.dataType == DataType.Unknown ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.ws_spinner_item_combined, parent, false);
        }
        TextView labelTextView = (TextView)convertView.findViewById(R.id.text_label);
        TextView unitTextView = (TextView)convertView.findViewById(R.id.unit_label);

        WSGraphMesureListItem item = (WSGraphMesureListItem)getItem(position);
        labelTextView.setText(item.label);
        unitTextView.setText(item.moduleName);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call instead of reusing convertView, because separator
        // and measure rows use different layouts.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int type = getItemViewType(position);
        int layout = (type == 0 ? R.layout.ws_spinner_item_separator : R.layout.ws_spinner_item_dropdown);
        convertView = inflater.inflate(layout, parent, false);

        TextView titleTextView = (TextView)convertView.findViewById(R.id.text_title);

        WSGraphMesureListItem item = (WSGraphMesureListItem)getItem(position);
        if (type == 0) {
            titleTextView.setText(item.label.toUpperCase());
        }
        else {
            titleTextView.setText(item.label);
        }

        // The selection highlight is checked first, so a selected header still gets the highlight
        // color rather than the separator tint; plain rows get a fully transparent background.
        if (position == this.selectedPosition) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.nc15_002_16));
        }
        else if (item.dataType == DataType.Unknown) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.ws_dropdown_separator));
        }
        else {
            convertView.setBackgroundColor(0x00000000);
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows return false here, which together with areAllItemsEnabled returning false
        // keeps the spinner from selecting them.
        return ((WSGraphMesureListItem)getItem(position)).dataType != DataType.Unknown;
    }
}
