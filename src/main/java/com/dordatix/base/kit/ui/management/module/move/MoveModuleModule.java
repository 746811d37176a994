/*
 * Tells Dagger how to build the move screen's Interactor. Each call to provideMoveModuleInteractor
 * creates a new MoveModuleInteractorImpl from the shared managers and notifiers and from the
 * global dispatcher, which is passed where a SimpleDispatcher is expected.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;

import dagger.Module;
import dagger.Provides;

@Module
public class MoveModuleModule {

    @Provides
    static MoveModuleContract.Interactor provideMoveModuleInteractor(RoomFilterManager roomFilterManager, FormattedErrorManager formattedErrorManager, GlobalDispatcher dispatcher, HomeNotifier homeNotifier, ModuleNotifier moduleNotifier) {
        return new MoveModuleInteractorImpl(roomFilterManager, formattedErrorManager, dispatcher, homeNotifier, moduleNotifier);
    }
}
