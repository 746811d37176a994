package com.dordatix.base.kit.ui.management.room.edit;

import app.action.ResultFilter;
import app.room2.RoomEditPresenter;

public final class RoomErrorHandler implements ResultFilter {

    public final RoomEditPresenter presenter;

    public RoomErrorHandler(RoomEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean accept(Object result, Error error, boolean success) {
        // Overwritten on every result, so a later null error clears an earlier one.
        this.presenter.error = error;
        return true;
    }
}
