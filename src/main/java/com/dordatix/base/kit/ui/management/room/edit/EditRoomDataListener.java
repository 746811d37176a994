/*
 * Listens for data changes for an EditRoomInteractor. On each refresh it reloads the edited room
 * from the interactor's room notifier and, if the room is gone, finishes the activity behind the
 * attached listener. Named-list events are ignored.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import app.events2.NamedListListener;

import com.google.common.collect.ImmutableList;

import room.Holder;

public final class EditRoomDataListener implements NamedListListener {

    public final EditRoomInteractor presenter;

    public EditRoomDataListener(EditRoomInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onListNamed(ImmutableList immutableList, String name) {

    }

    @Override
    public void refresh() {
        EditRoomInteractor presenter = this.presenter;
        Holder room = presenter.roomNotifier.loadValue(presenter.roomKey);

        // A missing room ends the screen only when a listener is attached. The cast assumes that
        // listener is an EditRoomViewBinder.
        if(room == null) {
            EditRoomObserver listener = presenter.listener;
            if(listener != null) {
                ((EditRoomViewBinder) listener).activity.finish();
            }
        }
    }
}
