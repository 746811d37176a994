/*
 * Keeps a reference to a hardware PcInstallerFragment and serves as its ShowPcInstallerView
 * listener.
 */
package com.dordatix.android.kit.weather.install.hardware.pc_installer;

public final class FinishListener implements ShowPcInstallerView.Listener {

    public final PcInstallerFragment mFragment;

    public FinishListener(PcInstallerFragment fragment) {
        this.mFragment = fragment;
    }
}
