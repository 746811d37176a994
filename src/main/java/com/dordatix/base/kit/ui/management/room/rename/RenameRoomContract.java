/*
 * Defines the two sides of the rename-room dialog: the interactor loads a room with its home and
 * sends renames, and it calls back one attached view with the model, loading state, error or
 * success.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.notifier.RoomKey;

public interface RenameRoomContract
{
	interface View
	{
		void displayLoading();
		void displayError(final FormattedError error);
		void displaySuccess();

		void presentViewModel(final Room room, final Home home);

	}

	interface Interactor
	{
		void attachView(final View view);
		void detachView(final View view);
		void requestData(final RoomKey roomKey);
		void renameRoom(final RoomKey roomKey, final String name);
	}
}
