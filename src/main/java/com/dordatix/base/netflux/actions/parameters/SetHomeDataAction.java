package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

public class SetHomeDataAction extends BaseHomeAction
{
  private final Home homeData;

  public SetHomeDataAction(final Home homeData)
  {
    // The home id is read from homeData, so a null homeData throws here.
    super(homeData.id());
    this.homeData = homeData;
  }

  public Home getHomeData()
  {
    return homeData;
  }

}
