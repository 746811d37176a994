/*
 * Shows the Wi-Fi password step and hands the entered password to the WifiPasswordBlock behind its
 * listener. The view holds a password that arrives before inflation and puts it in the field once
 * the field exists. The validate button and the keyboard action both end in submitPassword. Text
 * that WifiPasswordBlock.hasText accepts is stored and the flow proceeds. Otherwise the owner is
 * asked to show a hint.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;
import app.wifi3.WifiPasswordBlock;
import app.wifi3.PasswordInputListener;
import app.wifi3.WifiView;
import app.install3.SetupKeys;
import com.google.android.material.textfield.TextInputEditText;
import com.dordatix.dordatix.R;

public final class AskPasswordBlock extends BaseBlockView implements WifiView {
    /**
     * Expected to be a WifiPasswordBlock.PasswordCallback, because isReady and submitPassword cast
     * it to that type.
     */
    public PasswordInputListener presenterListener;
    public TextInputEditText passwordField;
    /**
     * Trimmed password received before passwordField existed; it is set to null once copied into
     * the field.
     */
    public String pendingPassword;

    @Override
    public final void setListener(PasswordInputListener passwordCallback) {
        this.presenterListener = passwordCallback;
    }

    @Override
    public final boolean isReady() {
        // With a listener, this navigates back through the owning WifiPasswordBlock and reports
        // true; without one it reports false.
        PasswordInputListener listener = this.presenterListener;
        if (listener != null) {
            WifiPasswordBlock.PasswordCallback passwordCallback = (WifiPasswordBlock.PasswordCallback) listener;
            WifiPasswordBlock wifiPasswordBlock = passwordCallback.owner;
            wifiPasswordBlock.goBack();
            return true;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KW__WIFI_CONFIG);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.kw_block_wifi_ask_password, viewGroup, false);
        this.passwordField = (TextInputEditText) viewInflate.findViewById(R.id.ask_wifi_password_field);
        viewInflate.findViewById(R.id.ask_wifi_password_validate).setOnClickListener(new DiscoverClickListener(this, 0));
        this.passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        TextInputEditText textInputEditText = this.passwordField;
        // Applies a password that setPassword delivered before the view was inflated, then clears
        // it so it is not applied twice.
        if (textInputEditText != null && this.pendingPassword != null) {
            textInputEditText.setText(this.pendingPassword);
            this.pendingPassword = null;
        }
        return viewInflate;
    }

    @Override
    public final void setPassword(String str) {
        // Trims before storing, so the field never shows surrounding whitespace; a null argument
        // throws NullPointerException here.
        this.pendingPassword = str.trim();
        TextInputEditText textInputEditText = this.passwordField;
        // If the view is not inflated yet, the value waits in pendingPassword for inflateView.
        if (textInputEditText != null && this.pendingPassword != null) {
            textInputEditText.setText(this.pendingPassword);
            this.pendingPassword = null;
        }
    }

    @Override
    public final void showHint() {
    }

    public final void submitPassword(String str) {
        PasswordInputListener listener = this.presenterListener;
        if (listener != null) {
            WifiPasswordBlock.PasswordCallback passwordCallback = (WifiPasswordBlock.PasswordCallback) listener;
            WifiPasswordBlock wifiPasswordBlock = passwordCallback.owner;
            // Throws NullPointerException at once if the callback has no owner.
            wifiPasswordBlock.getClass();
            // Only text accepted by hasText is saved under SetupKeys.wifiPassword before proceed;
            // anything else leaves the parameter unset and shows the hint.
            if (WifiPasswordBlock.hasText(str)) {
                wifiPasswordBlock.setParameter(SetupKeys.wifiPassword, str);
                wifiPasswordBlock.proceed();
            } else {
                wifiPasswordBlock.view.showHint();
            }
        }
    }
}
