/*
 * Supplies the rename interactor from the home and room notifiers, the error manager and the
 * global dispatcher, which is passed where the interactor takes a SimpleDispatcher. Each call
 * builds a new interactor.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;

@SuppressWarnings("unused")
public class RenameRoomModule
{
	@SuppressWarnings("WeakerAccess")
	static RenameRoomContract.Interactor provideRenameRoomInteractor(
			@NonNull final HomeNotifier homeNotifier,
			@NonNull final RoomNotifier roomNotifier,
			@NonNull final FormattedErrorManager errorManager,
			@NonNull final GlobalDispatcher dispatcher)
	{
		return new RenameRoomInteractorImpl(homeNotifier, roomNotifier, errorManager, dispatcher);
	}
}
