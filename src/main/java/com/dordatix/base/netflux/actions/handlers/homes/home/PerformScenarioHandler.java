/*
 * Launches a scenario of a home. It looks up the scenario by id in the current home, turns its
 * actions into a temporary home whose modules carry each action's data, and sends that home to the
 * home API's status call. With launch-by-id set, the payload instead holds one module per device
 * id, carrying only the scenario id. On success, UpdateHomeSyncAction with the action-derived home
 * is dispatched; the returned state is always the unchanged home.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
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

public class PerformScenarioHandler implements ActionHandler<Home, PerformScenarioAction> {

    private final HomeApi homeApi;

    public PerformScenarioHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }


    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, PerformScenarioAction action, final Action<?> originalAction) {

        Home temporaryHome = null;
        String scenarioId = action.getScenarioId();

        ImmutableList<HomeScenario> scenarios = state.scenarioList();
        HomeScenario selectedScenario = null;
        if (scenarios != null) {
            for (HomeScenario homeScenario : scenarios) {
                // The first scenario with a matching id is used. An unknown id or a null scenario
                // list leaves temporaryHome null, so nothing is sent and the tracker is not begun.
                if (homeScenario.scenarioId().equals(scenarioId)) {
                    selectedScenario = homeScenario;
                    break;
                }
            }
        }

        if (selectedScenario != null) {

            List<Module> modulesList = new LinkedList<>();

            for (HomeScenarioAction scenarioAction : selectedScenario.actionList()) {
                // Each scenario action becomes a module holding only its module id, bridge id and
                // data; for example, a scenario with two actions yields a temporary home with two
                // such modules.
                modulesList.add(Module.builder()
                        .id(scenarioAction.moduleId())
                        .bridge(scenarioAction.bridgeId())
                        .data(scenarioAction.data())
                        .build());
            }

            temporaryHome = Home.builder()
                    .id(state.id())
                    .moduleList(ImmutableList.copyOf(modulesList))
                    .build();
        }

        if (temporaryHome != null) {
            // The sync action is built before the launch-by-id branch may replace temporaryHome,
            // so the local update uses the action-derived modules, not the id-only ones.
            final UpdateHomeSyncAction updateHomeSyncAction = new UpdateHomeSyncAction(temporaryHome);

            if (action.isLaunchById()) {

                ImmutableList.Builder<Module> modulesByIDList = ImmutableList.builder();

                Data bridgeData = Data.builder().put(MapperKeys.SCENARIO, action.getScenarioId()).build();

                for (String id : selectedScenario.deviceIdList()) {
                    Module module = Module.builder().id(id).data(bridgeData).build();
                    modulesByIDList.add(module);
                }

                // This home takes its id from the action rather than from state, and only its
                // module list is set.
                temporaryHome = Home.builder()
                        .id(action.getHomeId())
                        .moduleList(modulesByIDList.build())
                        .build();
            }

            originalAction.tracker().begin();

            homeApi.setHomeStatus(com.dordatix.base.netflux.actions.handlers.HomeModelBridge.homeData(temporaryHome), GenericListenerCallback.wrap(new GenericListener<Object>() {

                @Override
                public void onSuccess(Object response) {
                    dispatcher.dispatchAction(updateHomeSyncAction, originalAction.tracker());
                    originalAction.tracker().end();
                }

                @Override
                public boolean onFailure(RequestError requestError, boolean networkError) {
                    // The callback's networkError flag is passed through to raiseError.
                    boolean isRecoverable = dispatcher.raiseError(originalAction, requestError, networkError);
                    originalAction.tracker().end();
                    return isRecoverable;
                }
            }));
        }
        return new ActionResult<>(state);
    }
}
