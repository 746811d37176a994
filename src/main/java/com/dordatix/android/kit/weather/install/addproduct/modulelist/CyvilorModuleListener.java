package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import app.install.remove.RemoveController;
import app.location.ModuleInfo;

/**
 * The rain slot asks for a cyvilor install, and removal goes through the shared dissociate
 * dialog.
 */
public final class CyvilorModuleListener implements AddOrRemoveModuleItemView.ModuleItemListener {
    public final ModuleListFragment fragment;

    public CyvilorModuleListener(final ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddClicked() {
        // Nothing happens until the fragment has been given a remove listener.
        if (fragment.listener != null) {
            fragment.listener.performAction(RemoveController.Action.INSTALL_CYVILOR);
        }
    }

    @Override
    public final void onRemoveClicked(ModuleInfo module) {
        ModuleListFragment.showDissociateDialog(fragment, module);
    }
}
