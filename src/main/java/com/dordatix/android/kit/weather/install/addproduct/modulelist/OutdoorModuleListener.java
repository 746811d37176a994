/*
 * Handles the outdoor slot. Add asks the fragment's current listener for INSTALL_OUTDOOR_MODULE
 * and is skipped while no listener is set. Remove opens the shared dissociate dialog for the
 * module stored in the slot.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import app.install.remove.RemoveController;
import app.location.ModuleInfo;

public final class OutdoorModuleListener implements AddOrRemoveModuleItemView.ModuleItemListener {
    public final ModuleListFragment fragment;

    public OutdoorModuleListener(final ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddClicked() {
        if (fragment.listener != null) {
            fragment.listener.performAction(RemoveController.Action.INSTALL_OUTDOOR_MODULE);
        }
    }

    @Override
    public final void onRemoveClicked(ModuleInfo module) {
        ModuleListFragment.showDissociateDialog(fragment, module);
    }
}
