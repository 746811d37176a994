/*
 * Carries a list of homes plus a home id. A null id makes GetDataReceivedHomeActionHandler replace
 * the whole list; otherwise only homes with that id are replaced.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

import com.dordatix.legacy.base.netflux.models.Home;
import com.google.common.collect.ImmutableList;

public class GetDataReceivedHomeAction extends BaseHomeAction {

  private ImmutableList<Home> homes;

  public GetDataReceivedHomeAction(String homeId, ImmutableList<Home> homes) {
    super(homeId);
    this.homes = homes;
  }

  public ImmutableList<Home> getHomes() {
    return homes;
  }
}
