/*
 * Moves a module into a room through the home API after checking it against the current home. On
 * success it records the move locally by dispatching PlaceModuleInRoomReceivedAction with the
 * home, module and room ids. Each failed check logs a warning or debug message and returns the
 * state without a request or use of the tracker. Depending on the module's type, the request names
 * either the bridge itself or the bridge plus the module id.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collection;

public class PlaceModuleInRoomHandler implements ActionHandler<Home, PlaceModuleInRoomAction> {

    private final HomeApi homeApi;

    public PlaceModuleInRoomHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, final Home state, final PlaceModuleInRoomAction action, final Action<?> originalAction) {

        final String actionModuleId = action.getModuleId();

        // find returns the first module whose id equals the action's module id, or null when the
        // home has no module list or no module matches.
        Module foundModule = find(state.moduleList(), new CollectionSelector<Module>() {
            @Override
            public boolean matches(Module module) {
                return module.id().equals(actionModuleId);
            }
        });

        if (foundModule == null) {
            Logger.warn("Impossible to place module in room because requested module does not exist");

            return new ActionResult<>(state);

        } else if (!foundModule.isAssignable()) {
            Logger.warn("Impossible to place module in room because it is not assignable");

            return new ActionResult<>(state);
        }

        ModuleType moduleType = foundModule.type();
        String moduleId = foundModule.id();
        String bridgeId = foundModule.bridge();

        if (moduleType == null) {
            Logger.warn("Impossible to place module in room because no module type found");

            return new ActionResult<>(state);
        } else if (!moduleType.isBridgeType() && bridgeId == null) {
            Logger.warn("Impossible to place module in room because requested module has no device id and is not a bridge");

            return new ActionResult<>(state);
        }

        // Already being in the target room is not an error, so it is logged at debug level only.
        // roomId() may be null for an unplaced module, which simply fails this check.
        if (action.getRoomId().equals(foundModule.roomId())) {
            Logger.debug("module is already placed in the requested room");

            return new ActionResult<>(state);
        }

        // A bridge is assigned by its own id, other modules through their bridge
        final String targetBridgeId;
        final String targetModuleId;
        // For example, a bridge with id B is sent as bridge B with a null module id, while a
        // module M under bridge B is sent as bridge B with module M.
        if (moduleType.isBridgeType()) {
            targetBridgeId = moduleId;
            targetModuleId = null;
        } else {
            targetBridgeId = bridgeId;
            targetModuleId = moduleId;
        }

        originalAction.tracker().begin();

        homeApi.assignModuleToRoom(
                action.getHomeId(),
                targetBridgeId,
                targetModuleId,
                action.getRoomId(),
                action.isInstaller(),
                GenericListenerCallback.wrap(new GenericListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        dispatcher.dispatchAction(new PlaceModuleInRoomReceivedAction(action.getHomeId(), action.getModuleId(), action.getRoomId()), originalAction.tracker());
                        originalAction.tracker().end();
                    }

                    @Override
                    public boolean onFailure(RequestError requestError, boolean networkError) {
                        boolean isRecoverable = dispatcher.raiseError(originalAction, requestError, false);
                        originalAction.tracker().end();
                        return isRecoverable;
                    }
                })
        );

        return new ActionResult<>(state);
    }

    /**
     * Linear scan in iteration order; a null collection is treated as empty.
     */
    private <T> T find(Collection<T> collection, CollectionSelector<T> selector) {
        if (collection == null) {
            return null;
        }
        for (T item : collection) {
            if (selector.matches(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Predicate used by find; the one anonymous implementation matches modules by id.
     */
    interface CollectionSelector<T> {
        boolean matches(T item);
    }
}
