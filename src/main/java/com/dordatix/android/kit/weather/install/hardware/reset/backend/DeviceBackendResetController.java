/*
 * Android view for the backend reset step. It only inflates the reset-processing layout, and
 * isActive always returns false, since there is no listener or interactor to forward to.
 */
package com.dordatix.android.kit.weather.install.hardware.reset.backend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract;

public class DeviceBackendResetController extends BlockController implements DeviceBackendResetContract.View {
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kw_block_reset_backend_processing, container, false);
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
