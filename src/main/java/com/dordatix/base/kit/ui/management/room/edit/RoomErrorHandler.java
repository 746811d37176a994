/*
 * Result filter that stores each result's error on the interactor and always accepts. A later
 * result overwrites an earlier error, even with null.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import app.action.ResultFilter;

public final class RoomErrorHandler implements ResultFilter {

    public final EditRoomInteractor presenter;

    public RoomErrorHandler(EditRoomInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean accept(Object result, Error error, boolean success) {
        this.presenter.error = error;
        return true;
    }
}
