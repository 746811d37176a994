/*
 * Base for actions aimed at a single home: each subclass passes the home id to this constructor,
 * which stores it unchanged.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.netflux.actions.parameters.homes.BaseHomesAction;

/**
 * Abstract class BaseHomeAction
 *
 */
public abstract class BaseHomeAction extends BaseHomesAction {
  /**
   * Set once at construction, with no null or format check here.
   */
  private final String homeId;

  public BaseHomeAction(String homeId) {
    this.homeId = homeId;
  }

  public String getHomeId() {
    return homeId;
  }
}
