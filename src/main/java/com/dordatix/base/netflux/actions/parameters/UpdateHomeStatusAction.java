/*
 * Carries fetched status data for the home with the given id. Both values are fixed at
 * construction and neither is checked for null.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.model.GetStatusData;

public class UpdateHomeStatusAction extends BaseDataAction
{
  private final GetStatusData homeStatus;
  private final String homeId;

  public UpdateHomeStatusAction(final GetStatusData homeStatus, final String homeId)
  {
    this.homeStatus = homeStatus;
    this.homeId = homeId;
  }

  public GetStatusData getHomeStatus()
  {
    return homeStatus;
  }

  public String getHomeId()
  {
    return homeId;
  }
}
