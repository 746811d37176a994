/*
 * Form for entering a Wi-Fi network by hand, with an SSID field, a security-type spinner, and ok
 * and cancel controls. The constructor lays out and inflates the form, fills the spinner from a
 * string array resource, and hands this view to the click, text-change and editor-action
 * listeners. submitManualNetwork turns the current SSID and spinner choice into a
 * WifiNetworkConfig and passes it to the stored AddManualWifiListener. Nothing is sent when no
 * listener is set.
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

import com.dordatix.dordatix.R;

import manualwifi.ManualWifiOkClickListener;
import manualwifi.SsidTextWatcher;

import wifinetwork.WifiNetworkConfig;

public class DefaultAddManualWifiView extends LinearLayout {

    public final EditText ssidEdit;
    public final TextView okButton;
    public final Spinner securitySpinner;

    public AddManualWifiListener listener;

    public interface AddManualWifiListener {

        void onNetworkSubmitted(WifiNetworkConfig network);

        void onCancel();
    }

    public DefaultAddManualWifiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Static, and reads everything from the given view, so the view's fields must already be set
     * up by its constructor.
     */
    public static void submitManualNetwork(final DefaultAddManualWifiView parent) {
        if (parent.listener != null) {
            // Security type code derived from the selected spinner entry
            int netType = 1;

            // A selection must exist: with an empty list getSelectedItem() is null and toString()
            // throws. "WPA2" is tested before "WPA" because any entry containing "WPA2" also
            // contains "WPA". With that order, "WPA2 PSK" gives 4, "WPA PSK" gives 3, and an entry
            // matching none of the three keeps 1.
            if (parent.securitySpinner.getSelectedItem().toString().contains("WEP")) {
                netType = 2;
            } else if (parent.securitySpinner.getSelectedItem().toString().contains("WPA2")) {
                netType = 4;
            } else if (parent.securitySpinner.getSelectedItem().toString().contains("WPA")) {
                netType = 3;
            }

            // The SSID is passed as typed, even when empty. The second and fourth arguments are
            // fixed at 4 and 0 whatever the selection.
            parent.listener.onNetworkSubmitted(new WifiNetworkConfig(parent.ssidEdit.getText().toString(), 4, netType, 0));
        }
    }

    public void setListener(AddManualWifiListener listener) {
        this.listener = listener;
    }

    public DefaultAddManualWifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        int paddingDefault = getResources().getDimensionPixelOffset(R.dimen.lia_default_padding);
        setPadding(paddingDefault, paddingDefault, paddingDefault, paddingDefault);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.lia_view_manual_wifi_network, this, true);
        ssidEdit = this.findViewById(R.id.manual_wifi_dialog_ssid);
        okButton = this.findViewById(R.id.manual_wifi_dialog_ok);
        securitySpinner = this.findViewById(R.id.wifi_security_spinner);

        String[] securityTypeList = getResources().getStringArray(R.array.lia_wifi_security_list);
        ArrayAdapter<String> securityDataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, securityTypeList);
        securityDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        securitySpinner.setAdapter(securityDataAdapter);
        // Selecting the first entry means a submit always has a selection as long as the resource
        // array is not empty.
        securitySpinner.setSelection(0);

        okButton.setOnClickListener(new ManualWifiOkClickListener(this));
        // The cancel control is not kept as a field; only its click listener is attached.
        findViewById(R.id.manual_wifi_dialog_cancel).setOnClickListener(new ManualWifiCancelClickListener(this));
        ssidEdit.addTextChangedListener(new SsidTextWatcher(this));
        ssidEdit.setOnEditorActionListener(new SsidEditorActionListener(this));
    }
}
