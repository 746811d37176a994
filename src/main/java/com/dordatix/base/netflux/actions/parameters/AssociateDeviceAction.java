/*
 * Carries the device token to associate, targeting the base data rather than a single home.
 */
package com.dordatix.base.netflux.actions.parameters;

public class AssociateDeviceAction extends BaseDataAction
{
  private final String deviceToken;

  public AssociateDeviceAction(final String deviceToken)
  {
    this.deviceToken = deviceToken;
  }

  public String getDeviceToken()
  {
    return deviceToken;
  }
}
