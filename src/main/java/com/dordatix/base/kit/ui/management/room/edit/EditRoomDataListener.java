package com.dordatix.base.kit.ui.management.room.edit;

import app.events2.NamedListListener;

import com.google.common.collect.ImmutableList;

import room.Holder;
import app.room2.RoomEditPresenter;

public final class EditRoomDataListener implements NamedListListener {

    public final RoomEditPresenter presenter;

    public EditRoomDataListener(RoomEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onListNamed(ImmutableList<String> immutableList, String name) {

    }

    @Override
    public void refresh() {
        RoomEditPresenter presenter = this.presenter;
        Holder room = (Holder) presenter.homeRepository.getRoom(presenter.roomKey);

        if(room == null) {
            EditRoomObserver listener = presenter.listener;
            if(listener != null) {
                ((EditRoomViewBinder) listener).activity.finish();
            }
        }
    }
}
