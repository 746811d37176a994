/*
 * Applies a room change locally after the cloud has accepted it. The module with the action's id
 * gets the new room id, and its id is appended to the new room's module id list and removed from
 * its previous room's list. When the module already sat in that room, the home is returned as it
 * was.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class PlaceModuleInRoomReceivedHandler implements ActionHandler<Home, PlaceModuleInRoomReceivedAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, PlaceModuleInRoomReceivedAction action, Action<?> originalAction) {

        Home result = moveModuleToRoom(state, action);

        return new ActionResult<>(result);
    }

    private static Home moveModuleToRoom(Home home, PlaceModuleInRoomReceivedAction action) {

        final String actionRoomId = action.getRoomId();
        String previousRoomId = null;
        String moduleId = action.getModuleId();

        // Change old moduleList
        List<Module> moduleList = new LinkedList<>();

        ImmutableList<Module> oldModuleList = home.moduleList();
        if (oldModuleList != null) {
            for (Module module : oldModuleList) {
                if (module.id().equals(moduleId)) {
                    // Only the last module with the matching id sets previousRoomId, while every
                    // match gets the new room id.
                    previousRoomId = module.roomId();

                    // Modify module's roomId
                    moduleList.add(module.toBuilder().roomId(action.getRoomId()).build());
                } else {
                    moduleList.add(module);
                }
            }
        }

        // if roomId not changed, no need to unnecessary changes
        if (actionRoomId.equals(previousRoomId)) {
            // previousRoomId stays null when no module matched. The modules are then unchanged,
            // but the target room still gains the id, since null never equals a room's id here.
            return home;
        }

        // Update the rooms
        List<Room> roomList = new LinkedList<>();

        ImmutableList<Room> oldRoomList = home.roomList();
        if (oldRoomList != null) {
            for (Room room : oldRoomList) {
                if (room.id().equals(actionRoomId)) {

                    // Add module to the new room
                    List<String> newModuleIdList = new LinkedList<>();
                    ImmutableList<String> oldList = room.moduleIdList();
                    if (oldList != null) {
                        newModuleIdList.addAll(oldList);
                    }
                    // The id is appended at the end without a duplicate check.
                    newModuleIdList.add(moduleId);

                    roomList.add(room.toBuilder().moduleIdList(ImmutableList.copyOf(newModuleIdList)).build());
                } else if (room.id().equals(previousRoomId)) {

                    // Remove module
                    List<String> newModuleIdList = new LinkedList<>();
                    ImmutableList<String> oldList = room.moduleIdList();
                    if (oldList != null) {
                        newModuleIdList.addAll(oldList);
                    }
                    // remove(Object) drops only the first occurrence of the id.
                    newModuleIdList.remove(moduleId);

                    roomList.add(room.toBuilder().moduleIdList(ImmutableList.copyOf(newModuleIdList)).build());
                } else {
                    roomList.add(room);
                }
            }
        }

        // Both lists are rebuilt as new immutable lists, so a null module or room list in the
        // input becomes an empty list in the result.
        return home.toBuilder().moduleList(ImmutableList.copyOf(moduleList)).roomList(ImmutableList.copyOf(roomList)).build();
    }
}
