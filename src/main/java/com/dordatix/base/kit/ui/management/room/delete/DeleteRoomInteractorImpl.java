/*
 * Looks up rooms in the RoomNotifier and dispatches DeleteRoomAction through the dispatcher,
 * reporting to at most one attached View at a time. Dispatcher callbacks are re-posted onto the
 * handler. Each view access re-reads the current view field, so a view detached in the meantime
 * receives nothing.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import java.util.List;

class DeleteRoomInteractorImpl
        implements DeleteRoomContract.Interactor
{
    private final RoomNotifier roomNotifier;
    private final SimpleDispatcher dispatcher;
    private final FormattedErrorManager errorManager;
    private final Handler handler;

    private DeleteRoomContract.View view;

    DeleteRoomInteractorImpl(@NonNull RoomNotifier roomNotifier,
                             @NonNull SimpleDispatcher dispatcher,
                             @NonNull FormattedErrorManager errorManager)
    {
        this.roomNotifier = roomNotifier;
        this.dispatcher = dispatcher;
        this.errorManager = errorManager;

        // Handler() binds to the Looper of the thread that constructs the interactor, so posted
        // error and success callbacks run on that thread whatever thread the dispatcher uses.
        handler = new Handler();

        view = null;
    }

    @Override
    public void attachView(@NonNull DeleteRoomContract.View view)
    {
        // The old view is dropped without being notified; detachView with that same instance just
        // nulls the field.
        if (this.view != null)
        {
            detachView(this.view);
        }

        this.view = view;
    }

    @Override
    public void detachView(@NonNull DeleteRoomContract.View view)
    {
        // Uses an identity check, so detaching a view that is no longer the current one does
        // nothing.
        if (this.view == view)
        {
            this.view = null;
        }
    }

    @Override
    public void requestRoom(RoomKey key)
    {
        final Room room = roomNotifier.get(key);
        // A missing room is only logged; the view keeps its layout defaults and gets no callback.
        if (room == null)
        {
            Logger.error("Couldn't retrieve room with key [%s, %s].", key.homeId, key.roomId);
            return;
        }

        // Reads the field once so the null check and the call use the same reference.
        DeleteRoomContract.View view = this.view;
        if (view != null)
        {
            view.presentViewModel(room);
        }
    }

    @Override
    public void deleteRoom(@NonNull RoomKey roomKey)
    {
        DeleteRoomContract.View view = this.view;
        if (view != null)
        {
            view.displayLoading();
        }

        // The loading state is shown before dispatch; the promise sends failures to handleFailure
        // and completion to handleResult.
        dispatcher
                .promise()
                .onError(this::handleFailure)
                .onCompletion(this::handleResult)
                .dispatch(new DeleteRoomAction(roomKey.homeId, roomKey.roomId));
    }

    private boolean handleFailure(Object failureReason,
                                  @NonNull Error error,
                                  boolean isFinal)
    {
        handler.post(() -> showError(error));
        // Returns whether a view was attached at the time of the call; the error itself is shown
        // later on the handler.
        return view != null;
    }

    private void showError(@NonNull Error error)
    {
        DeleteRoomContract.View view = this.view;
        if (view != null)
        {
            List<FormattedError> errors = errorManager.createErrors(error);
            // Only the first formatted error is shown; an empty list leaves the view in its
            // loading state.
            if (!errors.isEmpty())
            {
                view.displayError(errors.get(0));
            }
        }
    }

    private void handleResult(boolean isFinal)
    {
        // Success is posted only when the completion callback reports isFinal as false.
        if (!isFinal)
        {
            handler.post(this::notifySuccess);
        }
    }

    private void notifySuccess()
    {
        DeleteRoomContract.View view = this.view;
        if (view != null)
        {
            view.displaySuccess();
        }
    }
}
