/*
 * Returns the room produced by BaseUpdater.updateRoomSync, from the current room and the action's
 * sync data, as the new state. This happens in the call itself, sending no request and dispatching
 * no further action.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomSyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateRoomSyncHandler implements ActionHandler<Room, UpdateRoomSyncAction> {

    @Override
    public ActionResult<Room> execute(Dispatcher<?> dispatcher, Room model, UpdateRoomSyncAction action, Action<?> parentAction) {
        return new ActionResult<>(BaseUpdater.updateRoomSync(model, action.getSyncData()));
    }
}
