/*
 * Android view for the embedded reset step. It inflates the same reset-processing layout as the
 * backend reset view and shows the shared setup title. It holds no listener or interactor, so
 * isActive always returns false.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.embedded;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedResetContract;

public class DeviceEmbeddedResetController extends BlockController implements DeviceEmbeddedResetContract.View {

    public DeviceEmbeddedResetController() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kw_block_reset_backend_processing, container, false);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
