/*
 * Completion hook for a room-delete request: on failure it posts a RoomDeleteResultTask with no
 * error to the presenter's handler, and a successful completion does nothing here.
 */
package app.roomdelete;

import app.action.CompletionListener;

public final class RoomDeleteLoadListener implements CompletionListener {
    public final RoomDeletePresenter roomDeletePresenter;

    public RoomDeleteLoadListener(final RoomDeletePresenter roomDeletePresenter) {
        this.roomDeletePresenter = roomDeletePresenter;
    }

    @Override
    public final void onComplete(final boolean success) {
        if (!success) {
            final RoomDeletePresenter presenter = roomDeletePresenter;
            presenter.handler.post(new RoomDeleteResultTask(presenter, null));
        }
    }
}
