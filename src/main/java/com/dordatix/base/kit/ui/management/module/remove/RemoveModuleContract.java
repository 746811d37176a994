/*
 * Pairs the module-removal dialog with its interactor: the interactor receives a ModuleKey and
 * drives the attached view through loading, then success or a formatted error.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.netflux.notifier.ModuleKey;

public interface RemoveModuleContract {

    interface View {
        void displayLoading();

        void displaySuccess();

        void displayError(FormattedError error);
    }

    interface Interactor {
        void attachView(View view);

        void detachView(View view);

        void removeModule(ModuleKey moduleKey);
    }
}
