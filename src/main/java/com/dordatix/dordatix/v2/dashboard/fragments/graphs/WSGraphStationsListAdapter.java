/*
 * Supplies the rows of a station-picking spinner from arrays pushed by a dash-scope interactor
 * through present, and tells its WSGraphAdapterListener when data changes or first arrives. Both
 * the closed view and the dropdown show each item's stationId. The dropdown row at
 * selectedPosition is highlighted. findPosition maps an identifier back to a row index.
 */
package com.dordatix.dordatix.v2.dashboard.fragments.graphs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphStationListInterator;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGraphStationListItem;

import javax.inject.Inject;

/**
 * Adapter used to display list of stations in Spinner.
 */
public class WSGraphStationsListAdapter extends BaseAdapter implements BasePresenter<WSGraphStationListItem[]> {

    /**
     * Null until the first present call; getCount and isEmpty report no rows while it is null.
     */
    private WSGraphStationListItem[] items;
    private WSGraphAdapterListener<WSGraphStationsListAdapter> listener;

    @Inject
    WSGraphStationListInterator interactor;

    @Override
    public final void present(final WSGraphStationListItem[] data) {
        // Same ordering as the measures adapter: isFirst is read before items is replaced, so
        // onAdapterReady fires only when items was null beforehand.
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
     * Index of the highlighted dropdown row; its default of 0 matches the fallback of
     * findPosition.
     */
    public int selectedPosition = 0;

    public WSGraphStationsListAdapter(WSGraphAdapterListener<WSGraphStationsListAdapter> listener) {
        this.listener = listener;

        WSComponentMgr componentMgr = (WSComponentMgr) WSApplication.getInstance().getComponentMgr();
        // The interactor field is filled by this injection, so it must precede setPresenter and
        // start. Starting here means loading begins as soon as the adapter is built.
        componentMgr.getDashScope().inject(this);
        this.interactor.setPresenter(this);
        this.interactor.start();
    }

    /**
     * Get position of item in the adapter matching with given station id
     *
     * @param stationId the station id in item
     * @return position of item in the adapter. 0 by default
     */
    public final int findPosition(String stationId) {
        // The argument is compared with each item's label field and the first match wins. A null
        // argument, missing data or no match all give 0, so a miss cannot be told apart from a
        // match on the first row.
        if (stationId == null || this.items == null) {
            return 0;
        }

        int position = 0;
        for (WSGraphStationListItem current : this.items) {
            if (current.label.equals(stationId)) {
                return position;
            }
            position += 1;
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // convertView is ignored and a new dropdown view is inflated on every call.
        convertView = inflater.inflate(R.layout.ws_spinner_item_dropdown, parent, false);

        TextView titleTextView = (TextView)convertView.findViewById(R.id.text_title);

        WSGraphStationListItem item = (WSGraphStationListItem)getItem(position);
        titleTextView.setText(item.stationId);

        if (position == this.selectedPosition) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.nc15_002_16));
        }
        else {
            convertView.setBackgroundColor(0x00000000);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return (this.items != null ? this.items.length : 0);
    }

    @Override
    public boolean isEmpty() {
        return this.items == null || this.items.length == 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.items != null) {
            // With no data the boxed integer 0 is returned instead of an item, while getCount
            // reports 0 rows.
            return this.items[position];
        }
        else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.ws_spinner_item_simple, parent, false);
        }

        TextView titleTextView = (TextView)convertView.findViewById(R.id.text_title);

        WSGraphStationListItem item = (WSGraphStationListItem)getItem(position);
        titleTextView.setText(item.stationId);

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
