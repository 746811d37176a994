/*
 * Folds a home received after creation into the list of homes: the current immutable list and the
 * action's home go to BaseUpdater.updateHomesAsync, and its output becomes the new state, with no
 * network call and no use of the tracker.
 */
package com.dordatix.base.netflux.actions.handlers.homes;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class CreateHomeReceivedHandler implements ActionHandler<ImmutableList<Home>, CreateHomeReceivedAction> {

    @Override
    public ActionResult<ImmutableList<Home>> execute(
            Dispatcher<?> dispatcher, ImmutableList<Home> state, CreateHomeReceivedAction action, Action<?> originalAction) {

        return new ActionResult<>(BaseUpdater.updateHomesAsync(state, action.getHome()));
    }
}
