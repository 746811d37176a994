/*
 * Base for installer activities. onCreate keeps the screen on, reads the install input model from
 * the launching intent and substitutes an empty model when none comes back, so the field is never
 * null once onCreate has run.
 */
package com.dordatix.libraries.module_install.install;

import android.os.Bundle;
import android.view.WindowManager;

import com.dordatix.libraries.base_gui.widgets.NAGActivity;
import com.dordatix.libraries.base_install.install.types.InstInModel;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;
import com.dordatix.library.utils.log.ReleaseFlags;

public abstract class IInstallActivityBase<InModel extends InstInModel> extends NAGActivity implements InstallActivityInteractorBase.InstallActivityPresenterBase<InstallActivityInteractorBase.IsUserHaveDevices>  {

    protected InstallActivityInteractorBase.IsUserHaveDevices userHaveDevices;

    private InstInModel instInModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so the flag is on the window from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        instInModel = InstInModel.fromIntent(getIntent());
        if(instInModel == null) {
            instInModel = new InstInModel();
        }
        boolean isDebug = ReleaseFlags.isDebug;

        super.onCreate(savedInstanceState);
    }

}
