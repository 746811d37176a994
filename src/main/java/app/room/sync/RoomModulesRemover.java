package app.room.sync;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.action.Tracker;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import room.Holder;
import app.sync.SyncState;
import com.dordatix.base.homeapi.HomeApi;
import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import result.TextResult;

/**
 * Removes every module from a room, then removes the room itself once all module removals have
 * succeeded.
 */
public final class RoomModulesRemover implements RequestFactory<HomeData, TextResult> {

  /**
   * Maps module id to its state: null while pending, TRUE when removed, FALSE when removal failed.
   * The map is replaced on each create call.
   */
  public HashMap<String,Boolean> pendingModules;
  public final HomeApi api;

  public RoomModulesRemover(HomeApi api) {
    this.api = api;
  }

  @Override
  public LoadResult create(ModelDispatcher model, HomeData data, TextResult request, TrackedValue load) {
    String roomId = request.text;
    // A fresh map, so answers left over from an earlier call are not mixed in.
    pendingModules = new HashMap<>();
    // The module callbacks of this call hold their own remover, so they keep this call's map.
    RoomModulesRemover callRemover = new RoomModulesRemover(api);
    callRemover.pendingModules = pendingModules;

    ImmutableList<Holder> holderImmutableList;
    {
      ImmutableList<Holder> rooms2 = data.getRooms();
      holderImmutableList = rooms2;
    }

    Holder room = null;
    ImmutableList<String> roomModuleIds = null;
    // With no rooms, or no room matching the id, no request is sent and the data is returned
    // unchanged.
    if(holderImmutableList != null) {
      Iterator<Holder> iterator = holderImmutableList.iterator();
      while(true) {
        if(!iterator.hasNext()) {
          break;
        }

        Holder roomHolder = iterator.next();
        {
          Holder room2 = roomHolder;
          String roomHolderId;
          {
            Holder roomHolder2 = room2;
            String id = roomHolder2.getId();
            roomHolderId = id;
          }
          boolean valid = roomHolderId.equals(roomId);
          if(valid) {
            room = roomHolder;
            break;
          }
        }
      }
    }

    if(room != null) {
      Holder room2 = room;
      {
        Holder roomHolder = room2;
        roomModuleIds = roomHolder.getModuleIds();
      }

      // Every id is entered as pending before any request goes out. A callback that answers early
      // then still sees the others as null and cannot remove the room too soon. Duplicate ids
      // collapse into one entry and one request.
      if(roomModuleIds != null) {
        for(String moduleId : roomModuleIds) {
          {
            String moduleId2 = moduleId;
            HashMap<String,Boolean> modules = pendingModules;
            {
              HashMap<String,Boolean> modules2 = modules;
              Boolean nullBoolean = null;
              modules2.put(moduleId2, nullBoolean);
            }
          }
        }
      }

      {
        HashMap<String,Boolean> modules = pendingModules;
        {
          HashMap<String,Boolean> modules2 = modules;
          int size = modules2.size();
          // A room with no modules has nothing to wait for, so it is removed straight away.
          boolean forceEmpty = size == 0;
          if(forceEmpty) {
            HomeApi homeApi = api;

            String homeId;
            {
              TextResult textResult = request;
              homeId = textResult.getHomeId();
            }
            {
              // Held until RoomRemoveCallback answers.
              TrackedValue load2 = load;
              Tracker callbacks = load2.getCallbacks();
              callbacks.acquire();
            }
            TextResult textResult = request;
            TrackedValue load3 = load;
            RoomRemoveCallback callback = new RoomRemoveCallback(textResult, load3, model);
            homeApi.removeRoom(homeId, roomId, callback);
          }
          else {
            HashMap<String,Boolean> modules3 = pendingModules;
            {
              HashMap<String,Boolean> pending = modules3;
              Set<Map.Entry<String,Boolean>> entrySet;
              {
                HashMap<String,Boolean> map = pending;
                entrySet = map.entrySet();
              }

              // Callbacks only overwrite values of existing keys. That is not a structural change
              // to a HashMap, so answers that arrive during this loop do not break the iteration.
              for(Map.Entry<String,Boolean> pendingModule : entrySet) {
                Map.Entry<String,Boolean> entry = pendingModule;
                String key;
                {
                  Map.Entry<String,Boolean> pendingModule2 = entry;
                  String moduleId2 = pendingModule2.getKey();
                  key = moduleId2;
                }
                {
                  String moduleId2 = key;
                  ImmutableList<SyncState> syncStateImmutableList;
                  {
                    HomeData data3 = data;
                    ImmutableList<SyncState> moduleList = data3.getModules();
                    syncStateImmutableList = moduleList;
                  }

                  SyncState module2 = null;
                  // Looks up the module only to get its title; if it is not found, moduleName
                  // stays null and the request is still sent.
                  if(syncStateImmutableList != null) {
                    Iterator<SyncState> iterator = syncStateImmutableList.iterator();
                    while(true) {
                      if(!iterator.hasNext()) {
                        break;
                      }
                      SyncState iteratorModule = iterator.next();
                      {
                        SyncState module3 = iteratorModule;
                        String deviceId;
                        {
                          SyncState syncState = module3;
                          deviceId = syncState.getDeviceId();
                        }

                        boolean valid = deviceId.equals(moduleId2);
                        if(valid) {
                          module2 = iteratorModule;
                          break;
                        }
                      }
                    }
                  }

                  {
                    SyncState module3 = module2;
                    String moduleName = null;
                    if(module3 != null) {
                      String title;
                      {
                        SyncState syncState = module3;
                        title = syncState.title();
                      }

                      moduleName = title;
                    }
                    {
                      // One acquire per module request, matched by exactly one release in
                      // ModuleRemoveCallback.
                      TrackedValue load2 = load;
                      Tracker callbacks = load2.getCallbacks();
                      callbacks.acquire();
                    }
                    TrackedValue load3 = load;
                    TextResult textResult = request;
                    ModuleRemoveCallback callback = new ModuleRemoveCallback(callRemover, moduleId2, model, load3, textResult);

                    String homeId2;
                    {
                      TextResult textResult2 = request;
                      homeId2 = textResult2.getHomeId();
                    }
                    HomeApi homeApi = api;
                    homeApi.removeModuleFromRoom(homeId2, moduleName, moduleId2, callback);
                  }
                }
              }
            }
          }
        }
      }
    }

    // The home data is returned unchanged; the removals take effect through the callbacks' later
    // dispatches.
    return new LoadResult(data);
  }

