/*
 * Wraps a Home and takes the home id from it, so a null Home fails in the constructor.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;

public class UpdateHomeAsyncAction extends BaseHomeAction {
  private final Home home;

  public UpdateHomeAsyncAction(Home home) {
    super(home.id());
    this.home = home;
  }

  public Home getHome() {
    return home;
  }
}
