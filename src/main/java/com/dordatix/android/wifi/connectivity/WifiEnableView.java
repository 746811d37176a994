/*
 * Row with the Wi-Fi switch and a progress indicator that takes the switch's place while a change
 * is pending. setViewModel shows the switch at the current state. A user flip reaches
 * setWifiEnabled, which swaps in the progress indicator and walks listener links up to the
 * dialog's monitor to request the new state. The switch stays hidden until the next setViewModel
 * call, which comes from the monitor's refresh.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.dordatix.dordatix.R;

import java.util.HashMap;

import app.renmeren.ViewClickListener;

import wifi.WifiConnectivity;
import wifi.WifiToggler;

public class WifiEnableView extends LinearLayout {
  public static final int STATE_IDLE = 0;
  public final Switch toggle;
  public final View progress;
  public EnableListener listener;

  public WifiEnableView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WifiEnableView(
    final Context context, final AttributeSet attrs,
    final int defStyle
  ) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_wifi_enable, this);
    this.setOrientation(HORIZONTAL);
    this.setGravity(Gravity.CENTER_VERTICAL);
    this.toggle = this.findViewById(R.id.view_wifi_enable_switch);
    this.progress = findViewById(R.id.view_wifi_enable_progress);
    final TypedValue outValue = new TypedValue();
    final Resources.Theme theme = context.getTheme();
    theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    final int background = outValue.resourceId;
    // resourceId stays 0 when the theme lacks the attribute, and then no background is set.
    if (background != 0) {
      this.setBackgroundResource(background);
    }
    this.setOnClickListener(new ViewClickListener(this, 1));
    this.checkListener = new EnableCheckListener(this);
  }

  public final EnableCheckListener checkListener;

  public void setListener(final EnableListener listener) {
    this.listener = listener;
  }

  public void setViewModel(final boolean enabled) {
    // Any refresh ends the pending-change display, even if the request has not finished.
    progress.setVisibility(INVISIBLE);
    toggle.setVisibility(VISIBLE);
    // Detaching the listener first keeps this setChecked call from looking like a user flip and
    // sending a new request.
    this.toggle.setOnCheckedChangeListener(null);
    this.toggle.setChecked(enabled);
    this.toggle.setOnCheckedChangeListener(this.checkListener);
  }

  public final void setWifiEnabled(final boolean enabled) {
    // Progress is shown before the chain lookup, so if any link is missing the indicator stays up
    // until the next refresh.
    progress.setVisibility(VISIBLE);
    toggle.setVisibility(INVISIBLE);
    final EnableListener enableListener = this.listener;
    if (enableListener != null) {
      final InternetConnectivityStatusView.StatusListener statusListener =
          ((EnableViewListener) enableListener).statusView.listener;
      if (statusListener != null) {
        final ConnectivityMonitor monitor =
            ((ConnectivityDialogFragment.StatusViewListener) statusListener).dialog.controller;
        final WifiEnableListener enableCallback = monitor.enableCallback;
        final WifiConnectivity wifiHelper = monitor.wifiHelper;
        // One toggle callback is kept per enable listener and reused
        final HashMap enableCallbacks = wifiHelper.enableListeners;
        WifiToggler.WifiToggleListener toggleCallback =
            (WifiToggler.WifiToggleListener) enableCallbacks.get(enableCallback);
        // The map is keyed by the enable listener, and the monitor holds a single one, so the
        // wrapper is built on the first toggle and found on every later one.
        if (toggleCallback == null) {
          toggleCallback = wifiHelper.new EnableCallbackImpl(enableCallback);
          enableCallbacks.put(enableCallback, toggleCallback);
        }
        // The request carries the wrapper built around the monitor's enable listener.
        wifiHelper.connectionManager.requestWifiState(enabled, toggleCallback);
      }
    }
  }

  public interface EnableListener {
  }
}
