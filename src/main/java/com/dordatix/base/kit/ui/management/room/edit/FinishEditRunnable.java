package com.dordatix.base.kit.ui.management.room.edit;

import app.room2.RoomEditPresenter;

public final class FinishEditRunnable implements Runnable {

    public final RoomEditPresenter presenter;

    public FinishEditRunnable(RoomEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        RoomEditPresenter presenter = this.presenter;
        EditRoomObserver listener = presenter.listener;
        // Without a listener nothing happens. Otherwise loading stops and the activity finishes
        // with RESULT_OK (-1).
        if(listener != null) {
            ((EditRoomViewBinder) listener).setLoading(false);
            EditRoomViewBinder viewBinder = (EditRoomViewBinder) presenter.listener;
            EditRoomActivity editRoomActivity = viewBinder.activity;
            editRoomActivity.setResult(-1);
            editRoomActivity.finish();
        }
    }
}
