/*
 * Requests the status of one home with a flag that is false unless it is set through the
 * two-argument constructor.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

public class GetHomeStatusAction extends BaseHomeAction
{
  /**
   * Final, so it is fixed once the action is built and is read through isRaisingEmbeddedErrors().
   */
  private final boolean raisingEmbeddedErrors;

  public GetHomeStatusAction(String homeId)
  {
    super(homeId);
    this.raisingEmbeddedErrors = false;
  }

  public GetHomeStatusAction(final String homeId, final boolean raisingEmbeddedErrors)
  {
    super(homeId);
    this.raisingEmbeddedErrors = raisingEmbeddedErrors;
  }

  public boolean isRaisingEmbeddedErrors()
  {
    return raisingEmbeddedErrors;
  }

}
