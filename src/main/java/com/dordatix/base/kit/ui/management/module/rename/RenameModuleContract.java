/*
 * Declares the two sides of the rename screen. The view shows the module, a loading state, an
 * error or success. The interactor loads data for a module key and submits the new name.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.notifier.ModuleKey;

public interface RenameModuleContract {

  interface View {

    void presentViewModel(Module module, Home home);

    void displayLoading();

    void displayError(FormattedError error);

    void displaySuccess();
  }

  interface Interactor {
    void attachView(View view);

    void detachView(View view);

    void requestData(ModuleKey moduleKey);

    void renameModule(ModuleKey moduleKey, String newName);

    void renameDevice(ModuleKey moduleKey, String newName);
  }
}
