/*
 * Carries Home configuration data and reads the home id from that data.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;

public class UpdateHomeConfigAction extends BaseHomeAction {
  private final Home configHomeData;

  public UpdateHomeConfigAction(Home configHomeData) {
    // A null argument throws NullPointerException here, before the field is set.
    super(configHomeData.id());
    this.configHomeData = configHomeData;
  }

  public Home getConfigHomeData() {
    return configHomeData;
  }
}
