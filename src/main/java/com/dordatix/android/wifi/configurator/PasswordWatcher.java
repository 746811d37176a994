/*
 * Forwards each edit of the password field to the form's listener as the full current text, so the
 * owner always holds the latest value. Only afterTextChanged does any work.
 */
package com.dordatix.android.wifi.configurator;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordWatcher implements TextWatcher {

    public final WifiConfigurationFormView form;

    public PasswordWatcher(WifiConfigurationFormView form) {
        this.form = form;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable, or a form with no listener yet, drops the change.
        if (s != null) {
            WifiConfigurationFormView.FormListener listener = form.listener;
            if (listener != null) {
                // The whole field text is sent, not just the changed range.
                String password = s.toString();
                listener.setPassword(password);
            }
        }
    }
}
