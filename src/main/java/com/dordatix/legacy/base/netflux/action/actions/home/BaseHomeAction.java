/*
 * Holds the home id that the home and room action classes inherit, set once in the constructor.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public abstract class BaseHomeAction {

  private final String homeId;

  public BaseHomeAction(String homeId) {
    this.homeId = homeId;
  }

  public String getHomeId() {
    return homeId;
  }
}
