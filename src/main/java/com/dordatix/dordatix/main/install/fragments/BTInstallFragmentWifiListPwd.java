/*
 * Supplies the hint and error texts for the password fragment, each read from a string resource
 * through NABaseApp.
 */
package com.dordatix.dordatix.main.install.fragments;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentWifiListPwdBase;

public class BTInstallFragmentWifiListPwd extends BTInstallFragmentWifiListPwdBase {
    @Override
    public final String getHintText() {
        return NABaseApp.getString(2131231054);
    }

    @Override
    public final String getErrorText() {
        return NABaseApp.getString(2131231194);
    }
}
