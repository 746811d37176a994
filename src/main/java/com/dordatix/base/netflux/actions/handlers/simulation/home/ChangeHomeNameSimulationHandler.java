/*
 * Handles a rename in simulation mode by building a copy of the home with the requested name and
 * sending it onward as an UpdateHomeAsyncAction.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeHomeNameSimulationHandler implements ActionHandler<Home, ChangeHomeNameAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, ChangeHomeNameAction action, Action<?> initialAction) {

        // The current home is returned as is; the renamed copy only takes effect once the
        // follow-up action is handled.
        return new ActionResult<>(
                home,
                new UpdateHomeAsyncAction(home.toBuilder()
                        .name(action.getName())
                        .build()));
    }
}
