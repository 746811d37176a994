/*
 * Download progress unit whose progressBar is set by its view binder; update moves the bar to the
 * value carried by an UpdateModel, and bind sets the toolbar the same way as the check unit.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.views;

import android.widget.ProgressBar;

import butterknife.Bind;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.GlobalToolbarViewContainerUnit;

public class FirmwareDownloadUnit extends GlobalToolbarViewContainerUnit {
    @Bind(2131689750) ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return 2130903114;
    }

    @Override
    public final void update(UnitModelBase unitModel) {
        // Only UpdateModel is accepted; any other model type throws ClassCastException, and a null
        // progress throws NullPointerException when it is unboxed for setProgress.
        UpdateModel updateModel = (UpdateModel) unitModel;
        // ProgressBar clamps the value to its range, so with the default max of 100 a progress of
        // 150 shows a full bar.
        progressBar.setProgress(updateModel.progress);
    }

    @Override
    public final void bind(UnitModelBase unitModel) {
        toolbar.reset();
        toolbar.hideLeftButton();
        toolbar.showRightButton();
        toolbar.setRightButtonText(BApp.getString(2131231176));
    }

    public static class UpdateModel implements UnitModelBase {
        public final Integer progress;

        public UpdateModel(Integer progress)  {
            this.progress = progress;
        }
    }
}
