/*
 * Wraps a User given at construction and exposes it through getUser.
 */
package com.dordatix.legacy.base.netflux.action.actions.user;

import com.dordatix.legacy.base.models.user.User;

public class GetUserReceivedAction extends BaseUserAction {

  private User user;

  public GetUserReceivedAction(User user) {
    this.user = user;
  }

  public User getUser() {
    return user;
  }
}
