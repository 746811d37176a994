package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.libraries.module_install.install.storage.InstallationStorage;

/**
 * The modules that failed are removed from the station (module list's next): the installation
 * ends.
 */
public class InstObvezaCtrlBase$27 implements Runnable {
    final InstObvezaCtrlBase controller;
    final InstallActivityBase activity;

    public InstObvezaCtrlBase$27(InstObvezaCtrlBase controller, InstallActivityBase activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        controller.finishInstall(activity, InstallationStorage.getInstance().installInfo.deviceId);
    }
}
