/*
 * Receives a home id and its scenario list from ScenarioListNotifier whenever that key is added or
 * updated.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface ScenarioListListener extends NotifierListener {
    void onScenarioListUpdated(String homeId, ImmutableList<HomeScenario> scenarioList);
}
