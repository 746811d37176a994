/*
 * Carries only a home id; AssignDeviceActionHandler creates it with null.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class GetDataHomeAction extends BaseHomeAction {

  public GetDataHomeAction(String homeId) {
    super(homeId);
  }
}
