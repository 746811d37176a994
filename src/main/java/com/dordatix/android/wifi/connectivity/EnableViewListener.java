/*
 * Links the enable view to its status view, so a toggle can walk up to the dialog's monitor.
 */
package com.dordatix.android.wifi.connectivity;

public final class EnableViewListener implements WifiEnableView.EnableListener {
  public final InternetConnectivityStatusView statusView;

  public EnableViewListener(final InternetConnectivityStatusView statusView) {
    this.statusView = statusView;
  }
}
