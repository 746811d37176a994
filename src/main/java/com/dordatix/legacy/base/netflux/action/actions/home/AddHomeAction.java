/*
 * Carries a home name plus a local id, which it stores as the inherited home id.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public class AddHomeAction extends BaseHomeAction {

  private final String homeName;

  public AddHomeAction(String homeName, String localId) {
    super(localId);
    this.homeName = homeName;
  }

  public String getHomeName() {
    return homeName;
  }
}
