/*
 * Provides the rename interactor for injection, building a new instance on each call from the
 * notifiers, the error manager and the global dispatcher.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.Module;
import dagger.Provides;

@Module
public class RenameModuleModule {

  @Provides
  static RenameModuleContract.Interactor provideInteractor(final HomeNotifier homeNotifier,
                                                           final ModuleNotifier moduleNotifier,
                                                           final FormattedErrorManager errorManager,
                                                           final GlobalDispatcher dispatcher) {
    // GlobalDispatcher is passed where the constructor takes a SimpleDispatcher, so it must be
    // assignable to that type.
    return new RenameModuleInteractorImpl(homeNotifier, moduleNotifier, errorManager, dispatcher);
  }
}
