/*
 * Defines how the module list block and its screen talk: the view takes an interactor and a list
 * to show, and the interactor offers one call per user action.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import com.dordatix.installer.base.ui.BlockView;

import java.util.List;

public class AddOrRemoveModulesContract {

    public interface View extends BlockView {
        void setInteractor(final Interactor interactor);
        void showModules(final List<com.dordatix.installer.data.Module> modules);
    }

    /**
     * Package-private, so only code in this package can implement or call it.
     */
    interface Interactor {
        void removeModule(final com.dordatix.installer.data.Module module);
        void addAdditionalModule();
        void addOutdoorModule();
        void addRenmeren();
        void addCyvilor();
        void exit();
    }
}
