/*
 * RecyclerView adapter over a list owned by ScanResultsView. It reads that list in place, so the
 * owner must call notifyDataSetChanged after changing it. Rows are created in code and all share
 * one click dispatcher. Binding writes each result into its row so a later click knows the
 * network.
 */
package com.dordatix.android.wifi.connectivity;

import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import callbacks.ClickDispatcher;

import wifi.WifiConfigUtils;

public final class ScanResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final ClickDispatcher clickDispatcher;
  public final List<ScanResult> results;
  public AdapterListener listener;

  /**
   * The field holds the passed list itself, not a copy, so the owner's edits show up here.
   */
  public ScanResultsAdapter(final ArrayList results) {
    this.results = results;
    this.clickDispatcher = new ClickDispatcher(this);
  }

  @Override
  public final int getItemCount() {
    return this.results.size();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final ScanResultViewHolder holder = (ScanResultViewHolder) viewHolder;
    final ScanResultView resultView = holder.resultView;
    final ScanResult result = this.results.get(position);
    // Rebinding a recycled row replaces the result a click will use.
    resultView.scanResult = result;
    resultView.ssidView.setText(result.SSID);
    // calculateSignalLevel maps the RSSI into five buckets, 0 to 4, which select the level-list
    // image.
    resultView.signalIcon.setLevel(WifiManager.calculateSignalLevel(result.level, 5));
    final Drawable secureIcon;
    if (WifiConfigUtils.isSecured(result)) {
      secureIcon = resultView.lockIcon;
    } else {
      // Null clears any lock icon left from an earlier bind of a recycled row.
      secureIcon = null;
    }
    resultView.ssidView.setCompoundDrawablesWithIntrinsicBounds(
        resultView.signalIcon, null, secureIcon, null
    );
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Full width, with height fitted to the content.
    final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
    );
    final ScanResultView resultView =
        new ScanResultView(parent.getContext(), null);
    // Every row shares the adapter's single dispatcher.
    resultView.listener = this.clickDispatcher;
    resultView.setLayoutParams(layoutParams);
    return new ScanResultViewHolder(resultView);
  }

  public final class ScanResultViewHolder extends RecyclerView.ViewHolder {
    public final ScanResultView resultView;

    public ScanResultViewHolder(final ScanResultView resultView) {
      super(resultView);
      this.resultView = resultView;
    }
  }

  public interface AdapterListener {
  }
}
