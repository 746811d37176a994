/*
 * Receives the result of a Wi-Fi on/off request for the monitor. Either outcome refreshes the
 * view, so the switch leaves its progress state. Success with Wi-Fi on also starts a scan, and
 * failure shows the enable error while the dialog is resumed.
 */
package com.dordatix.android.wifi.connectivity;

import com.dordatix.dordatix.R;

import wifi.WifiConnectivity;

public final class WifiEnableListener implements WifiConnectivity.WifiEnableCallback {
  public final ConnectivityMonitor controller;

  public WifiEnableListener(final ConnectivityMonitor controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(final boolean enabled) {
    final ConnectivityMonitor monitor = this.controller;
    monitor.refresh();
    if (enabled) {
      // Results from this scan come back through scanCallback, which refreshes again.
      monitor.wifiHelper.scan(monitor.scanCallback);
    }
  }

  @Override
  public final void onFailure(final int error) {
    final ConnectivityMonitor monitor = this.controller;
    monitor.refresh();
    if (monitor.errorListener != null) {
      ((ConnectivityDialogFragment.ErrorDisplay) monitor.errorListener)
        .showError(monitor.context.getString(R.string.LWI__ERROR_ENABLE));
    }
  }
}
