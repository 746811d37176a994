/*
 * Per-home action carrying a new name for the home whose id the base class keeps.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

public class ChangeHomeNameAction extends BaseHomeAction {
  private final String name;

  public ChangeHomeNameAction(String homeId, String name) {
    super(homeId);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
