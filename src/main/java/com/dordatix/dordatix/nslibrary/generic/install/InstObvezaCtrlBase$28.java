package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

import java.util.ArrayList;

/**
 * The station's answer to the removal of one module: the next module of the list is removed with
 * this listener, until the list is empty and onModulesRemoved runs. A failed removal does not stop
 * the others.
 */
public class InstObvezaCtrlBase$28 implements SingleObvezaBridgeResponseListener {
    final InstObvezaCtrlBase controller;
    final ArrayList<ModulesInfo> modules;
    final InstallActivityBase activity;
    final Runnable onModulesRemoved;

    public InstObvezaCtrlBase$28(InstObvezaCtrlBase controller, ArrayList<ModulesInfo> modules, InstallActivityBase activity, Runnable onModulesRemoved) {
        this.controller = controller;
        this.modules = modules;
        this.activity = activity;
        this.onModulesRemoved = onModulesRemoved;
    }

    @Override
    public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
        new StringBuilder("module removed, code:").append(code).append(" left:").append(modules.size());
        if (modules.isEmpty()) {
            onModulesRemoved.run();
        } else {
            ModulesInfo module = modules.remove(0);
            activity.getBtInstallCtrl().removeModule(module.rank, this);
        }
    }
}
