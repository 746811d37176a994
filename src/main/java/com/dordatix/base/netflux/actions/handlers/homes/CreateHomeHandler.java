package com.dordatix.base.netflux.actions.handlers.homes;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

/**
 * Handler for CreateHomeAction over the list of homes.
 */
public class CreateHomeHandler implements ActionHandler<ImmutableList<Home>, CreateHomeAction> {

    private final HomeApi homeApi;

    public CreateHomeHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<ImmutableList<Home>> execute(
            Dispatcher<?> dispatcher, ImmutableList<Home> state, CreateHomeAction action, Action<?> originalAction) {

      // The cloud's answer holds no home: on success the homes are loaded again, so the new one is
      // among them when the action's tracker ends (as AssignDeviceHandler does).
      originalAction.tracker().begin();

      homeApi.createHome(action.getName(), GenericListenerCallback.wrap(new GenericListener<Object>() {

          @Override
          public void onSuccess(Object response) {
              dispatcher.dispatchAction(new GetHomesDataAction(), originalAction.tracker());
              originalAction.tracker().end();
          }

          @Override
          public boolean onFailure(RequestError requestError, boolean networkError) {
              boolean isRecoverable = dispatcher.raiseError(originalAction, requestError, false);
              originalAction.tracker().end();
              return isRecoverable;
          }
      }));

      // Returns the home list unchanged, with an empty list as the second ActionResult argument.
      return new ActionResult<>(state, Collections.emptyList());

    }
}
