/*
 * Android view for the install-status check and the view class of the GetInstallStatus block. It
 * inflates the install-status processing layout, and isActive always returns false, since it holds
 * nothing to forward to.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.installstatus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;

public class InstallStatusViewController extends BlockController implements GetInstallStatusContract.View {
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kw_block_install_status_processing, container, false);
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
