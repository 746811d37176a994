/*
 * Abstract base for the static IP form, which has five address fields: IP, netmask, gateway and
 * two DNS servers. updateFsmState drives it by code. Code 1 resets the form and logs an analytics
 * event. Code 2 validates every field; when all pass, it stores the values in the
 * InstallationStorage singleton's wifiConfig and asks the flow controller to show the Wi-Fi join
 * processing fragment with a StaticIpSubmitRunnable carrying the same values. Code 3 hides the
 * soft keyboard. The fields exist only after onCreateView, so updateFsmState must not be called
 * before it.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dordatix.base.application.BApp;
import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventDefault;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.base.tools.regex.UtilsRegexPatterns;
import com.dordatix.libraries.base_gui.views.DordatixEditText;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.dordatix.nslibrary.R;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

public abstract class BTInstallFragmentStaticIpBase extends NAInstallFragmentGenericBase
{
    private View container;
    DordatixEditText dns1Field;
    DordatixEditText dns2Field;
    DordatixEditText gatewayField;
    DordatixEditText ipAddressField;
    DordatixEditText netmaskField;

    /**
     * Inflates the fixed static IP layout; one shared BTInstallFragmentStaticIpBase$2 instance
     * listens to all five fields.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.install_assign_static_ip_dialog, viewGroup, false);
        this.container = inflate.findViewById(R.id.container);
        this.ipAddressField = (DordatixEditText)inflate.findViewById(R.id.field_ip_address);
        this.netmaskField = (DordatixEditText)inflate.findViewById(R.id.field_netmask);
        this.gatewayField = (DordatixEditText)inflate.findViewById(R.id.field_gateway);
        this.dns1Field = (DordatixEditText)inflate.findViewById(R.id.field_dns1);
        this.dns2Field = (DordatixEditText)inflate.findViewById(R.id.field_dns2);
        final BTInstallFragmentStaticIpBase$2 watcher = new BTInstallFragmentStaticIpBase$2(this);
        this.ipAddressField.addTextChangedListener(watcher);
        this.netmaskField.addTextChangedListener(watcher);
        this.gatewayField.addTextChangedListener(watcher);
        this.dns1Field.addTextChangedListener(watcher);
        this.dns2Field.addTextChangedListener(watcher);
        return inflate;
    }

    @Override
    public final void updateFsmState(final int state, Object param) {
        if (state == 1) {
            // Clears the text and error markers on every field, so the form starts blank with no
            // flagged fields.
            AnalyticsWrapper.getInstance().logDashEvent(new DashEventDefault(BApp.resolveString(Integer.valueOf(R.string.fabric_event_assign_static_ip_dialog))));
            this.ipAddressField.setText(null);
            this.netmaskField.setText(null);
            this.gatewayField.setText(null);
            this.dns1Field.setText(null);
            this.dns2Field.setText(null);
            this.ipAddressField.setError(null, null);
            this.netmaskField.setError(null, null);
            this.gatewayField.setError(null, null);
            this.dns1Field.setError(null, null);
            this.dns2Field.setError(null, null);
        }
        else if (state == 2) {
            // The host activity must be an InstallActivityBase or this cast throws; a null
            // activity passes the cast and is handled before navigation.
            final InstallActivityBase installActivityBase = (InstallActivityBase)this.getActivity();
            // validateIpAddress returns null for a valid address and non-null otherwise. Each
            // invalid field is flagged with errorAsCompoundDrawable and setError, and each valid
            // one has its error cleared.
            if (UtilsRegexPatterns.validateIpAddress(this.ipAddressField.getText().toString()) != null) {
                this.ipAddressField.errorAsCompoundDrawable = true;
                this.ipAddressField.setError("");
            }
            else {
                this.ipAddressField.setError(null, null);
            }
            if (UtilsRegexPatterns.validateIpAddress(this.netmaskField.getText().toString()) != null) {
                this.netmaskField.errorAsCompoundDrawable = true;
                this.netmaskField.setError("");
            }
            else {
                this.netmaskField.setError(null, null);
            }
            if (UtilsRegexPatterns.validateIpAddress(this.gatewayField.getText().toString()) != null) {
                this.gatewayField.errorAsCompoundDrawable = true;
                this.gatewayField.setError("");
            }
            else {
                this.gatewayField.setError(null, null);
            }
            // Only the DNS results are kept in error; the first three fields are checked again
            // when isOk is computed.
            String error = UtilsRegexPatterns.validateIpAddress(dns1Field.getText().toString());
            if (error != null) {
                dns1Field.errorAsCompoundDrawable = true;
                dns1Field.setError("");
            }
            else {
                dns1Field.setError(null, null);
            }
            // param is reused to hold the DNS2 text, and the caller's value is never read in this
            // branch. An empty DNS2 skips validation, so that server is optional.
            param = this.dns2Field.getText().toString();
            String dns2Error = null;
            if (!((String)param).isEmpty() && (dns2Error = UtilsRegexPatterns.validateIpAddress((String)param)) != null) {
                this.dns2Field.errorAsCompoundDrawable = true;
                this.dns2Field.setError("");
                // A failing DNS2 replaces DNS1's result, so error holds the DNS1 message only when
                // DNS2 passes or is empty.
                error = dns2Error;
            }
            else {
                this.dns2Field.setError(null, null);
            }
            boolean isOk = false;
            // Example: a valid IP, netmask and gateway with an invalid DNS1 and an empty DNS2
            // leave error non-null, so isOk stays false and onInputRejected is called.
            if (error == null && UtilsRegexPatterns.validateIpAddress(this.ipAddressField.getText().toString()) == null
                    && UtilsRegexPatterns.validateIpAddress(this.netmaskField.getText().toString()) == null
                    && UtilsRegexPatterns.validateIpAddress(this.gatewayField.getText().toString()) == null) {
                isOk = true;
            }
            new StringBuilder().append("checkIsOk:").append(isOk).append(" rv:").append(error);
            if (isOk) {
                this.hideKeyboard();
                final String ipAddress = this.ipAddressField.getText().toString();
                final String netmask = this.netmaskField.getText().toString();
                final String gateway = this.gatewayField.getText().toString();
                final String dns1 = this.dns1Field.getText().toString();
                final String dns2 = this.dns2Field.getText().toString();
                // The values are written to storage before navigation, so they are stored even
                // when the activity is null and no fragment is shown. An empty DNS2 is stored as
                // an empty string.
                InstallationStorage.getInstance().wifiConfig.ipAddress = ipAddress;
                InstallationStorage.getInstance().wifiConfig.netmask = netmask;
                InstallationStorage.getInstance().wifiConfig.gateway = gateway;
                InstallationStorage.getInstance().wifiConfig.dns1 = dns1;
                InstallationStorage.getInstance().wifiConfig.dns2 = dns2;
                if (installActivityBase != null) {
                    // The runnable gets its own references to the activity and the five strings.
                    installActivityBase.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_WIFI_JOIN.value.intValue(),
                            new StaticIpSubmitRunnable(this, installActivityBase, ipAddress, netmask, gateway, dns1, dns2));
                }
            }
            else if (installActivityBase != null) {
                installActivityBase.getFlowController().onInputRejected();
            }
        }
        else if (state == 3) {
            this.hideKeyboard();
        }
    }

    /**
     * Asks the input method service to hide the keyboard for each field's window in turn; flag 0
     * requests no special hide behaviour.
     */
    private void hideKeyboard() {
        ((InputMethodManager)BApp.getInstance().getSystemService("input_method")).hideSoftInputFromWindow(this.ipAddressField.getWindowToken(), 0);
        ((InputMethodManager)BApp.getInstance().getSystemService("input_method")).hideSoftInputFromWindow(this.netmaskField.getWindowToken(), 0);
        ((InputMethodManager)BApp.getInstance().getSystemService("input_method")).hideSoftInputFromWindow(this.gatewayField.getWindowToken(), 0);
        ((InputMethodManager)BApp.getInstance().getSystemService("input_method")).hideSoftInputFromWindow(this.dns1Field.getWindowToken(), 0);
        ((InputMethodManager)BApp.getInstance().getSystemService("input_method")).hideSoftInputFromWindow(this.dns2Field.getWindowToken(), 0);
    }

    /**
     * Same as state 3: hides the keyboard.
     */
    @Override
    public final void w() {
        this.updateFsmState(3, null);
    }
}
