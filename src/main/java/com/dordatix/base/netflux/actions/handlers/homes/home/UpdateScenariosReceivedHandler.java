/*
 * Applies scenario data accepted by the server to the local state. The action's home supplies a
 * module list, ScenarioHelper.updateModulesScenarios merges it with the current module list, and
 * the merged list replaces the home's modules. Only the module list changes.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.ScenarioHelper;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class UpdateScenariosReceivedHandler implements ActionHandler<Home, UpdateScenariosReceivedAction> {

  @Override
  public ActionResult<Home> execute(Dispatcher<?> pDispatcher,
                                    Home pState,
                                    UpdateScenariosReceivedAction pAction,
                                    Action<?> runningAction) {

    ImmutableList<Module> rawModuleList = pState.moduleList();
    ImmutableList<Module> moduleList = pAction.getHome().moduleList();
    Home home;

    // If either list is null there is nothing to merge, so the current state is kept as it is.
    if (rawModuleList == null || moduleList == null) {
      home = pState;
    }
    else {
      // The current list goes first and the received list second, matching the argument order of
      // updateModulesScenarios.
      ImmutableList<Module> mergedList = ScenarioHelper.updateModulesScenarios(rawModuleList, moduleList);
      home = pState.toBuilder().moduleList(mergedList).build();
    }
    return new ActionResult<>(home);
  }
}
