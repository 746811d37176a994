/*
 * Checks a request to place a module in a room against the current home. It scans the module list
 * for the module id, then the room list for the room id, and each scan stops at the first match.
 * If either one is missing, or its list is null, it logs and returns the state unchanged with no
 * follow-up action. When both are found, the unchanged state is paired with a received action
 * carrying the home id, module id and room id.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class PlaceModuleInRoomSimulationHandler implements ActionHandler<Home, PlaceModuleInRoomAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, PlaceModuleInRoomAction action, Action<?> parentAction) {

        final String moduleId = action.getModuleId();
        final String roomId = action.getRoomId();
        boolean roomFound = false;
        boolean moduleFound = false;

        // Check if the module exists in this home

        final Iterable<Module> modules = state.moduleList();
        if (modules != null) {
            for (Module module : modules) {
                // Calling equals on the requested id, not on module.id(), means a module with a
                // null id simply does not match.
                if (moduleId.equals(module.id())) {
                    moduleFound = true;
                    break;
                }
            }
        } else {
            Logger.c("No modules in home %s.", state.id());
        }

        // A null module list also ends up here, so the room check never runs when the module is
        // absent.
        if (!moduleFound) {
            Logger.c("Module not found.");
            return new ActionResult<Home>(state);
        }

        // Check if the room exists in this home

        // TODO: Could be a method such as home.containsRoomById(roomId : String)
        final Iterable<Room> rooms = state.roomList();
        if (rooms != null) {
            for (Room room : rooms) {
                if (roomId.equals(room.id())) {
                    roomFound = true;
                    break;
                }
            }
        } else {
            Logger.c("No rooms in home %s.", state.id());
        }

        if (!roomFound) {
            Logger.c("Destination room not found.");
            return new ActionResult<Home>(state);
        }

        // The home is not modified; the placement is only passed on in the received action.
        return new ActionResult<Home>(state,
                new PlaceModuleInRoomReceivedAction(action.getHomeId(), moduleId, roomId));
    }
}
