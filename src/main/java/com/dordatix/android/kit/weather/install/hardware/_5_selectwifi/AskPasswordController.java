/*
 * Controller view that asks for a Wi-Fi password and hands it to the listener, either from the
 * validate button or from any editor action on the field. A password given by setPassword is
 * trimmed and held in pendingPassword until the field exists, so it can arrive before or after
 * createView.
 */
package com.dordatix.android.kit.weather.install.hardware._5_selectwifi;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;
import com.dordatix.installer.android.conductor.BlockController;

public class AskPasswordController extends BlockController implements AskWifiPasswordBlockView {
    @Nullable
    private TextInputEditText passwordField;
    /**
     * Cleared once written into the field, so a view built later does not write the same value
     * again.
     */
    @Nullable
    private String pendingPassword;
    @Nullable
    private AskWifiPasswordListener listener;

    @NonNull
    @Override
    public final View createView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_wifi_ask_password, container, false);

        passwordField = view.findViewById(R.id.ask_wifi_password_field);
        View btnValidate = view.findViewById(R.id.ask_wifi_password_validate);

        btnValidate.setOnClickListener(this::onValidateClicked);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                submitPassword(passwordField.getText().toString());
                return true;
            }
        });

        // Writes a password that arrived before this view existed.
        applyPendingPassword();

        return view;
    }

    private void onValidateClicked(View view) {
        submitPassword(passwordField.getText().toString());
    }

    private void applyPendingPassword() {
        if (passwordField != null && pendingPassword != null) {
            passwordField.setText(pendingPassword);
            pendingPassword = null;
        }
    }

    private void submitPassword(@NonNull String password) {
        if (listener != null) {
            listener.onPasswordEntered(password);
        }
    }

    @Override
    public final void setListener(@Nullable AskWifiPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setPassword(@NonNull String password) {
        // Leading and trailing spaces are dropped, so "  home42 " shows as "home42".
        pendingPassword = password.trim();
        applyPendingPassword();
    }

    @Override
    public final boolean isActive() {
        // Passes the back event to the listener as a cancel and returns true; with no listener it
        // returns false.
        if (listener != null) {
            listener.onCancel();
            return true;
        }

        return false;
    }

    @Override
    public final String getTitle() {
        return getHostResources().getString(R.string.KW__WIFI_CONFIG);
    }
}
