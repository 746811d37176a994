/*
 * One row of the scan list: an SSID label with signal and lock icons that the adapter fills in on
 * bind. The row keeps its bound ScanResult and a listener, so its own click handler can act on the
 * network it shows.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import androidx.core.content.ContextCompat;

public class ScanResultView extends FrameLayout {
  public final TextView ssidView;

  public ScanResult scanResult;
  /**
   * Level-list drawable; on bind the adapter sets its level from the signal strength.
   */
  public final Drawable signalIcon;
  public ScanResultListener listener;
  public final Drawable lockIcon;

  public ScanResultView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanResultView(
    final Context context, final AttributeSet attrs,
    final int defStyle
  ) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_scan_result, this);
    this.ssidView = this.findViewById(R.id.view_scan_result_ssid);
    // The click handler reads scanResult and listener at tap time, not when it is built.
    this.setOnClickListener(new ScanResultClickListener(this));
    this.signalIcon = ContextCompat.getDrawable(
      context, R.drawable.level_list_signal_wifi
    );
    this.lockIcon = ContextCompat.getDrawable(
      context, R.drawable.ic_lock_outline_black_24dp
    );
    // Padding on the right only, keeping the lock icon off the edge.
    this.setPadding(
      0, 0, context.getResources().getDimensionPixelSize(R.dimen.default_padding), 0
    );
    final TypedValue outValue = new TypedValue();
    final Resources.Theme theme = context.getTheme();
    // The ripple background is applied only if the theme resolves the attribute.
    if (theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
      this.setBackgroundResource(outValue.resourceId);
    }
  }

  public interface ScanResultListener {
  }
}
