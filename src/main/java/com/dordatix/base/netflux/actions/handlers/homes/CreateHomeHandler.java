package com.dordatix.base.netflux.actions.handlers.homes;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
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

      // Returns the home list unchanged, with an empty list as the second ActionResult argument;
      // homeApi is not called here.
      return new ActionResult<>(state, Collections.emptyList());

    }
}
