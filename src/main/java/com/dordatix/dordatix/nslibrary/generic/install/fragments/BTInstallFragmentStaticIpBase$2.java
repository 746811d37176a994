package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

/**
 * The static address form's watcher, shared by its five fields: Next is enabled only while the
 * required fields (address, netmask, gateway, first DNS) hold something; the second DNS is optional.
 */
class BTInstallFragmentStaticIpBase$2 implements TextWatcher {

    final BTInstallFragmentStaticIpBase owner;

    BTInstallFragmentStaticIpBase$2(BTInstallFragmentStaticIpBase owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        InstallActivityBase activity = (InstallActivityBase) owner.getActivity();
        if (activity == null || activity.getBtInstallPager() == null) {
            return;
        }
        boolean filled = notEmpty(owner.ipAddressField) && notEmpty(owner.netmaskField)
                && notEmpty(owner.gatewayField) && notEmpty(owner.dns1Field);
        activity.getFlowController().setNextEnabled(filled);
    }

    private static boolean notEmpty(android.widget.EditText field) {
        return field != null && field.getText().length() > 0;
    }
}
