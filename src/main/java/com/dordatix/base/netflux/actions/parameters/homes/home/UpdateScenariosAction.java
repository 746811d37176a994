/*
 * Per-home action that builds a Home holding only an id and a module list, made from modules given
 * directly or from scenarios converted by ScenarioHelper.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.base.model.updater.ScenarioHelper;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class UpdateScenariosAction extends BaseHomeAction {
  private final Home home;

  /**
   * The module list is used exactly as given.
   */
  public UpdateScenariosAction(String homeId, ImmutableList<com.dordatix.base.model.module.Module> moduleList) {
    super(homeId);
    home = Home.builder()
              .id(homeId)
              .moduleList(moduleList)
              .build();
  }

  public UpdateScenariosAction(String homeId, List<HomeScenario> scenarios) {
    super(homeId);
    // Scenarios are turned into modules first, because the Home is built only from a module list.
    ImmutableList<com.dordatix.base.model.module.Module> modulesScenarios = ScenarioHelper.getModulesScenarios(scenarios);
    home = Home.builder()
              .id(homeId)
              .moduleList(modulesScenarios)
              .build();
  }

  public Home getHomeScenarios() {
    return home;
  }
}
