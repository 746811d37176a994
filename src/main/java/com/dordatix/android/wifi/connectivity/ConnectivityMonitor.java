/*
 * Gathers Wi-Fi state from the helper and pushes it to the dialog's status view, either on demand
 * or from a task that repeats every five seconds on the main thread. It owns one instance of each
 * helper callback, so enable, connect and scan results all lead back to refresh. The error
 * listener also acts as a gate: refresh draws only while it is set, and refresh reaches the status
 * view through it.
 */
package com.dordatix.android.wifi.connectivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import wifi.WifiConnectivity;

public final class ConnectivityMonitor {
  public final Runnable refreshTask;
  public final Context context;
  public final WifiConnectivity wifiHelper;
  public ErrorMessageListener errorListener;
  public final Handler handler;
  public final WifiEnableListener enableCallback;
  public final ConnectionStateListener connectionCallback;
  public final ScanUpdateListener scanCallback;

  public ConnectivityMonitor(final Context context) {
    this.context = context;
    this.wifiHelper = new WifiConnectivity(context);
    this.enableCallback = new WifiEnableListener(this);
    this.connectionCallback = new ConnectionStateListener(this);
    this.scanCallback = new ScanUpdateListener(this);
    // The main looper makes refresh run on the UI thread, where it can touch views.
    this.handler = new Handler(Looper.getMainLooper());
    this.refreshTask = new Runnable() {
      @Override
      public final void run() {
        // Refreshes and reschedules itself every five seconds
        final ConnectivityMonitor monitor = ConnectivityMonitor.this;
        monitor.refresh();
        // The task reposts itself after each run, so the loop stops only when refreshTask is
        // removed from the handler, as onPause does.
        monitor.handler.postDelayed(monitor.refreshTask, 5000L);
      }
    };
  }

  @SuppressLint("MissingPermission")
  public final void refresh() {
    // Null means no dialog is resumed, so there is no view to draw into.
    if (this.errorListener != null) {
      final ArrayList<ScanResult> output = new ArrayList<>();
      final WifiConnectivity wifiHelper = this.wifiHelper;
      final boolean enabled = wifiHelper.wifiManager.isWifiEnabled();
      final WifiInfo info;
      if (wifiHelper.wifiManager.isWifiEnabled()) {
        final List<ScanResult> scanResults = wifiHelper.getScanResults();
        output.clear();
        output.addAll(scanResults);
        info = wifiHelper.settings.monitor.getConnectionInfo();
      } else {
        // With Wi-Fi off, the state carries null info and an empty result list.
        info = null;
      }
      // Example: Wi-Fi on with three scan results gives a state with enabled true, those three
      // results and the current connection info.
      final ConnectivityState nextState = new ConnectivityState(info, output, enabled);
      ((ConnectivityDialogFragment.ErrorDisplay) this.errorListener).dialog.statusView
        .setViewModel(nextState);
    }
  }
}
