/*
 * Handles the first indoor slot. Add asks the fragment's current RemoveListener for
 * INSTALL_ADDITIONAL_MODULE and does nothing while none is set. Remove opens the fragment's
 * dissociate dialog for the slot's module.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import app.install.remove.RemoveController;
import app.location.ModuleInfo;

public final class FirstIndoorModuleListener implements AddOrRemoveModuleItemView.ModuleItemListener {
    public final ModuleListFragment fragment;

    public FirstIndoorModuleListener(final ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddClicked() {
        if (fragment.listener != null) {
            fragment.listener.performAction(RemoveController.Action.INSTALL_ADDITIONAL_MODULE);
        }
    }

    @Override
    public final void onRemoveClicked(ModuleInfo module) {
        ModuleListFragment.showDissociateDialog(fragment, module);
    }
}
