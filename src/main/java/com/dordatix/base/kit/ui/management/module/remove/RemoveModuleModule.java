/*
 * Supplies the dialog's interactor to Dagger, passing the GlobalDispatcher where a
 * SimpleDispatcher is expected.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.Module;
import dagger.Provides;

@Module()
public class RemoveModuleModule {

    /**
     * Carries no scope annotation, so every injection builds a new RemoveModuleInteractorImpl with
     * its own state.
     */
    @Provides
    static RemoveModuleContract.Interactor provideRemoveModuleInteractor(GlobalDispatcher dispatcher,
                                                                         ModuleRemover remover,
                                                                         FormattedErrorManager errorManager,
                                                                         ModuleNotifier notifier){
        return new RemoveModuleInteractorImpl(dispatcher, remover, errorManager, notifier);
    }
}
