/*
 * Fetches a home's configs from the home API and feeds the reply back to the store as an
 * UpdateHomeConfigAction. It first picks a cache tag: the action's own tag, or else one built from
 * those of the home's modules that have the Configs characteristic. An empty tag skips the
 * request. Otherwise the tracker is opened and then closed by whichever listener branch runs.
 * Embedded status errors in a successful reply are raised separately from request failures.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Characteristic;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.netflux.actions.parameters.GetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.base.request.cache.CacheGatewaysTag;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.home.model2.HomeStatus;

public class GetHomeConfigsHandler implements ActionHandler<Home, GetHomeConfigsAction> {
    private final HomeApi homeApi;
    /**
     * Module types converted by HomeModelBridge.scopes into the scopes sent with every configs
     * request.
     */
    private final Collection<ModuleType> moduleTypes;

    public GetHomeConfigsHandler(HomeApi homeApi, EnumSet<ModuleType> moduleTypes) {
        this.homeApi = homeApi;
        this.moduleTypes = moduleTypes;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, GetHomeConfigsAction action, Action<?> currentAction) {
        CacheGatewaysTag cacheTag;

        //The cache flag sent to the home api should respect this truth table:
        // IF THE ACTION CACHE TAG EXISTS: USE IT
        // IF IT DOESN'T: TRY SENDING GATEWAYS UPDATE TAG FOR THAT HOME (MighTBe EMPTY)
        // IF THIS COULDN'T BE MADE: NULL (NO CACHE TAG)
        if (action.getCacheTag() != null) {
            cacheTag = action.getCacheTag();
        } else {
            // hasConfigs leaves out modules with a null type or without the Configs
            // characteristic, so only config-bearing modules shape the tag.
            cacheTag = CacheGatewaysTag.fromHome(home, MapperKeys.CONFIGS_UPDATE_TAG, module -> GetHomeConfigsHandler.hasConfigs(module));
        }

        /* If the tag exists and is empty THEN don't make the request. */
        if (cacheTag == null || !cacheTag.isEmpty()) {
            currentAction.tracker().start();
            // With a null tag the request still goes out, with a null cache key.
            homeApi.getHomeConfigs(cacheTag != null ? cacheTag.cacheKey() : null,action.getHomeId(),HomeModelBridge.scopes(moduleTypes), null, GenericListenerCallback.wrap(new GenericListener<HomeStatus>() {
                @Override
                public void onSuccess(HomeStatus response) {
                    // The configs response is carried over into the kit's GetStatusData.
                    GetStatusData body = response != null ? HomeModelBridge.statusData(response) : null;
                    // A null response or a null converted body dispatches nothing and only
                    // finishes the tracker.
                    if (body != null) {
                        // A body without a home skips the update but still has its errors checked
                        // below.
                        if (body.home() != null)
                            dispatcher.dispatchAction(new UpdateHomeConfigAction(body.home()), currentAction.tracker());

                        List<StatusError> errors = body.errors();
                        if (errors != null && !errors.isEmpty()) {
                            // Raised after the update is dispatched, so a reply that carries both
                            // a home and errors still sends the config update.
                            dispatcher.raiseError(currentAction, new EmbeddedError(errors), false);
                        }
                    }
                    currentAction.tracker().finish();
                }

                @Override
                public boolean onFailure(RequestError error, boolean parsed) {
                    // A failed request dispatches no update; the result of raiseError is returned
                    // to the listener.
                    boolean retVal = dispatcher.raiseError(currentAction, error, false);
                    currentAction.tracker().finish();
                    return retVal;
                }
            }));
        }
        return new ActionResult<>(home);
    }

    /**
     * Returns false for a module whose type is null, so such modules never count towards the cache
     * tag.
     */
    private static boolean hasConfigs(Module module) {
        return module.type() != null && module.type().hasCharacteristic(Characteristic.Configs);
    }
}
