/*
 * Inflates the Wi-Fi password prompt. The validate button goes to a ViewClickListener built from
 * this view and the number 3. The password field gets a WifiPasswordEditorListener, so keyboard
 * actions such as Done are handled there as well as by the button.
 */
package com.dordatix.installer.android.block.wifipassword.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.dordatix.dordatix.R;

import app.installer.view.ViewClickListener;
import ui.wifi.WifiPasswordEditorListener;

public class DefaultAskWifiPasswordView extends LinearLayout {

    public interface WifiPasswordListener {
    }

    public final TextInputEditText passwordField;

    public DefaultAskWifiPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(WifiPasswordListener listener) {
    }

    public DefaultAskWifiPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because every findViewById below depends on it.
        LayoutInflater.from(context).inflate(R.layout.lia_inst_block_ask_wifi_password, this);

        findViewById(R.id.ask_wifi_password_validate).setOnClickListener(new ViewClickListener(this, 3));

        passwordField = (TextInputEditText) findViewById(R.id.ask_wifi_password_field);

        TextView wifi_title = findViewById(R.id.ask_wifi_title);

        // The editor listener gets the keyboard action events of this field, giving a second way
        // to submit besides the validate button.
        passwordField.setOnEditorActionListener(new WifiPasswordEditorListener(this));
    }

}
