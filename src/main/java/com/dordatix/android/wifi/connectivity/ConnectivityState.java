/*
 * Snapshot of Wi-Fi state passed from the monitor to the status view: connection info (null when
 * Wi-Fi is off), the scan results, and whether Wi-Fi is enabled.
 */
package com.dordatix.android.wifi.connectivity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityState {
  public ConnectivityState(
    final WifiInfo info,
    final ArrayList<ScanResult> scanResults,
    final boolean wifiEnabled
  ) {
    this.info = info;
    this.scanResults = scanResults;
    this.wifiEnabled = wifiEnabled;
  }

  public final WifiInfo info;
  public final List<ScanResult> scanResults;
  public final boolean wifiEnabled;
}
