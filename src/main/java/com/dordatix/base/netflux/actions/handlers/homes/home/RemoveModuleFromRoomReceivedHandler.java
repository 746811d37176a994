/*
 * Applies a confirmed module-from-room removal to the home state without any remote call.
 * detachModuleFromRoom rebuilds the module list with the target module's room cleared and notes
 * which room it was in. It then rebuilds the room list, taking that module id out of the matching
 * room's id list. Both lists are built as new immutable lists, and other modules and rooms are
 * reused as they are.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RemoveModuleFromRoomReceivedHandler implements ActionHandler<Home, RemoveModuleFromRoomReceivedAction> {

  @Override
  public ActionResult<Home> execute(Dispatcher<?> pDispatcher,
                                    Home pState,
                                    RemoveModuleFromRoomReceivedAction pAction,
                                    Action<?> runningAction) {
    return new ActionResult<>(detachModuleFromRoom(pState, pAction));
  }

  private static Home detachModuleFromRoom(Home pHome, RemoveModuleFromRoomReceivedAction pAction) {
    ImmutableList<Module> modules = pHome.moduleList();
    List<Module> updatedModules = new LinkedList<>();

    String moduleId = pAction.getModuleId();
    // Stays null unless a module with the id is found and had a room; in either of those cases the
    // home is returned unchanged below.
    String roomId = null;

    if (modules != null) {
      for (Iterator<Module> it = modules.listIterator(0); it.hasNext(); ) {
        Module module = it.next();
        // Every module with the id is cleared, not only the first; if several match, roomId ends
        // up as the room of the last one.
        if (module.id().equals(moduleId)) {
          roomId = module.roomId();
          updatedModules.add(module.toBuilder().roomId(null).build());
        }
        else {
          updatedModules.add(module);
        }
      }
    }

    // Example: the module is found but its roomId() is already null, so the rebuilt module list is
    // dropped and the original home is returned.
    if (roomId == null) {
      return pHome;
    }

    ImmutableList<Room> rooms = pHome.roomList();
    List<Room> updatedRooms = new LinkedList<>();
    if (rooms != null) {
      for (Iterator<Room> it = rooms.listIterator(0); it.hasNext(); ) {
        Room room = it.next();

        if (room.id().equals(roomId)) {
          // A mutable copy is needed because the room's own id list is immutable; a null list
          // becomes an empty one.
          List<String> moduleIdList = new LinkedList<>();
          ImmutableList<String> immutableModuleIdList = room.moduleIdList();
          if (immutableModuleIdList != null) {
            moduleIdList.addAll(immutableModuleIdList);
          }
          // List.remove(Object) removes only the first occurrence, so a repeated id in the same
          // room stays once.
          moduleIdList.remove(moduleId);
          updatedRooms.add(room.toBuilder().moduleIdList(ImmutableList.copyOf(moduleIdList)).build());
        }
        else {
          updatedRooms.add(room);
        }
      }
    }

    return pHome.toBuilder().moduleList(ImmutableList.copyOf(updatedModules)).roomList(ImmutableList.copyOf(updatedRooms)).build();
  }
}
