/*
 * Carries a home status to apply, an optional correlation id and an update mode. Constructors
 * taking a Home funnel into the three-argument Home one. Those taking a home id and module list
 * wrap them into a minimal Home.
 */
package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;
import com.google.common.collect.ImmutableList;

public class SetHomeStatusAction extends BaseHomeAction
{
  private final Home homeStatus;
  private final UpdateMode updateMode;
  private Long correlationId;

  public SetHomeStatusAction(final Home homeStatus)
  {
    this(homeStatus, null);
  }

  public SetHomeStatusAction(final Home homeStatus, final Long correlationId)
  {
    // Unless given explicitly, the update mode defaults to Ignored and the correlation id to null.
    this(homeStatus, correlationId, UpdateMode.Ignored);
  }

  public SetHomeStatusAction(final String homeId, final ImmutableList<Module> modulesStatus)
  {
    this(homeId, modulesStatus, null);
  }

  public SetHomeStatusAction(final String homeId, final ImmutableList<Module> modulesStatus, final Long correlationId)
  {
    super(homeId);
    this.correlationId = correlationId;
    // The built Home holds only the id and module list, and other fields keep the builder's
    // defaults.
    this.homeStatus = Home.builder().id(homeId).moduleList(modulesStatus).build();
    this.updateMode = UpdateMode.Ignored;
  }

  public SetHomeStatusAction(final Home homeStatus, final Long correlationId, final UpdateMode updateMode)
  {
    // homeStatus must not be null, since its id is read for the superclass.
    super(homeStatus.id());
    this.homeStatus = homeStatus;
    this.correlationId = correlationId;
    this.updateMode = updateMode;
  }

  public Home getHomeStatus()
  {
    return homeStatus;
  }

  public Long getCorrelationId()
  {
    return correlationId;
  }

  public UpdateMode getUpdateMode()
  {
    return updateMode;
  }
}
