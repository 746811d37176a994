/*
 * Merges queued config updates for one home: a newer request's Home modules and rooms are folded,
 * matched by id, into the earlier request's Home. Matched pairs go to BaseUpdater's config
 * updaters, and unmatched entries are appended. The merged Home replaces the Home in the earlier
 * parameter array, which is returned, so the earlier request carries the combined update.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.request.queue.SquashRequestInfo;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class SetHomeConfigsRequest implements SquashRequestInfo {

    public static final String TYPE = "SetHomeConfigsRequest";

    private final String homeId;


    SetHomeConfigsRequest(String homeId) {
        this.homeId = homeId;
    }

    /**
     * If either array lacks a Home, the earlier parameters come back untouched and the newer
     * update is dropped. Example: earlier modules [A, B] and newer [B2, C], where B2 has B's id;
     * B2 and B go to updateModuleConfig, C is appended, and the result is [A, B, C].
     */
    @Override
    public Object[] squashParams(Object[] previousParams, Object[] updateParams) {

        Object[] ret = previousParams;

        Home previousHome = findHome(previousParams);
        Home updateHome = findHome(updateParams);
        if (previousHome != null && updateHome != null) {


            List<Module> modules = new LinkedList<>();
            if (previousHome.moduleList() != null) {
                modules.addAll(previousHome.moduleList());
            }

            List<Room> rooms = new LinkedList<>();
            if (previousHome.roomList() != null) {
                rooms.addAll(previousHome.roomList());
            }

            if (updateHome.moduleList() != null) {

                for (Module updateModule : updateHome.moduleList()) {

                    // The search also covers modules appended earlier in this loop, so a repeated
                    // id within one update counts as matched.
                    Module oldModule = findModule(updateModule.id(), modules);
                    if (oldModule != null) {

                        //update module config
                        BaseUpdater.updateModuleConfig(updateModule, oldModule);

                    } else {
                        modules.add(updateModule);
                    }
                }
            }

            if (updateHome.roomList() != null) {

                for (Room updateRoom : updateHome.roomList()) {

                    Room oldRoom = findRoom(updateRoom.id(), rooms);
                    if (oldRoom != null) {

                        //update room config
                        BaseUpdater.updateRoomConfig(updateRoom, oldRoom);

                    } else {
                        rooms.add(updateRoom);
                    }
                }
            }

            // Fields other than modules and rooms come from the earlier Home; ImmutableList.copyOf
            // rejects null elements, so neither list may hold nulls.
            Home newHome = previousHome.toBuilder().moduleList(ImmutableList.copyOf(modules)).roomList(ImmutableList.copyOf(rooms)).build();
            ret = replaceHome(newHome, previousParams);
        }

        return ret;
    }

    @Override
    public String getSquashType() {
        return TYPE + homeId;
    }

     private static Home findHome(Object[] params) {
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof Home) {
                return (Home)params[i];
            }
        }

        return null;
    }

    /**
     * Overwrites every Home slot in place, so the caller's array is changed and returned rather
     * than copied.
     */
    private static Object[] replaceHome(Home newHome, Object[] params) {
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof Home) {
                params[i] = newHome;
            }
        }

        return params;
    }

    /**
     * Calls id() on each listed module, so listed ids must be non-null; returns the first match.
     */
    private static Module findModule(String moduleId, List<Module> modules) {

        for (Module module : modules) {
            if (module.id().equals(moduleId)) {
                return module;
            }
        }

        return null;
    }

    private static Room findRoom(String roomId, List<Room> rooms) {

        for (Room room : rooms) {
            if (room.id().equals(roomId)) {
                return room;
            }
        }

        return null;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
