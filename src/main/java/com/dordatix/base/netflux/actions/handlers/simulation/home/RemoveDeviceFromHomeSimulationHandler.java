/*
 * Removes a device from a home by rebuilding its module and room lists on a builder copy of the
 * state. Modules whose own id or bridge equals the device id are dropped, so removing a bridge
 * also drops every module bridged through it. The ids of the remaining modules go into a set, and
 * each room's module id list is filtered down to ids in that set. The rebuilt home is the new
 * state, with no follow-up action.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveDeviceFromHomeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

public class RemoveDeviceFromHomeSimulationHandler implements ActionHandler<Home,RemoveDeviceFromHomeAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, RemoveDeviceFromHomeAction action,
            Action<?> parentAction) {

        Home.Builder newHomeBuilder = state.toBuilder();

        ImmutableList<Module> modules = state.moduleList();

        // With a null module list neither list is touched, and the result is a rebuilt copy of the
        // state.
        if (modules != null) {
            ImmutableList<Room> rooms = state.roomList();
            ImmutableList.Builder<Module> newModuleListBuilder = ImmutableList.builder();
            Set<String> moduleIdSet = new HashSet<String>();
            String deviceId = action.getDeviceId();

            // Update module list
            for (Module module : modules) {
                // Example: with device id B, a module with id B and a module with bridge B are
                // both skipped, while a module with id C and bridge D is kept and C enters the
                // set.
                if (!deviceId.equals(module.id())
                        && !deviceId.equals(module.bridge())){
                    newModuleListBuilder.add(module);
                    moduleIdSet.add(module.id());
                }
            }

            newHomeBuilder.moduleList(newModuleListBuilder.build());

            if (rooms != null) {
                ImmutableList.Builder<Room> newRoomListBuilder = ImmutableList.builder();
                // Update room list
                for (Room room : rooms) {
                    ImmutableList<String> moduleIdList = room.moduleIdList();
                    // Rooms without a module id list are kept as they are rather than given an
                    // empty list.
                    if (moduleIdList == null) {
                        newRoomListBuilder.add(room);
                        continue;
                    }

                    ImmutableList.Builder<String> newModuleIdListBuilder = ImmutableList.builder();
                    for (String s : moduleIdList) {
                        // Filtering against the remaining modules also drops room entries whose
                        // ids had no module in the home at all.
                        if(moduleIdSet.contains(s)) {
                            newModuleIdListBuilder.add(s);
                        }
                    }

                    Room.Builder newRoomBuilder = room.toBuilder();
                    newRoomBuilder.moduleIdList(newModuleIdListBuilder.build());
                    newRoomListBuilder.add(newRoomBuilder.build());
                }
                newHomeBuilder.roomList(
                        newRoomListBuilder.build()
                        );
            }
        }

        return new ActionResult<Home>(newHomeBuilder.build());
    }

}
