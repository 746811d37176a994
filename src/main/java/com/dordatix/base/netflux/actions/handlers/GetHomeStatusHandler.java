/*
 * Requests a home's status for the configured module-type scopes. When a body comes back, it
 * dispatches a status update and a bridge sequence-id update for that home in one call. Embedded
 * status errors in the reply are raised only when the action asks for it, while request failures
 * always go through raiseError. The tracker started before the request is finished by whichever
 * listener branch runs, and the unchanged home is returned at once.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBridgesSequenceIdsAction;
import com.dordatix.base.netflux.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.EnumSet;

import app.home.model2.HomeStatus;

public class GetHomeStatusHandler implements ActionHandler<Home, GetHomeStatusAction> {
    private final HomeApi homeApi;
    private final Collection<ModuleType> moduleTypes;

    public GetHomeStatusHandler(HomeApi homeApi, EnumSet<ModuleType> moduleTypes) {
        this.homeApi = homeApi;
        this.moduleTypes = moduleTypes;
    }

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, GetHomeStatusAction action, Action<?> currentAction) {
        currentAction.tracker().start();
        // Captured once, so the update actions built in the callback use the same id the request
        // was sent with.
        String homeId = action.getHomeId();
        homeApi.getHomeStatus(homeId, HomeModelBridge.scopes(moduleTypes), null, GenericListenerCallback.wrap(new GenericListener<HomeStatus>() {
            @Override
            public void onSuccess(HomeStatus response) {
                GetStatusData body = response != null ? HomeModelBridge.statusData(response) : null;
                if (body != null) {
                    // Both updates go in a single dispatchActions call under the current tracker,
                    // status update first, then sequence ids.
                    dispatcher.dispatchActions(ImmutableList.of(new UpdateHomeStatusAction(body, homeId), new UpdateBridgesSequenceIdsAction(homeId)), currentAction.tracker());

                    // When the flag is off, errors carried in the body are not raised here, though
                    // the status update above was still dispatched.
                    if (action.isRaisingEmbeddedErrors()) {
                        ImmutableList<StatusError> errors = body.errors();
                        if (errors != null && !errors.isEmpty()) {
                            dispatcher.raiseError(currentAction, new EmbeddedError(errors), false);
                        }
                    }
                }
                // Reached for a null response too, so every success path finishes the tracker.
                currentAction.tracker().finish();
            }

            @Override
            public boolean onFailure(RequestError error, boolean parsed) {
                // Failures dispatch no update; the result of raiseError is returned to the
                // listener.
                boolean retVal = dispatcher.raiseError(currentAction, error, false);
                currentAction.tracker().finish();
                return retVal;
            }
        }));
        return new ActionResult<>(home);
    }
}
