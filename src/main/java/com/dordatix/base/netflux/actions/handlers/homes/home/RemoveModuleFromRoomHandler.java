/*
 * Starts removing one module from its room by finding the module with the requested id in the
 * current home, checking that it has a bridge and a room, and then calling
 * HomeApi.removeModuleFromRoom asynchronously. The returned state is always the unchanged input.
 * On success the callback dispatches a RemoveModuleFromRoomReceivedAction with the home and module
 * ids, and that action's handler makes the actual state change. Failures go to
 * dispatcher.raiseError. One runningAction.a().a() call before the request and one
 * runningAction.a().b() call at the end of either callback bracket the request.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collection;
import java.util.Iterator;

public class RemoveModuleFromRoomHandler implements ActionHandler<Home, RemoveModuleFromRoomAction> {

  /**
   * Client for the remote call, set once in the constructor and never reassigned.
   */
  private final HomeApi homeApi;

  public RemoveModuleFromRoomHandler(final HomeApi pHomeApi) {
    homeApi = pHomeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home pState,
                                    final RemoveModuleFromRoomAction pRemoveModuleFromRoomAction,
                                    final Action<?> runningAction) {
    // Held in a final local so the anonymous selector below can capture it.
    final String moduleId = pRemoveModuleFromRoomAction.getModuleId();
    final CollectionSelector<Module> selector = new CollectionSelector<Module>() {
      @Override
      public boolean matches(Module pT) {
        // The module's id is the receiver of equals, so every module in the list is expected to
        // have a non-null id.
        return pT.id().equals(moduleId);
      }
    };

    // First module of the home matching the requested id
    Module selectedModule = null;
    Collection<Module> modules = pState.moduleList();
    // A null module list is handled like an empty one: nothing matches, and the first early return
    // below is taken.
    if (modules != null) {
      for (Iterator<Module> it = modules.iterator(); it.hasNext(); ) {
        Module module = it.next();
        if (selector.matches(module)) {
          selectedModule = module;
          // Stops at the first match, so if ids repeat, only the first module with that id is
          // used.
          break;
        }
      }
    }

    if (selectedModule == null) {
      Logger.c("Impossible to remove module from room because requested module does not exist");
      return new ActionResult<>(pState);
    }

    // The module's bridge is sent to the API as the device id, so a module without one cannot be
    // removed.
    String deviceId = selectedModule.bridge();
    if (deviceId == null) {
      Logger.c("Impossible to remove module from room because requested module has no device id");
      return new ActionResult<>(pState);
    }

    String roomId = selectedModule.roomId();
    // A module that is in no room has nothing to be removed from, so the request is skipped
    // without the Logger.c call that the two checks above make.
    if (roomId == null) {
      return new ActionResult<>(pState);
    }

    // Called just before the request; each callback below ends with runningAction.a().b(), so the
    // two calls stay paired whether the request succeeds or fails.
    runningAction.a().a();
    homeApi.removeModuleFromRoom(pRemoveModuleFromRoomAction.getHomeId(),
                                 deviceId,
                                 pRemoveModuleFromRoomAction.getModuleId(),
                                 GenericListenerCallback.wrap(new GenericListener() {
                                   @Override
                                   public void onSuccess(Object pObject) {
                                     RemoveModuleFromRoomReceivedAction removeModuleFromRoomReceivedAction = new RemoveModuleFromRoomReceivedAction(pRemoveModuleFromRoomAction.getHomeId(),
                                                                                                                                                      pRemoveModuleFromRoomAction.getModuleId());
                                     // Dispatched before the closing b() call; the home state only
                                     // changes for this removal when this follow-up action is
                                     // handled.
                                     dispatcher.dispatchAction(removeModuleFromRoomReceivedAction, runningAction.a());
                                     runningAction.a().b();
                                   }

                                   @Override
                                   public boolean onFailure(RequestError pRequestError, boolean pIsFullResponse) {
                                     // The boolean from raiseError is taken before the closing
                                     // call and returned as this callback's result.
                                     boolean response = dispatcher.raiseError(runningAction, pRequestError, false);
                                     runningAction.a().b();
                                     return response;
                                   }
                                 }));
    // Returns at once with the state unchanged; the request finishes later through the callbacks
    // above.
    return new ActionResult<>(pState);
  }

  /**
   * Single-method predicate, used only by the module lookup in execute.
   */
  interface CollectionSelector<T> {
    boolean matches(T object);
  }
}
