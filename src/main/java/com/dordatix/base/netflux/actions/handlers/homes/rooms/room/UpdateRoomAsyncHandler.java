/*
 * Merges the room carried by an UpdateRoomAsyncAction into the current room state through
 * BaseUpdater.updateRoomAsync. The merged room is returned as the new state, with no request sent
 * and no child actions. ChangeRoomConfigHandler dispatches this action after a room update.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateRoomAsyncHandler implements ActionHandler<Room, UpdateRoomAsyncAction> {

    @Override
    public ActionResult<Room> execute(Dispatcher<?> dispatcher, Room model, UpdateRoomAsyncAction action, Action<?> parentAction) {
        return new ActionResult<>(BaseUpdater.updateRoomAsync(model, action.getRoom()));
    }
}
