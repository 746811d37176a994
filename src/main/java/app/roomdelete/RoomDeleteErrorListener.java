/*
 * Result filter for a room-delete request: each error is posted to the presenter's handler as a
 * RoomDeleteResultTask.
 */
package app.roomdelete;

import app.action.ResultFilter;

public final class RoomDeleteErrorListener implements ResultFilter {
    public final RoomDeletePresenter presenter;

    public RoomDeleteErrorListener(final RoomDeletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean accept(final Object id, final Error error, final boolean fromCache) {
        final app.roomdelete.RoomDeletePresenter presenter = this.presenter;
        presenter.handler.post(new RoomDeleteResultTask(presenter, error));
        // Reports whether a view is attached at call time, before the posted task has run.
        return presenter.view != null;
    }
}
