/*
 * Turns a tap on a scan result row into a request to the helper. It climbs from the row's listener
 * through the adapter, the list view, the status view and the dialog to reach the monitor. It then
 * passes the tapped result, with a ConnectivityAdapter built around the monitor's connection
 * callback, to the helper's strategy.
 */
package com.dordatix.android.wifi.connectivity;

import android.net.wifi.ScanResult;
import android.view.View;

import callbacks.ClickDispatcher;

import wifi.ConnectivityAdapter;
import wifi.WifiConnectivity;

public final class ScanResultClickListener implements View.OnClickListener {
  public final ScanResultView resultView;

  public ScanResultClickListener(final ScanResultView resultView) {
    this.resultView = resultView;
  }

  @Override
  public final void onClick(final View v) {
    final ScanResultView.ScanResultListener listener = this.resultView.listener;
    // Each link is checked for null, and the tap is dropped if any link is missing.
    if (listener != null) {
      final ScanResult result = this.resultView.scanResult;
      // scanResult stays null until the adapter binds the row.
      if (result != null) {
        final ScanResultsAdapter.AdapterListener adapterListener =
            ((ClickDispatcher) listener).adapter.listener;
        if (adapterListener != null) {
          final ScanResultsView.ScanResultsListener scanResultsListener =
            ((com.google.firebase.crashlytics.ScanResultsAdapterListener) adapterListener).view
              .listener;
          if (scanResultsListener != null) {
            final InternetConnectivityStatusView.StatusListener statusViewListener =
              ((ScanResultsViewListener) scanResultsListener).statusView.listener;
            if (statusViewListener != null) {
              final ConnectivityMonitor monitor =
                  ((ConnectivityDialogFragment.StatusViewListener) statusViewListener)
                    .dialog.controller;
              final ConnectionStateListener connectionCallback = monitor.connectionCallback;
              final WifiConnectivity wifiHelper = monitor.wifiHelper;
              final ConnectivityAdapter adapter =
                  new ConnectivityAdapter(wifiHelper, connectionCallback);
              wifiHelper.connectivityCallbacks.strategy.scan(result, adapter);
            }
          }
        }
      }
    }
  }
}
