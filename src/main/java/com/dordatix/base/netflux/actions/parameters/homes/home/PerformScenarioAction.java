/*
 * Per-home action naming a scenario to run and a flag for whether it is launched by id.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class PerformScenarioAction extends BaseHomeAction {
  private final String scenarioId;
  private final boolean launchById;

  /**
   * Delegates to the three-argument constructor with launchById set to true.
   */
  public PerformScenarioAction(String homeId, String scenarioId) {
    this(homeId, scenarioId, true);
  }

  public PerformScenarioAction(String homeId, String scenarioId, boolean launchById) {
    super(homeId);
    this.scenarioId = scenarioId;
    this.launchById = launchById;
  }

  public String getScenarioId() {
    return scenarioId;
  }

  public boolean isLaunchById() {
    return launchById;
  }
}
