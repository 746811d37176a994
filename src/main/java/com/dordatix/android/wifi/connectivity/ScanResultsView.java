/*
 * List of scanned networks with a placeholder shown when none are found. It owns the results list
 * the adapter reads; setViewModel replaces the list's contents and tells the adapter to redraw.
 * The adapter's listener holds this view, which holds the status view's listener, forming the path
 * a row click takes to reach the monitor.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.List;

public class ScanResultsView extends FrameLayout {
  public final ArrayList<ScanResult> results;
  public final View placeholder;
  public final ScanResultsAdapter adapter;
  public ScanResultsListener listener;

  public ScanResultsView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanResultsView(
    final Context context, final AttributeSet attrs,
    final int defStyle
  ) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_scan_results, this);
    this.placeholder = this.findViewById(
      R.id.view_scan_results_placeholder
    );
    final RecyclerView list = this.findViewById(R.id.view_scan_results_list);
    list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    this.results = new ArrayList<>();
    this.adapter = new ScanResultsAdapter(this.results);
    // This link lets a row click climb from the adapter back to this view.
    this.adapter.listener = new com.google.firebase.crashlytics.ScanResultsAdapterListener(this);
    list.setAdapter(this.adapter);
  }

  public void setListener(final ScanResultsListener listener) {
    this.listener = listener;
  }

  public void setViewModel(final List<ScanResult> scanResults) {
    // The contents are copied into the owned list instead of swapping the reference, because the
    // adapter keeps this same list.
    this.results.clear();
    this.results.addAll(scanResults);
    this.adapter.notifyDataSetChanged();
    // Example: an empty list after Wi-Fi is turned off shows the placeholder; INVISIBLE hides it
    // otherwise but keeps its space.
    if (scanResults.isEmpty()) {
      this.placeholder.setVisibility(VISIBLE);
    } else {
      this.placeholder.setVisibility(INVISIBLE);
    }
  }

  public interface ScanResultsListener {
  }
}
