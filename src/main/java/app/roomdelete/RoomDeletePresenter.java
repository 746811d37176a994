/*
 * Drives the room-delete dialog: it looks up the room to choose the confirmation text and buttons,
 * and it sends the delete request. It holds at most one attached DialogHost and reaches the
 * fragment by casting it to RoomDeleteDialogHolder. Results come back through
 * RoomDeleteErrorListener and RoomDeleteLoadListener. Both post a RoomDeleteResultTask to the
 * handler, so the outcome runs on the thread that built the presenter.
 */
package app.roomdelete;

import android.os.Handler;
import android.view.View;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.action.CallbackTracker;
import app.action.CompletionListener;
import app.action.ResultFilter;
import app.dispatch.CreatorDispatcher;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelActionDispatcher;
import app.errors2.ErrorFormatter;
import app.events2.ChannelEventBinder;
import room.Holder;
import result.TextResult;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class RoomDeletePresenter implements RoomDeleteListener {

    public final ChannelEventBinder roomRepository;
    public final ActionRouter roomDeleteRequester;
    public final ErrorFormatter resourceProvider;
    public final Handler handler;
    public DialogHost view;

    public RoomDeletePresenter(final ChannelEventBinder roomRepository, final CreatorDispatcher roomDeleteRequester, final ErrorFormatter resourceProvider) {
        this.roomRepository = roomRepository;
        this.roomDeleteRequester = roomDeleteRequester;
        this.resourceProvider = resourceProvider;
        // A no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be created on a thread that has one, such as the main thread.
        this.handler = new Handler();
        this.view = null;
    }

    @Override
    public final void attachView(final RoomDeleteDialogHolder holder) {
        final DialogHost currentView = this.view;
        // Any previous host is detached first, so only the newest dialog receives updates.
        if (currentView != null) {
            this.detachView(currentView);
        }
        this.view = holder;
    }

    @Override
    public final void detachView(final DialogHost view) {
        // Only the currently attached host is cleared; detaching an older one leaves a newer host
        // in place.
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public final void onDeleteRequested(final RoomKey homeAndRoomKey) {
        final DialogHost view = this.view;
        // With no host attached the UI step is skipped, but the request is still sent.
        if (view != null) {
            final app.roomdelete.RoomDeleteDialogFragment fragment = ((app.roomdelete.RoomDeleteDialogHolder) view).fragment;
            // Stops the user from dismissing the dialog while the request runs.
            fragment.getDialog().setCancelable(false);
            final RoomDeleteDialogView dialogView = fragment.dialogView;
            dialogView.loadingView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the error view's space in the layout while the loading view shows.
            dialogView.errorView.setVisibility(View.INVISIBLE);
        }

        final ModelActionDispatcher roomDeleteRequester = this.roomDeleteRequester;
        final TextResult result = new TextResult(homeAndRoomKey.homeId, homeAndRoomKey.roomId);
        // The dispatcher takes a set, so the one TextResult of home and room ids is wrapped in a
        // single-element set.
        final Set<TextResult> builder = Collections.singleton(result);

        // The tracker carries both outcomes: the filter receives errors, and the completion
        // listener reports failure.
        final CallbackTracker callbackTracker = new CallbackTracker();
        ResultFilter resultFilter = new RoomDeleteErrorListener(this);
        callbackTracker.resultFilter = resultFilter;
        final CompletionListener completionListener = new RoomDeleteLoadListener(this);
        callbackTracker.setCompletionListener(completionListener);
        roomDeleteRequester.dispatchAll(builder, callbackTracker);
    }

    @Override
    public final void showDeleteConfirmation(final RoomKey homeAndRoomKey) {
        Holder room = roomRepository.loadValue(homeAndRoomKey);
        // A room missing from the repository ends here after logging, and the dialog keeps
        // whatever content it had.
        if (room == null) {
            Logger.warn("Couldn't retrieve room with key [%s, %s].", homeAndRoomKey.homeId, homeAndRoomKey.roomId);
            Logger.error("Couldn't retrieve room with key");
            return;
        }

        final DialogHost view = this.view;
        if (view != null) {
            final RoomDeleteDialogView dialogView = ((RoomDeleteDialogHolder) view).fragment.dialogView;
            List modules = room.getModuleIds();
            // A module list with any entry, e.g. two module ids, gets the KO message and a single
            // OK button. A null or empty list gets the OK message with Delete and Cancel, and only
            // Delete's listener is built with true.
            if (modules != null && !modules.isEmpty()) {
                dialogView.dialogContent.setMessage(dialogView.getContext().getString(R.string.KIT__ROOM_DELETE_KO_MESSAGE));
                dialogView.dialogContent.addNegativeButton(dialogView.getContext().getString(R.string.KIT__OK), new RoomDeleteButtonListener(dialogView, false));
            } else {
                dialogView.dialogContent.setMessage(dialogView.getContext().getString(R.string.KIT__ROOM_DELETE_OK_MESSAGE));
                dialogView.dialogContent.addPositiveButton(dialogView.getContext().getString(R.string.KIT__DELETE), new RoomDeleteButtonListener(dialogView, true));
                dialogView.dialogContent.addNegativeButton(dialogView.getContext().getString(R.string.KIT__CANCEL), new RoomDeleteButtonListener(dialogView, false));
            }
        }
    }
}
