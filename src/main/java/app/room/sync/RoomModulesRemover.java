/*
 * Deletes a room in two stages through the home API. First, every module listed in the room is
 * removed from it; then, once all of those requests have succeeded, the room itself is removed.
 * The pendingModules map holds each module's outcome: null while waiting, then TRUE or FALSE once
 * answered. Each ModuleRemoveCallback updates that map and calls removeRoomIfEmpty, which sends
 * the room removal when no entry is null or FALSE. Every request acquires a tracker hold that its
 * callback releases, and create itself returns the home data unchanged.
 */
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

public final class RoomModulesRemover implements RequestFactory<HomeData, TextResult> {

  /**
   * This field is null until create runs, and each create call replaces it with a fresh map.
   */
  public HashMap<String,Boolean> pendingModules;
  public final HomeApi api;

  public RoomModulesRemover(HomeApi api) {
    this.api = api;
  }

  @Override
  public LoadResult create(ModelDispatcher model, HomeData data, TextResult request, TrackedValue load) {
    String roomId = request.text;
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
    if(holderImmutableList != null) {
      Iterator<Holder> iterator = holderImmutableList.iterator();
      while(true) {
        if(!iterator.hasNext()) {
          break;
        }

        Holder roomHolder = iterator.next();
        {
          String roomHolderId;
          {
            String id = roomHolder.getId();
            roomHolderId = id;
          }
          // The first room with a matching id is used; if no room matches, no request is sent.
          boolean valid = roomHolderId.equals(roomId);
          if(valid) {
            room = roomHolder;
            break;
          }
        }
      }
    }

    if(room != null) {
      {
        roomModuleIds = room.getModuleIds();
      }

      // A null module list leaves the map empty, so the room is removed directly.
      if(roomModuleIds != null) {
        for(String moduleId : roomModuleIds) {
          {
            {
              Boolean nullBoolean = null;
              // Every module is marked pending before any request goes out, so an early answer
              // cannot find the map fully answered while other modules are still unsent. Later
              // puts only replace values and never add keys while the loop below iterates.
              pendingModules.put(moduleId, nullBoolean);
            }
          }
        }
      }

      {
        HashMap<String,Boolean> modules = pendingModules;
        {
          int size = modules.size();
          // With no modules there is nothing to wait for, so the room removal request is sent at
          // once.
          boolean forceEmpty = size == 0;
          if(forceEmpty) {
            HomeApi homeApi = api;

            String homeId;
            {
              homeId = request.getHomeId();
            }
            {
              // This is one hold for the outgoing request; RoomRemoveCallback releases it.
              Tracker callbacks = load.getCallbacks();
              callbacks.acquire();
            }
            RoomRemoveCallback callback = new RoomRemoveCallback(request, load, model);
            homeApi.removeRoom(homeId, roomId, callback);
          }
          else {
            {
              Set<Map.Entry<String,Boolean>> entrySet;
              {
                entrySet = pendingModules.entrySet();
              }

              for(Map.Entry<String,Boolean> pendingModule : entrySet) {
                String key;
                {
                  String moduleId2 = pendingModule.getKey();
                  key = moduleId2;
                }
                {
                  String moduleId2 = key;
                  ImmutableList<SyncState> syncStateImmutableList;
                  {
                    ImmutableList<SyncState> moduleList = data.getModules();
                    syncStateImmutableList = moduleList;
                  }

                  // The module's title is looked up only to name it in the request. A module
                  // missing from the home's module list is sent with a null name.
                  SyncState module2 = null;
                  if(syncStateImmutableList != null) {
                    Iterator<SyncState> iterator = syncStateImmutableList.iterator();
                    while(true) {
                      if(!iterator.hasNext()) {
                        break;
                      }
                      SyncState iteratorModule = iterator.next();
                      {
                        String deviceId;
                        {
                          deviceId = iteratorModule.getDeviceId();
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
                        title = module3.title();
                      }

                      moduleName = title;
                    }
                    {
                      // The hold is taken before the request, so it exists even if the callback
                      // runs before this method returns; ModuleRemoveCallback releases it.
                      Tracker callbacks = load.getCallbacks();
                      callbacks.acquire();
                    }
                    ModuleRemoveCallback callback = new ModuleRemoveCallback(callRemover, moduleId2, model, load, request);

                    String homeId2;
                    {
                      homeId2 = request.getHomeId();
                    }
                    api.removeModuleFromRoom(homeId2, moduleName, moduleId2, callback);
                  }
                }
              }
            }
          }
        }
      }
    }

    // The data is returned untouched; any model change comes later through the callbacks'
    // dispatch.
    return new LoadResult(data);
  }

  /**
   * Removes the room once every module removal has answered and all of them succeeded.
   */
  public static void removeRoomIfEmpty(RoomModulesRemover modulesRemover, TextResult request,
      TrackedValue load, ModelActionDispatcher model) {
    String roomId = request.text;
    Iterator<Map.Entry<String,Boolean>> iter = modulesRemover.pendingModules.entrySet().iterator();
    boolean empty = true;
    while(iter.hasNext()) {
      Map.Entry<String,Boolean> pendingModule = iter.next();
      Boolean pendingDeletion;
      {
        pendingDeletion = pendingModule.getValue();
      }

      // An unanswered module means it is too early to remove the room, so the scan stops at once.
      boolean nullBool = pendingDeletion == null;
      if(nullBool) {
        empty = false;
        break;
      }

      boolean success = pendingDeletion;
      // A failed module blocks the room removal; the loop continues but cannot change the outcome.
      if(!success) {
        empty = false;
      }
    }

    // Example: {m1=TRUE, m2=null} sends nothing, {m1=TRUE, m2=TRUE} removes the room, and
    // {m1=FALSE, m2=TRUE} never does. Every answer calls this method, so when answers arrive one
    // at a time, only the answer that completes the map starts the removal.
    if(empty) {
      HomeApi homeApi = modulesRemover.api;
      String homeId;
      {
        homeId = request.getHomeId();
      }
      {
        Tracker callbacks = load.getCallbacks();
        callbacks.acquire();
      }
      RoomRemoveCallback callback = new RoomRemoveCallback(request, load, model);
      homeApi.removeRoom(homeId, roomId, callback);
    }
  }
}
