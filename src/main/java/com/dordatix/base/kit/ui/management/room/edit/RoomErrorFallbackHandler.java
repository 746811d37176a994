package com.dordatix.base.kit.ui.management.room.edit;

import app.action.ResultFilter;
import app.room2.RoomEditPresenter;

public final class RoomErrorFallbackHandler implements ResultFilter {

    public final RoomEditPresenter presenter;

    public RoomErrorFallbackHandler(RoomEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean accept(Object result, Error error, boolean success) {
        RoomEditPresenter p = this.presenter;
        p.handler.post(new DispatchRunnable(0, p, error));
        return p.listener != null;
    }
}
