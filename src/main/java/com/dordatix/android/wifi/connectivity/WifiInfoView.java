/*
 * Shows the current connection as one status line, with a progress indicator while the connection
 * is still being set up. With no info it shows the not-connected text. Otherwise it formats the
 * unquoted SSID with a label picked from a string array by the position of the supplicant state.
 */
package com.dordatix.android.wifi.connectivity;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import wifi.WifiConfigUtils;

public class WifiInfoView extends LinearLayout {
  public final String[] supplicantStates;
  public final TextView statusText;
  public final View progress;
  public final String notConnectedText;
  public final String infoFormat;

  public WifiInfoView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WifiInfoView(
    final Context context, final AttributeSet attrs,
    final int defStyle
  ) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.view_wifi_info, this);
    this.setOrientation(HORIZONTAL);
    this.statusText = this.findViewById(R.id.view_wifi_info_status);
    this.progress = this.findViewById(R.id.view_wifi_info_progress);
    final Resources res = context.getResources();
    this.notConnectedText = res.getString(R.string.LWI__NOT_CONNECTED);
    this.infoFormat = res.getString(R.string.wifi_info_format);
    // The array is indexed by SupplicantState ordinal, so it needs an entry for every enum
    // constant in declaration order, or the lookup throws.
    this.supplicantStates = res.getStringArray(R.array.wifi_supplicant_state);
    final int padding = res.getDimensionPixelSize(R.dimen.default_padding);
    this.setPadding(padding, padding, padding, padding);
  }

  public void setViewModel(final WifiInfo info) {
    // The monitor passes null info when Wi-Fi is off.
    if (info == null) {
      this.statusText.setText(this.notConnectedText);
      progress.setVisibility(INVISIBLE);
    } else {
      final SupplicantState state = info.getSupplicantState();
      this.statusText.setText(String.format(this.infoFormat, WifiConfigUtils.unquote(
        info.getSSID()
      ), this.supplicantStates[state.ordinal()]));
      // Example: COMPLETED hides progress, while a state such as ASSOCIATING keeps it showing.
      if (state == SupplicantState.COMPLETED) {
        progress.setVisibility(INVISIBLE);
      } else {
        progress.setVisibility(VISIBLE);
      }
    }
  }
}
