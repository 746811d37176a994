/*
 * Per-home action carrying one HomeScenario object to set for the home whose id the base class
 * keeps.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.model.scenario.HomeScenario;

public class SetScenarioAction extends BaseHomeAction {
  private final HomeScenario scenario;

  public SetScenarioAction(String homeId, HomeScenario scenario) {
    super(homeId);
    this.scenario = scenario;
  }

  public HomeScenario getScenario() {
    return scenario;
  }
}
