/*
 * Requests homes data. The home id is null when the no-argument constructor is used, as the
 * user-access removal handler does.
 */
package com.dordatix.base.netflux.actions.parameters;

public class GetHomesDataAction extends BaseDataAction
{
  private final String homeId;

  public GetHomesDataAction()
  {
    this(null);
  }

  public GetHomesDataAction(String homeId)
  {
    this.homeId = homeId;
  }

  public String getHomeId()
  {
    return homeId;
  }
}
