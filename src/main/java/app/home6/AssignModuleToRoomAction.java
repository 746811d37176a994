/*
 * Moves one module of the current home into another room through the home API. The module is
 * looked up by device id in the model. It must then have a type marked Assignable and either be a
 * bridge or carry a title. A module already in the requested room is skipped. Every failed check
 * logs and returns the model unchanged without taking a session hold. Only the path that calls the
 * API acquires a hold, and ModuleCallback releases it.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.PairValue;
import app.sync.ModuleCapability;
import app.sync.ModuleType;
import app.sync.SyncState;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.logger.Logger;

import java.util.Collection;

public final class AssignModuleToRoomAction implements RequestFactory<HomeData,PairValue> {


   public final HomeApi homeApi;


   public AssignModuleToRoomAction(HomeApi homeApi) {
      this.homeApi = homeApi;
   }


   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData model, PairValue request, TrackedValue session) {
      LoadResult loadResult;
      String moduleId = request.first;
      
      // Stays null when the module list is null or holds no module whose device id equals
      // request.first.
      SyncState module = null;

      Collection<SyncState> modules = model.getModules();
      if (modules != null) {
         for (SyncState candidate : modules) {
            if (candidate.deviceId().equals(moduleId)) {
               module = candidate;
               break;
            }
         }
      }
      if (module == null) {
         Logger.error("Impossible to place module in room because requested module does not exist");
         loadResult = new LoadResult(model);
      } else {
         ModuleType type = module.priority();
         if ((type != null) && type.capabilities.contains(ModuleCapability.Assignable)) {
            type = module.priority();
            String moduleDeviceId = module.deviceId();
            String moduleFirmId = module.title();
            
            if (type == null) {
               Logger.error("Impossible to place module in room because no module type found");
               loadResult = new LoadResult(model);
            } else if ((type.bridge) || (moduleFirmId != null)) {
               String currentPlaceId = module.source();
               String roomId = request.second;
               // Compares the requested room with the module's current room from source(); equal
               // ids mean there is nothing to send.
               if (roomId.equals(currentPlaceId)) {
                  Logger.warn("module is already placed in the requested room");
                  loadResult = new LoadResult(model);
               } else {
                  session.getCallbacks().acquire();
                  
                  String moduleBridgeId = null;
                  // For a non-bridge module the ids shift. With device id "A" and title "B", the
                  // call sends device "B" with bridge "A". A bridge sends its own id with a null
                  // bridge id.
                  if (!type.bridge) {
                     moduleBridgeId = moduleDeviceId;
                     moduleDeviceId = moduleFirmId;
                  }
                  this.homeApi.assignModuleToRoom(request.getHomeId(), moduleDeviceId, moduleBridgeId, request.second, null,
                                                  new ModuleCallback(dispatcher, request, session));
                  loadResult = new LoadResult(model);
               }
            } else {
               Logger.error("Impossible to place module in room because requested module has no device id and is not a bridge");
               loadResult = new LoadResult(model);
            }
         } else {
            Logger.error("Impossible to place module in room because it is not assignable");
            loadResult = new LoadResult(model);
         }
      }

      return loadResult;
   }
}
