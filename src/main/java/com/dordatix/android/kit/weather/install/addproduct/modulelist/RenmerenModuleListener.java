package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import app.install.remove.RemoveController;
import app.location.ModuleInfo;

/**
 * The wind slot asks for an renmeren install, and removal goes through the shared dissociate
 * dialog.
 */
public final class RenmerenModuleListener implements AddOrRemoveModuleItemView.ModuleItemListener {
    public final ModuleListFragment fragment;

    public RenmerenModuleListener(final ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddClicked() {
        // Nothing happens until the fragment has been given a remove listener.
        if (fragment.listener != null) {
            fragment.listener.performAction(RemoveController.Action.INSTALL_RENMEREN);
        }
    }

    @Override
    public final void onRemoveClicked(ModuleInfo module) {
        ModuleListFragment.showDissociateDialog(fragment, module);
    }
}
