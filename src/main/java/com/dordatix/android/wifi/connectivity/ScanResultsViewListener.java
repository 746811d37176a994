/*
 * Links the scan list to its status view, so a row click can continue up to the dialog's listener.
 */
package com.dordatix.android.wifi.connectivity;

public final class ScanResultsViewListener implements ScanResultsView.ScanResultsListener {
  public final InternetConnectivityStatusView statusView;

  public ScanResultsViewListener(final InternetConnectivityStatusView statusView) {
    this.statusView = statusView;
  }
}
