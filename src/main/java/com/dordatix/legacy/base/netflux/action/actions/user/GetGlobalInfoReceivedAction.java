/*
 * Holds a GlobalInfo value set at construction; its base type, BaseGlobalInfoAction, adds nothing
 * to it.
 */
package com.dordatix.legacy.base.netflux.action.actions.user;

import com.dordatix.legacy.base.models.user.GlobalInfo;

public class GetGlobalInfoReceivedAction extends BaseGlobalInfoAction {

  private GlobalInfo globalInfo;

  public GetGlobalInfoReceivedAction(GlobalInfo globalInfo) {
    this.globalInfo = globalInfo;
  }

  public GlobalInfo getGlobalInfo() {
    return globalInfo;
  }
}
