/*
 * Passes a user flip of the Wi-Fi switch to the enable view, which then shows progress and
 * requests the new Wi-Fi state through the monitor's helper.
 */
package com.dordatix.android.wifi.connectivity;

import android.widget.CompoundButton;

public final class EnableCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final WifiEnableView view;

  public EnableCheckListener(final WifiEnableView view) {
    this.view = view;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    this.view.setWifiEnabled(isChecked);
  }
}
