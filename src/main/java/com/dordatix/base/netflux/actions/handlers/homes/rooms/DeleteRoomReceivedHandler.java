/*
 * Removes the room named by a DeleteRoomReceivedAction from the home and clears the room id of
 * every module that room listed. It returns a rebuilt Home with new immutable room and module
 * lists. Every room whose id equals the action's room id is dropped, and its module ids are
 * collected. A null room or module list in the model becomes an empty list in the result.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class DeleteRoomReceivedHandler implements ActionHandler<Home, DeleteRoomReceivedAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home model, DeleteRoomReceivedAction action, Action<?> parentAction) {
        ImmutableList<Room> roomList = model.roomList();
        List<Room> mergedRoomList = new LinkedList<>();

        String roomId = action.getRoomId();
        List<String> roomModules = new LinkedList<>();

        if (roomList != null) {
            for (Room room : roomList) {
                // Matching rooms are left out of the new list; their module ids drive the second
                // pass.
                if (room.id().equals(roomId)) {
                    ImmutableList<String> moduleList = room.moduleIdList();
                    if (moduleList != null) {
                        roomModules.addAll(moduleList);
                    }
                } else {
                    mergedRoomList.add(room);
                }
            }
        }

        ImmutableList<Module> moduleList = model.moduleList();
        List<Module> mergedModuleList = new LinkedList<>();

        if (moduleList != null) {
            for (Module m : moduleList) {
                // A module listed by a removed room is replaced by a copy with roomId null, so it
                // stays in the home but belongs to no room; every other module keeps its object.
                if (roomModules.contains(m.id())) {
                    mergedModuleList.add(m.toBuilder().roomId(null).build());
                } else {
                    mergedModuleList.add(m);
                }
            }
        }

        Home home = model.toBuilder()
                .moduleList(ImmutableList.copyOf(mergedModuleList))
                .roomList(ImmutableList.copyOf(mergedRoomList))
                .build();

        return new ActionResult<>(home);
    }
}
