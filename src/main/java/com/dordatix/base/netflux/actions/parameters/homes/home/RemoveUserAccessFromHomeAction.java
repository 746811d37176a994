/*
 * Per-home action with no data beyond the home id itself.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class RemoveUserAccessFromHomeAction extends BaseHomeAction {
  public RemoveUserAccessFromHomeAction(String homeId) {
    super(homeId);
  }
}
