/*
 * Handles completion of a room creation request. Without module ids it posts FinishEditRunnable.
 * With module ids it finds the new room among the home's rooms by matching type and name,
 * subscribes to it when exactly one room matches, and then calls placeModules.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import app.action.CompletionListener;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;

import room.Holder;

import java.util.Iterator;
import java.util.List;

public final class RoomCreatedCallback implements CompletionListener {

    public final EditRoomInteractor presenter;

    public RoomCreatedCallback(EditRoomInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(boolean success) {
        EditRoomInteractor editPresenter = this.presenter;
        if(!success) {
            if(editPresenter.moduleIds == null){
                editPresenter.handler.post(new FinishEditRunnable(editPresenter));
            } else {

                // With skipRoomLookup set, no search is made and placeModules runs directly.
                if(!presenter.skipRoomLookup) {
                    String homeId = presenter.home.getHomeId();
                    List<Holder> rooms = (List) presenter.roomListNotifier.loadValue(homeId);

                    if(rooms != null) {
                        Iterator<Holder> iterator = rooms.iterator();
                        // Example: rooms A(kitchen, "Main") and B(kitchen, "Main"). A sets
                        // candidateId, B hits the second-match check and breaks with roomId still
                        // null, so "not found" is reported as well. With only A, the loop ends and
                        // roomId becomes A's id.
                        String roomId = null;
                        String candidateId = null;
                        // A second match leaves the room id unresolved
                        while(true) {
                            if(!iterator.hasNext()) {
                                roomId = candidateId;
                                break;
                            }
                            Holder room = iterator.next();
                            // The type is compared by reference and the name with equals, so
                            // roomName must be non-null.
                            if(presenter.roomType != room.getType()
                                    || !presenter.roomName.equals(room.getName())) {
                                continue;
                            }
                            if(candidateId != null) {
                                Logger.report("More than one candidate for newly added room.");
                                break;
                            }
                            candidateId = room.getId();
                        }
                        if(roomId == null) {
                            Logger.report("Newly added room not found");
                        } else {
                            presenter.subscribeRoom(new RoomKey(homeId, roomId));
                        }
                    } else {
                        Logger.warn("Failed to retrieve rooms for home id %s.", homeId);
                        Logger.report("Failed to retrieve rooms for home id");
                    }
                }

                // placeModules runs whether or not the room was found or subscribed.
                presenter.placeModules();
            }
        }
    }
}
