/*
 * Carries a full base data snapshot, optionally tied to a home id that stays null with the
 * one-argument constructor.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.model.BaseData;

public class UpdateBaseDataAction extends BaseDataAction
{
  private final BaseData baseData;
  private String homeId = null;

  public UpdateBaseDataAction(final BaseData baseData)
  {
    this(baseData, null);
  }

  public UpdateBaseDataAction(final BaseData baseData, final String homeId)
  {
    this.baseData = baseData;
    this.homeId = homeId;
  }

  public BaseData getBaseData()
  {
    return baseData;
  }

  public String getHomeId()
  {
    return homeId;
  }
}
