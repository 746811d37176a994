/*
 * Simulates running a scenario on a home. execute looks up the scenario by id in the home's
 * scenario list and turns each of its actions into a module carrying that action's module id,
 * bridge id and data. It emits an UpdateHomeSyncAction with a home holding only the home id and
 * those modules. The home state is returned unchanged; an unknown scenario id or a missing
 * scenario list yields no follow-up action.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.base.model.scenario.HomeScenarioAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PerformScenarioAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class PerformScenarioSimulationHandler implements ActionHandler<Home, PerformScenarioAction> {
    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home home, PerformScenarioAction action, Action<?> initialAction) {

        // Stays null when no scenario matches, which selects the plain pass-through result at the
        // end.
        final Home updatedHome;

        // Try and find the matching scenario's data
        final String scenarioId = action.getScenarioId();
        final HomeScenario homeScenario;

        final List<HomeScenario> scenarioList = home.scenarioList();
        HomeScenario theHomeScenario = null;

        // A null scenario list is tolerated and simply finds nothing.
        if (scenarioList != null) {
            for (HomeScenario anHomeScenario : scenarioList) {
                // First match wins; equals is called on the stored id, so a null scenario id in
                // the action matches nothing.
                if (anHomeScenario.scenarioId().equals(scenarioId)) {
                    theHomeScenario = anHomeScenario;
                    break;
                }
            }
        }
        homeScenario = theHomeScenario;

        if (homeScenario != null) {
            // We've found the scenario, so now, get and compact the module's data.
            final List<Module> moduleList = new LinkedList<>();

            // One module per scenario action, in action order; two actions on the same module
            // produce two separate entries rather than being merged.
            for (HomeScenarioAction homeScenarioAction : homeScenario.actionList()) {

                moduleList.add(Module.builder()
                        .id(homeScenarioAction.moduleId())
                        .bridge(homeScenarioAction.bridgeId())
                        .data(homeScenarioAction.data())
                        .build());
            }

            // Only the id and module list are set on this home; every other field is left to the
            // builder's defaults.
            updatedHome = Home.builder()
                    .id(home.id())
                    .moduleList(ImmutableList.copyOf(moduleList))
                    .build();
        } else {
            updatedHome = null;
        }

        // Scenario not found: the home is returned without a follow-up action.
        if (updatedHome == null) {
            return new ActionResult<>(home);
        }

        // The home itself is not modified here; the module changes travel only in the follow-up
        // action.
        return new ActionResult<>(home, new UpdateHomeSyncAction(updatedHome));
    }
}
