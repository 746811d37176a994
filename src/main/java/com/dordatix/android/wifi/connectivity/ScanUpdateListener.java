/*
 * Receives scan outcomes for the monitor. New results trigger a refresh, which reads the helper's
 * results itself rather than the list passed in, and failures are ignored.
 */
package com.dordatix.android.wifi.connectivity;

import android.net.wifi.ScanResult;

import java.util.List;

import wifi.WifiConnectivity;

public final class ScanUpdateListener implements WifiConnectivity.ScanCallback {
  public final ConnectivityMonitor controller;

  public ScanUpdateListener(final ConnectivityMonitor controller) {
    this.controller = controller;
  }

  @Override
  public final void onScanFailed() {
  }

  @Override
  public final void onScanResults(final List<ScanResult> results) {
    this.controller.refresh();
  }
}
