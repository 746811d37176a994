/*
 * Supplies the WiFi list fragment's device title and alert message from string resources, and a
 * color resolved against the application context.
 */
package com.dordatix.dordatix.main.install.fragments;

import android.support.v4.content.ContextCompat;

import com.dordatix.base.application.BApp;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentWiFiListBase;

public class BTInstallFragmentWiFiList extends BTInstallFragmentWiFiListBase {

    @Override
    public final String getDeviceTitle() {
        return NABaseApp.getString(2131231198);
    }

    @Override
    public final String getAlertMessage() {
        return NABaseApp.getString(2131231396);
    }

    @Override
    public final int getBlackColor() {
        // ContextCompat resolves the color resource in the same way on all API levels.
        return ContextCompat.getColor(BApp.getContext(), 2131624058);
    }
}
