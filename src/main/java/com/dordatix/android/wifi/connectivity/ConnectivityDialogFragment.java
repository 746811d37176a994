/*
 * Bottom-sheet dialog that shows Wi-Fi state and keeps it current while visible. Attaching builds
 * a ConnectivityMonitor from the host context, which must also accept dismiss callbacks. Creating
 * the view wires the status view to a listener that child views later use to reach this dialog's
 * monitor. onResume gives the monitor the error display, refreshes at once, starts the five-second
 * refresh loop and scans if Wi-Fi is on. onPause clears the error display, stops the loop and
 * cancels the helper's pending work, so refreshes and errors reach the screen only between the
 * two.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import wifi.WifiConnectivity;

public class ConnectivityDialogFragment extends BottomSheetDialogFragment {
  public DismissListener dismissListener;
  public InternetConnectivityStatusView statusView;
  public StatusViewListener statusViewListener;
  public ConnectivityMonitor controller;
  public ErrorDisplay errorDisplay;

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    if (context instanceof DismissListener) {
      this.dismissListener = (DismissListener) context;
      this.controller = new ConnectivityMonitor(context);
    } else {
      // Failing here means onCancel never sees a null dismiss listener.
      throw new IllegalArgumentException("Holding context must implement dialog callback.");
    }
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    super.onCancel(dialog);
    // Dismissal is left to the host; the activity shown here finishes itself in response.
    this.dismissListener.onDismiss();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.errorDisplay = new ErrorDisplay(this);
    this.statusViewListener = new StatusViewListener(this);
  }

  @Override
  public View onCreateView(
    final LayoutInflater inflater, final ViewGroup container,
    final Bundle savedInstanceState
  ) {
    // The view is built in code with no attributes; refresh later reaches it through the error
    // display's dialog reference.
    this.statusView = new InternetConnectivityStatusView(inflater.getContext(), null);
    this.statusView.setListener(this.statusViewListener);
    return statusView;
  }

  @Override
  public void onResume() {
    super.onResume();
    final ConnectivityMonitor monitor = this.controller;
    // This must be set before refresh, which does nothing while the error listener is null.
    monitor.errorListener = this.errorDisplay;
    monitor.refresh();
    final Handler handler = monitor.handler;
    final Runnable refreshTask = monitor.refreshTask;
    // Removing any pending copy first keeps a single refresh loop, so repeated resumes don't stack
    // extra loops.
    handler.removeCallbacks(refreshTask);
    handler.postDelayed(refreshTask, 5000L);
    final WifiConnectivity wifiHelper = monitor.wifiHelper;
    if (wifiHelper.wifiManager.isWifiEnabled()) {
      wifiHelper.scan(monitor.scanCallback);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    final ConnectivityMonitor monitor = this.controller;
    // With the listener null, later refreshes and error callbacks do nothing while the dialog is
    // paused.
    monitor.errorListener = null;
    monitor.handler.removeCallbacks(monitor.refreshTask);
    monitor.wifiHelper.cancelAll();
  }

  public interface DismissListener {
    void onDismiss();
  }

  public static final class ErrorDisplay implements ErrorMessageListener {
    public final ConnectivityDialogFragment dialog;

    ErrorDisplay(final ConnectivityDialogFragment dialog) {
      this.dialog = dialog;
    }

    public final void showError(final String message) {
      Toast.makeText(this.dialog.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
    }
  }

  public static final class StatusViewListener implements InternetConnectivityStatusView.StatusListener {
    public final ConnectivityDialogFragment dialog;

    StatusViewListener(final ConnectivityDialogFragment dialog) {
      this.dialog = dialog;
    }
  }
}
