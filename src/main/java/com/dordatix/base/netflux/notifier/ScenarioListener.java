/*
 * Receives a single scenario with its ScenarioKey from ScenarioNotifier on add or update.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface ScenarioListener extends NotifierListener {
    void onScenarioUpdated(ScenarioKey scenarioKey, HomeScenario scenario);
}
