/*
 * Carries a home configuration to store and the update mode to apply. The home id is taken from
 * the configuration itself.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

public class SetHomeConfigsAction extends BaseHomeAction
{
  private final Home homeConfigs;
  private final UpdateMode updateMode;

  public SetHomeConfigsAction(final Home homeConfigs, final UpdateMode updateMode)
  {
    // homeConfigs must not be null, because its id() is read before any field is set.
    super(homeConfigs.id());
    this.homeConfigs = homeConfigs;
    this.updateMode = updateMode;
  }

  public Home getHomeConfigs()
  {
    return homeConfigs;
  }

  public UpdateMode getUpdateMode()
  {
    return updateMode;
  }
}
