/*
 * Sends a create-room request for a home. When the server answers with an id, it dispatches a
 * CreateRoomReceivedAction carrying a Room built from the action's own name and type. The room
 * list state passes through unchanged here and grows only when that follow-up action is handled.
 * The parent action's pending counter is raised before the request and lowered in either callback,
 * so the parent stays pending until the reply arrives.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

public class CreateRoomHandler implements ActionHandler<ImmutableList<Room>, CreateRoomAction> {

    private final HomeApi homeApi;

    public CreateRoomHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<ImmutableList<Room>> execute(final Dispatcher<?> dispatcher, ImmutableList<Room> state,
                                          final CreateRoomAction action, final Action<?> parentAction) {
        // Raised before the request is sent so the parent cannot look finished while the callback
        // is outstanding; onSuccess and onFailure each lower it once.
        parentAction.pendingCounter().increment();

        // The model room type is mapped to the API's type by enum constant name, so both enums
        // must share constant names or valueOf throws IllegalArgumentException.
        homeApi.createRoom(action.getHomeId(), action.getName(), app.room.RoomType.valueOf(action.getRoomType().name()), GenericListenerCallback.wrap(new GenericListener<room.Room>() {
            @Override
            public void onSuccess(room.Room result) {

                // A null result, or a result with a null id, adds nothing to state, but the
                // counter is still lowered below.
                if (result != null) {
                    String roomId = result.id;
                    if (roomId != null) {
                        Room room = Room.builder()
                                .id(roomId)
                                .name(action.getName())
                                .type(action.getRoomType())
                                .build();

                        // The parent's pending counter is handed to the follow-up action that
                        // appends the room.
                        dispatcher.dispatchAction(new CreateRoomReceivedAction(action.getHomeId(), room), parentAction.pendingCounter());
                    }
                }

                parentAction.pendingCounter().decrement();
            }

            @Override
            public boolean onFailure(RequestError error, boolean cancel) {
                // The dispatcher's answer to the raised error becomes the callback's return value.
                boolean result = dispatcher.raiseError(parentAction, error, false);

                parentAction.pendingCounter().decrement();
                return result;
            }
        }));

        // State is returned as is with no child actions; the new room shows up only after
        // CreateRoomReceivedAction is handled.
        return new ActionResult<>(state, Collections.<Action<?>>emptyList());
    }
}
