/*
 * Holds one Home given at construction and, unlike the per-home actions, stores no separate home
 * id.
 */
package com.dordatix.base.netflux.actions.parameters.homes;

import com.dordatix.base.model.home.Home;

public class CreateHomeReceivedAction extends BaseHomesAction {
  private final Home home;

  public CreateHomeReceivedAction(Home home) {
    this.home = home;
  }

  public Home getHome() {
    return home;
  }
}
