/*
 * Result filter that posts a DispatchRunnable of kind 0 with the error on the interactor's handler
 * for every result, and accepts the result only while a listener is attached.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import app.action.ResultFilter;

public final class RoomErrorFallbackHandler implements ResultFilter {

    public final EditRoomInteractor presenter;

    public RoomErrorFallbackHandler(EditRoomInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean accept(Object result, Error error, boolean success) {
        EditRoomInteractor p = this.presenter;
        p.handler.post(new DispatchRunnable(0, p, error));
        return p.listener != null;
    }
}
