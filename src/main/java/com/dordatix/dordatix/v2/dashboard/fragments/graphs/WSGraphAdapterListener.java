package com.dordatix.dordatix.v2.dashboard.fragments.graphs;

import android.widget.SpinnerAdapter;

/**
 * Simple listener for graph adapter
 * @see WSGraphStationsListAdapter
 * @see WSGraphMeasuresListAdapter
 */
public interface WSGraphAdapterListener<T extends SpinnerAdapter> {

    /**
     * Called when data has changed in the adapter
     */
    void onDataChanged();

    /**
     * Called when the adapter receives its data for the first time
     * @param adapter the ready-to-use adapter
     */
    void onAdapterReady(T adapter);
}
