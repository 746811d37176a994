/*
 * Dialog with a text field for typing a network name; its OK button passes the text to a callback
 * and then closes the dialog.
 */
package com.dordatix.android.kit.weather.install.hardware._5_selectwifi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordatix.android.kit.weather.R;

public class ManualNetworkDialog extends AlertDialog {

    /**
     * Package-visible and set by the caller before the dialog is shown.
     */
    OnSelectCallback callback;
    private Button okButton;
    private EditText ssidField;

    ManualNetworkDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_block_wifi_select_manual_dialog);

        okButton = findViewById(R.id.button_ok);
        ssidField = findViewById(R.id.edit_ssid_wifi);

        okButton.setOnClickListener(this::onOkClicked);
    }

    private void onOkClicked(View view) {
        Editable editable = ssidField.getText();
        // The text is passed on exactly as typed, so an empty field yields an empty name; without
        // a callback the dialog still closes.
        if (callback != null && editable != null) {
            callback.onSelect(editable.toString());
        }
        dismiss();
    }

    public interface OnSelectCallback {
        void onSelect(String ssid);
    }

}
