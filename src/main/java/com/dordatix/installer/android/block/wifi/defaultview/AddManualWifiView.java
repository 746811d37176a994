/*
 * Builds a vertical, padded form for entering a Wi-Fi network by hand: an SSID field, a
 * security-type spinner, and OK and cancel buttons, all from one inflated layout. The constructor
 * hands this view to a handler object for each button and for the SSID field, so those handlers
 * reach the fields through its public final references. The spinner is filled from a string-array
 * resource and starts at its first entry.
 */
package com.dordatix.installer.android.block.wifi.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.modules.installer.base.Arrays;
import app.modules.installer.base.Dimens;
import app.modules.installer.base.Ids;
import app.modules.installer.base.Layouts;
import app.modules.installer.base.block.wifi.manual.WifiCancelClickListener;
import app.modules.installer.base.block.wifi.manual.WifiEditorActionListener;
import app.modules.installer.base.block.wifi.manual.WifiOkClickListener;
import app.modules.installer.base.block.wifi.manual.WifiSsidTextWatcher;

public class AddManualWifiView extends LinearLayout {

  public interface ManualWifiListener {
  }

  public final EditText ssidEditText;
  public final TextView okButton;
  public final Spinner securitySpinner;

  public ManualWifiListener listener;

  public AddManualWifiView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddManualWifiView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setOrientation(VERTICAL);
    // getDimensionPixelOffset turns the dimension resource into whole pixels, and the same value
    // is used on all four sides.
    int padding = getResources().getDimensionPixelOffset(Dimens.lia_default_padding);
    setPadding(padding, padding, padding, padding);
    // attachToRoot true adds the inflated children directly to this view, which the findViewById
    // lookups below rely on.
    LayoutInflater.from(context).inflate(Layouts.lia_view_manual_wifi_network, this, true);

    ssidEditText = findViewById(Ids.manual_wifi_dialog_ssid);
    okButton = findViewById(Ids.manual_wifi_dialog_ok);

    securitySpinner = findViewById(Ids.wifi_security_spinner);
    String[] securityList = getResources().getStringArray(Arrays.lia_wifi_security_list);
    // simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item draws the open
    // list rows; each row shows one string of the resource array, in array order.
    ArrayAdapter<String> securityAdapter =
        new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, securityList);
    securityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    securitySpinner.setAdapter(securityAdapter);
    securitySpinner.setSelection(0);

    okButton.setOnClickListener(new WifiOkClickListener(this));

    findViewById(Ids.manual_wifi_dialog_cancel)
        .setOnClickListener(new WifiCancelClickListener(this));

    ssidEditText.addTextChangedListener(new WifiSsidTextWatcher(this));
    ssidEditText.setOnEditorActionListener(new WifiEditorActionListener(this));

  }

  public static void triggerSubmit(AddManualWifiView view) {
    view.submit();
  }

  public final void submit() {
  }

  public void setListener(ManualWifiListener listener) {
  }

}
