/*
 * Handles the second indoor slot. Add sends the fragment's listener the same
 * INSTALL_ADDITIONAL_MODULE as the other indoor slots and does nothing while it is null. Remove
 * opens the fragment's dissociate dialog for this slot's module.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import app.install.remove.RemoveController;
import app.location.ModuleInfo;

public final class SecondIndoorModuleListener implements AddOrRemoveModuleItemView.ModuleItemListener {
    public final ModuleListFragment fragment;

    public SecondIndoorModuleListener(final ModuleListFragment fragment) {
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
