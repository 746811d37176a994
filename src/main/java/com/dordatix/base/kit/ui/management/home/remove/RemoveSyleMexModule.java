/*
 * Builds the interactor from a global dispatcher, home notifier and error manager, passing the
 * GlobalDispatcher where the implementation takes a SimpleDispatcher.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;

public class RemoveSyleMexModule {
    static RemoveSyleMexContract.Interactor provideInteractor(
            GlobalDispatcher dispatcher,
            HomeNotifier notifier,
            FormattedErrorManager errorManager){

        return new RemoveSyleMexInteractorImpl(dispatcher, notifier, errorManager);
    }
}
