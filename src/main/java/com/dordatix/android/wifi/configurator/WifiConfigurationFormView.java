/*
 * Inflates a layout holding an SSID label and a password field into a vertical LinearLayout, pads
 * all four sides by default_padding, and attaches a PasswordWatcher to the password field. Every
 * password edit is forwarded to the public listener, which starts null until the owner sets it.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.dordatix.dordatix.R;

class WifiConfigurationFormView extends LinearLayout {

    public interface FormListener {
        void setPassword(String password);
    }

    public final TextView ssidView;
    public final TextInputEditText passwordField;
    /**
     * Read by PasswordWatcher on each edit; while it is null, edits go nowhere.
     */
    public FormListener listener;

    public WifiConfigurationFormView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0.
        this(context, attrs, 0);
    }

    public WifiConfigurationFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children, so the findViewById calls below
        // can find them.
        inflater.inflate(R.layout.view_wifi_configuration_form, this);
        setOrientation(VERTICAL);

        ssidView = findViewById(R.id.view_wifi_configuration_form_ssid);
        passwordField = findViewById(R.id.view_wifi_configuration_form_password);
        // This throws if the layout lacks the password id, because findViewById then returns null.
        passwordField.addTextChangedListener(new PasswordWatcher(this));

        int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);
    }
}
