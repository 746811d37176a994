/*
 * Receives the outcome of a connection attempt for the monitor. Success refreshes the shown state,
 * and an error shows the connection message through the monitor's error listener.
 */
package com.dordatix.android.wifi.connectivity;

import com.dordatix.dordatix.R;

import wifi.WifiConnectivity;

public final class ConnectionStateListener implements WifiConnectivity.ConnectCallback {
  public final ConnectivityMonitor controller;

  public ConnectionStateListener(final ConnectivityMonitor controller) {
    this.controller = controller;
  }

  @Override
  public final void onConnected() {
    this.controller.refresh();
  }

  @Override
  public final void onError(final int error) {
    final ConnectivityMonitor monitor = this.controller;
    // The listener is null while the dialog is paused, so errors that arrive then are dropped.
    if (monitor.errorListener != null) {
      ((ConnectivityDialogFragment.ErrorDisplay) monitor.errorListener)
        .showError(monitor.context.getString(R.string.LWI__ERROR_CONNECTION));
    }
  }
}
