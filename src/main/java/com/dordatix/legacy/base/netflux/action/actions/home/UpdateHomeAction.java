/*
 * Carries a new home name; UpdateHomeActionHandler sends it under the state home's id rather than
 * this action's.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class UpdateHomeAction extends BaseHomeAction {

  private String name;

  public UpdateHomeAction(String homeId, String name) {
    super(homeId);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
