/*
 * Replaces the room's extra data with the result of BaseUpdater.updateExtraData, given the current
 * data and the action's key and value. It returns a copy of the room built through toBuilder, with
 * every other field kept, and dispatches nothing further.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomDataAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateRoomDataHandler implements ActionHandler<Room, UpdateRoomDataAction> {

    @Override
    public ActionResult<Room> execute(Dispatcher<?> dispatcher, Room model, UpdateRoomDataAction action, Action<?> parentAction) {
        Room room = model.toBuilder()
                .data(BaseUpdater.updateExtraData(model.data(), action.getKey(), action.getData()))
                .build();

        return new ActionResult<>(room);
    }
}
