/*
 * Turns a request to set one scenario into a full scenario update.
 * ScenarioHelper.getScenarioUpdate builds the update from the home's current scenario list and the
 * requested scenario, and the result is wrapped in an UpdateScenariosAction for the same home. The
 * state is returned unchanged, with that action attached to the result.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.ScenarioHelper;
import com.dordatix.base.netflux.actions.parameters.homes.home.SetScenarioAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class SetScenarioHandler implements ActionHandler<Home, SetScenarioAction> {

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher,
                                    final Home pState,
                                    final SetScenarioAction pAction,
                                    final Action<?> runningAction) {

    UpdateScenariosAction updateScenariosAction = new UpdateScenariosAction(pAction.getHomeId(),
                                                                            ScenarioHelper.getScenarioUpdate(pState.scenarioList(), pAction.getScenario()));


    return new ActionResult<>(pState, updateScenariosAction);
  }
}
