/*
 * Application-state action carrying the id of the home being selected; getId() returns that id
 * exactly as passed to the constructor.
 */
package com.dordatix.legacy.base.application.app_state;

import com.dordatix.legacy.base.netflux.action.actions.home.ApplicationStateBaseAction;

public class SelectHomeAction extends ApplicationStateBaseAction
{
  private final String homeId;

  public SelectHomeAction(String homeId)
  {
    this.homeId = homeId;
  }

  public String getId()
  {
    return homeId;
  }
}
