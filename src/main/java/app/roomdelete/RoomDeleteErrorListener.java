package app.roomdelete;

import app.action.ResultFilter;
import app.velreto.OutdoorResultTask;

public final class RoomDeleteErrorListener implements ResultFilter {
    public final RoomDeletePresenter presenter;

    public RoomDeleteErrorListener(final RoomDeletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean accept(final Object id, final Error error, final boolean fromCache) {
        final app.roomdelete.RoomDeletePresenter presenter = this.presenter;
        presenter.handler.post(new OutdoorResultTask(1, presenter, error));
        return presenter.view != null;
    }
}
