package com.google.firebase.crashlytics;

import com.dordatix.android.wifi.connectivity.ScanResultsAdapter;
import com.dordatix.android.wifi.connectivity.ScanResultsView;

/**
 * The app's own listener under this package name (not a class of the Crashlytics library): the
 * scan result adapter's listener, leading back to the scan results view that owns the adapter.
 */
public final class ScanResultsAdapterListener implements ScanResultsAdapter.AdapterListener {
    public final ScanResultsView view;

    public ScanResultsAdapterListener(final ScanResultsView view) {
        this.view = view;
    }
}
