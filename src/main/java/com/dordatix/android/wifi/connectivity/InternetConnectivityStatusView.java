/*
 * Composite view for the dialog, made of a Wi-Fi switch row, the current connection info and a
 * scan result list below a divider. Each child gets a listener that holds this view, and this view
 * holds the dialog's listener, so child actions climb that chain to the monitor. setViewModel
 * spreads a ConnectivityState over the children. It also animates the list height between zero and
 * its fixed size whenever Wi-Fi turns on or off.
 */
package com.dordatix.android.wifi.connectivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.dordatix.R;

public class InternetConnectivityStatusView extends LinearLayout {
  public final ScanResultsView scanResultsView;

  public final WifiEnableView enableView;
  public final WifiInfoView infoView;
  public final View scanDelimiter;
  public StatusListener listener;
  public ConnectivityState viewModel;
  public final int scanViewHeight;
  public final HeightUpdateListener heightListener;

  public InternetConnectivityStatusView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InternetConnectivityStatusView(
    final Context context, final AttributeSet attrs,
    final int defStyle
  ) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(
      R.layout.view_internet_connectivity_status, this
    );
    this.setOrientation(LinearLayout.VERTICAL);
    this.enableView = this.findViewById(
      R.id.view_internet_connectivity_status_enable_view
    );
    this.infoView = this.findViewById(
      R.id.view_internet_connectivity_status_info_view
    );
    this.scanResultsView = this.findViewById(
      R.id.view_internet_connectivity_status_scan_view
    );
    this.scanDelimiter = this.findViewById(
      R.id.view_internet_connectivity_status_info_scan_delimiter
    );
    // Each child listener holds this view, so child callbacks can reach this view's listener.
    this.enableView.setListener(new EnableViewListener(this));
    this.scanResultsView.setListener(new ScanResultsViewListener(this));
    this.findViewById(R.id.view_internet_connectivity_status_see_more_button
    ).setOnClickListener(new ConnectivityClickListener(this, 0));
    this.findViewById(R.id.view_internet_connectivity_status_done_button
    ).setOnClickListener(new com.google.android.material.textfield.CheckoutOrDoneClickListener(this, 2));
    this.scanViewHeight = context.getResources().getDimensionPixelSize(
      R.dimen.scan_view_height
    );
    // One listener is shared by every animator this view starts.
    this.heightListener = new HeightUpdateListener(this);
  }

  public void setListener(final StatusListener listener) {
    this.listener = listener;
  }

  public void setViewModel(final ConnectivityState state) {
    boolean animate = false;
    // The first state always animates; later states animate only when the enabled flag flips, so
    // periodic refreshes with no change leave the height alone.
    if (this.viewModel != null) {
      if (this.viewModel.wifiEnabled != state.wifiEnabled) {
        animate = true;
      }
    } else {
      animate = true;
    }
    final boolean enabled = state.wifiEnabled;
    this.enableView.setViewModel(enabled);
    this.infoView.setViewModel(state.info);
    this.scanResultsView.setViewModel(state.scanResults);
    // INVISIBLE hides the divider but keeps its space in the layout.
    this.scanDelimiter.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    if (animate) {
      final ValueAnimator animator;
      if (enabled) {
        // Example: enabling grows the list from 0 to scanViewHeight over 300 ms, and disabling
        // shrinks it back to 0.
        animator = ValueAnimator.ofInt(0, this.scanViewHeight);
      } else {
        animator = ValueAnimator.ofInt(this.scanViewHeight, 0);
      }
      animator.addUpdateListener(this.heightListener);
      animator.setDuration(300L);
      animator.start();
    }
    // The state is stored last, so the next call compares against this one.
    this.viewModel = state;
  }

  public interface StatusListener {
  }
}
