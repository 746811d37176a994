/*
 * Shows progress while firmware is sent to the device. FirmwareFragment posts UpdateModel values
 * to it from onVersionChanged, update logs each value and moves the bar, and bind sets the same
 * toolbar as the other firmware units.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.views;

import android.widget.ProgressBar;

import butterknife.Bind;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.GlobalToolbarViewContainerUnit;
import com.dordatix.library.utils.log.log.log;

public class FirmwareSendToDeviceUnit extends GlobalToolbarViewContainerUnit {
    @Bind(2131689751) ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return 2130903116;
    }

    @Override
    public final void update(UnitModelBase unitModel) {
        // Any model other than UpdateModel throws ClassCastException here, and a null progress
        // fails when unboxed for setProgress.
        UpdateModel updateModel = (UpdateModel)unitModel;
        log.debug().append("updateModel.progress").append(updateModel.progress).print();
        // ProgressBar clamps out-of-range values, so with a max of 100 a value of -5 shows an
        // empty bar.
        progressBar.setProgress(updateModel.progress);
    }

    @Override
    public final void bind(UnitModelBase unitModel) {
        log.debug().print();
        toolbar.reset();
        toolbar.hideLeftButton();
        toolbar.showRightButton();
        toolbar.setRightButtonText(BApp.getString(2131231176));
    }

    public static class UpdateModel implements UnitModelBase {
        public final Integer progress;

        public UpdateModel(Integer progress) {
            this.progress = progress;
        }
    }
}
