/*
 * Merges the scenario modules of a received home into the current home. When the received home has
 * a module list, ScenarioHelper.setModulesScenarios combines it with the current modules and the
 * result replaces the home's module list; a null incoming list leaves the state untouched.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.ScenarioHelper;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class GetScenariosReceivedHandler implements ActionHandler<Home, GetScenariosReceivedAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, GetScenariosReceivedAction action, Action<?> originalAction) {

        ImmutableList<Module> incomingModules = action.getHome().moduleList();

        // Only a null list is skipped; an empty one still goes through the helper.
        if (incomingModules != null) {

            ImmutableList<Module> result = ScenarioHelper.setModulesScenarios(state.moduleList(), incomingModules);

            return new ActionResult<>(state.toBuilder().moduleList(result).build());

        } else {
            return new ActionResult<>(state);
        }
    }
}
