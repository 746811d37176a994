/*
 * Loads a room and its home from the notifiers for display, and dispatches a room config change to
 * rename the room. It keeps at most one view. Dispatcher results are posted through a Handler to
 * the thread that built this object, and each step reads the current view again, so a detached
 * view gets nothing. A rename first shows loading, then either the first formatted error or
 * success.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import java.util.List;

class RenameRoomInteractorImpl implements RenameRoomContract.Interactor
{
	private final HomeNotifier homeNotifier;
	private final RoomNotifier roomNotifier;
	private final FormattedErrorManager errorManager;
	private final SimpleDispatcher dispatcher;
	private final Handler handler;

	private RenameRoomContract.View view;

	RenameRoomInteractorImpl(@NonNull final HomeNotifier homeNotifier, @NonNull final RoomNotifier roomNotifier,
							 @NonNull final FormattedErrorManager errorManager, @NonNull final SimpleDispatcher dispatcher)
	{
		this.homeNotifier = homeNotifier;
		this.roomNotifier = roomNotifier;
		this.errorManager = errorManager;
		this.dispatcher = dispatcher;

		// A Handler built with no Looper binds to the constructing thread's Looper, so the posted
		// callbacks run there; construction needs a thread that has a Looper.
		handler = new Handler();

		view = null;
	}

	@Override
	public void attachView(@NonNull final RenameRoomContract.View viewCallbacks)
	{
		final RenameRoomContract.View previousView = view;
		if (previousView != null)
		{
			detachView(previousView);
		}

		view = viewCallbacks;
	}

	@Override
	public void detachView(@NonNull final RenameRoomContract.View viewCallbacks)
	{
		// Only the view that is currently attached is cleared, so a late detach after another
		// attach leaves the newer view in place.
		if (view == viewCallbacks)
		{
			view = null;
		}
	}

	@Override
	public void requestData(@NonNull final RoomKey roomKey)
	{
		final Room room = roomNotifier.get(roomKey);
		// A missing room or home is only logged; the view receives nothing and its name field
		// stays unfilled.
		if (room == null)
		{
			Logger.error("Failed to retrieve room with id [%s, %s].", roomKey.homeId, roomKey.roomId);
			return;
		}

		final Home home = homeNotifier.get(roomKey.homeId);
		if (home == null)
		{
			Logger.error("Failed to retrieve home with id %s.", roomKey.homeId);
			return;
		}

		final RenameRoomContract.View previousView = view;
		if (previousView != null)
		{
			previousView.presentViewModel(room, home);
		}
	}

	@Override
	public void renameRoom(@NonNull final RoomKey roomKey, @NonNull final String name)
	{
		final RenameRoomContract.View previousView = view;
		if (previousView != null)
		{
			previousView.displayLoading();
		}

		dispatcher.promise()
				.onError(this::handleError)
				.onCompletion(this::onResult)
				.dispatch(new ChangeRoomConfigAction(roomKey.homeId, roomKey.roomId, name, null));
	}

	private boolean handleError(@Nullable final Object ignored,
								@Nullable final Error error,
								final boolean success)
	{
		handler.post(() -> showError(error));
		// Returns whether a view is attached at this moment; the error is posted either way.
		return view != null;
	}

	private void showError(@Nullable final Error error)
	{
		final RenameRoomContract.View previousView = view;
		if (previousView != null)
		{
			final List<FormattedError> formattedErrors = errorManager.createErrors(error);
			// An error that formats to an empty list shows nothing on the view.
			if (!formattedErrors.isEmpty())
			{
				final FormattedError firstFormattedError = formattedErrors.get(0);
				previousView.displayError(firstFormattedError);
			}
		}
	}

	private void onResult(final boolean hasError)
	{
		// Success is posted only when hasError is false; errors reach the view through handleError
		// instead.
		if (!hasError)
		{
			handler.post(() -> notifySuccess());
		}
	}

	private void notifySuccess()
	{
		final RenameRoomContract.View previousView = view;
		if (previousView != null)
		{
			previousView.displaySuccess();
		}
	}

}