  /**
   * Removes the room once every module removal has answered and all of them succeeded.
   */
  public static void removeRoomIfEmpty(RoomModulesRemover modulesRemover, TextResult request,
      TrackedValue load, ModelActionDispatcher model) {
    // The room is removed only when every entry is non-null and TRUE. For example, {m1:TRUE,
    // m2:null} waits, {m1:TRUE, m2:FALSE} never removes, and {m1:TRUE, m2:TRUE} removes.
    String roomId = request.text;
    Iterator<Map.Entry<String,Boolean>> iter = modulesRemover.pendingModules.entrySet().iterator();
    boolean empty = true;
    while(iter.hasNext()) {
      Map.Entry<String,Boolean> pendingModule = iter.next();
      Boolean pendingDeletion;
      {
        Map.Entry<String,Boolean> pendingModule2 = pendingModule;
        pendingDeletion = pendingModule2.getValue();
      }

      // Any pending entry ends the scan at once; nothing is decided until every module has
      // answered.
      boolean nullBool = pendingDeletion == null;
      if(nullBool) {
        empty = false;
        break;
      }

      boolean success = pendingDeletion;
      if(!success) {
        empty = false;
      }
    }

    if(empty) {
      HomeApi homeApi = modulesRemover.api;
      String homeId;
      {
        TextResult textResult = request;
        homeId = textResult.getHomeId();
      }
      {
        // Taken before removeRoom and released by RoomRemoveCallback.
        TrackedValue load2 = load;
        Tracker callbacks = load2.getCallbacks();
        callbacks.acquire();
      }
      TextResult textResult = request;
      TrackedValue load3 = load;
      RoomRemoveCallback callback = new RoomRemoveCallback(textResult, load3, model);
      homeApi.removeRoom(homeId, roomId, callback);
    }
  }
}
