/*
 * Fetches the scenarios of a home from the home API and hands the received home on through
 * GetScenariosReceivedAction, unless the cache tag for the home holds nothing to refresh. The tag
 * comes from the action or, failing that, from the home's modules that have the Scenarios
 * characteristic. Embedded errors in the reply are raised instead of dispatched. The tracker is
 * begun before the request and ended in both callbacks.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.base.netflux.actions.handlers.HomeModelBridge;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Characteristic;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosReceivedAction;
import com.dordatix.base.request.cache.CacheGatewaysTag;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.List;

import app.home.model2.HomeStatus;

public class GetScenariosHandler implements ActionHandler<Home, GetScenariosAction> {

    private final HomeApi homeApi;

    public GetScenariosHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(
            final  Dispatcher<?> dispatcher, final Home state, GetScenariosAction action, final Action<?> originalAction) {

        CacheGatewaysTag cacheGatewaysTag;
        if (action.getCacheTag() != null) {
            cacheGatewaysTag = action.getCacheTag();
        } else {
            // With no tag in the action, one is built from the current home under the scenarios
            // update key, keeping only modules for which isScenarioModule is true.
            cacheGatewaysTag = CacheGatewaysTag.fromHome(state, MapperKeys.SCENARIOS_UPDATE_TAG, module -> isScenarioModule(module));
        }

        // A null tag still lets the request go out. Only a non-null empty tag skips it, and then
        // the tracker is never begun and the state is returned as is.
        if (cacheGatewaysTag == null || !cacheGatewaysTag.isEmpty()) {

            originalAction.tracker().begin();

            homeApi.getScenarios(
                    action.getHomeId(),
                    GenericListenerCallback.wrap(new GenericListener<HomeStatus>() {

                        @Override
                        public void onSuccess(HomeStatus response) {

                            GetStatusData getStatusData = response != null ? HomeModelBridge.statusData(response) : null;
                            if (getStatusData != null) {
                                // A non-empty error list in the reply wins over its home: the
                                // errors are raised as one EmbeddedError and the home is not
                                // dispatched.
                                List embeddedErrorList = getStatusData.errors();
                                if (embeddedErrorList != null && !embeddedErrorList.isEmpty()) {
                                    dispatcher.raiseError(originalAction, new EmbeddedError(embeddedErrorList), false);
                                } else {
                                    Home home = getStatusData.home();
                                    if (home != null) {
                                        dispatcher.dispatchAction(new GetScenariosReceivedAction(home), originalAction.tracker());
                                    }
                                }
                            }

                            // Reached on every success path, including a null response, null
                            // status data, raised errors or a null home, so begin() and end() stay
                            // paired.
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
        }
        return new ActionResult<>(state);
    }

    /**
     * A module with no type counts as not a scenario module rather than failing.
     */
    private static boolean isScenarioModule(Module module) {
        return module.type() != null && module.type().hasCharacteristic(Characteristic.Scenarios);
    }
}
