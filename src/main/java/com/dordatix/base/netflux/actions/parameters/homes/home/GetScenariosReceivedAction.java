/*
 * Wraps a Home and derives the home id from it.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;

public class GetScenariosReceivedAction extends BaseHomeAction {
  private final Home home;

  public GetScenariosReceivedAction(Home home) {
    // home.id() is called first, so a null Home throws NullPointerException here.
    super(home.id());
    this.home = home;
  }

  public Home getHome() {
    return home;
  }
}
