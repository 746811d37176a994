/*
 * Carries a home id and name; UpdateHomeActionHandler dispatches it after a successful rename, and
 * UpdateHomeReceivedActionHandler applies the name.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class UpdateHomeReceivedAction extends BaseHomeAction {

  private String name;

  public UpdateHomeReceivedAction(String homeId, String name) {
    super(homeId);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
