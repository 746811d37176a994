/*
 * Binds the rename interactor for injection, building a new RenameHomeInteractorImpl around the
 * global dispatcher, the home notifier and the error manager.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.Module;
import dagger.Provides;

@Module
public class RenameHomeModule {

    @Provides
    static RenameHomeContract.Interactor provideInteractor(GlobalDispatcher dispatcher, HomeNotifier notifier, FormattedErrorManager errorManager) {
        return new RenameHomeInteractorImpl(dispatcher, notifier, errorManager);
    }

}
