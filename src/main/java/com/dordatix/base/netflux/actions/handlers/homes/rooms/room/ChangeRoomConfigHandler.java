/*
 * Sends a name and type update for one room. On success, it dispatches UpdateRoomAsyncAction with
 * a copy of the current room carrying the requested id and name, and the type when one is given. A
 * NothingToModify error is handled like success: the same update is dispatched and the error is
 * consumed instead of raised. The room state is returned unchanged, and the parent's pending
 * counter is raised once before the request and lowered once in whichever callback runs.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms.room;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeRoomConfigHandler implements ActionHandler<Room, ChangeRoomConfigAction> {

    private final HomeApi homeApi;

    public ChangeRoomConfigHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Room> execute(final Dispatcher<?> dispatcher, final Room model,
                                      final ChangeRoomConfigAction action, final Action<?> parentAction) {
        parentAction.pendingCounter().increment();

        // A null room type is passed as null rather than through valueOf, which would throw
        // NullPointerException on it.
        homeApi.updateRoom(action.getHomeId(), action.getRoomId(), action.getName(), action.getRoomType() == null ? null : app.room.RoomType.valueOf(action.getRoomType().name()), GenericListenerCallback.wrap(new GenericListener() {
            @Override
            public boolean onFailure(RequestError error, boolean cancel) {
                // The server reporting nothing to change still leads to the same local update as
                // success, so local state matches the request either way.
                if (error.errorCode().equals(ErrorCode.NothingToModify)) {
                    Logger.info("NothingToModify error response. Unnecessary request");

                    RoomType type = action.getRoomType();
                    Room.Builder builder = model.toBuilder()
                            .id(action.getRoomId())
                            .name(action.getName());

                    // The model's existing type is kept when the action carries none, while the
                    // name is always taken from the action.
                    if (type != null) {
                        builder.type(action.getRoomType());
                    }

                    Room room = builder.build();

                    dispatcher.dispatchAction(new UpdateRoomAsyncAction(action.getHomeId(), room), parentAction.pendingCounter());
                    parentAction.pendingCounter().decrement();
                    return true; // consume error and don't dispatch it to application
                }
                // Any other error goes to the dispatcher, whose answer becomes the callback's
                // return value.
                boolean result = dispatcher.raiseError(parentAction, error, false);

                parentAction.pendingCounter().decrement();
                return result;
            }

            @Override
            public void onSuccess(Object response) {
                RoomType type = action.getRoomType();
                Room.Builder builder = model.toBuilder()
                        .id(action.getRoomId())
                        .name(action.getName());

                if (type != null) {
                    builder.type(action.getRoomType());
                }

                Room room = builder.build();

                // The follow-up action receives the parent's pending counter before this callback
                // lowers it.
                dispatcher.dispatchAction(new UpdateRoomAsyncAction(action.getHomeId(), room), parentAction.pendingCounter());

                parentAction.pendingCounter().decrement();
            }
        }));

        return new ActionResult<>(model);
    }
}
