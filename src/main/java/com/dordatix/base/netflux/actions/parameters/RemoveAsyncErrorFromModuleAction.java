/*
 * Identifies a module by home id and module id, together with an optional status error to remove.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.BaseModuleAction;

public class RemoveAsyncErrorFromModuleAction extends BaseModuleAction
{
  /**
   * Null when the two-argument constructor builds the action.
   */
  private StatusError asyncError;

  public RemoveAsyncErrorFromModuleAction(final String homeId, final String moduleId)
  {
    this(homeId, moduleId, null);
  }

  public RemoveAsyncErrorFromModuleAction(final String homeId, final String moduleId, final StatusError asyncError)
  {
    super(homeId, moduleId);
    this.asyncError = asyncError;
  }

  public StatusError getAsyncError()
  {
    return asyncError;
  }
}
