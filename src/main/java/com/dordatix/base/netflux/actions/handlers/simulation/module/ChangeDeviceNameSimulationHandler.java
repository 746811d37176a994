/*
 * Simulates a device rename without any remote call. The handler leaves the module state it
 * receives untouched. It emits a follow-up update action for the action's home, carrying a copy of
 * the module with the new name.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.module;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class ChangeDeviceNameSimulationHandler implements ActionHandler<Module, ChangeDeviceNameAction>
{
  @Override
  public ActionResult<Module> execute(final Dispatcher<?> dispatcher, final Module state, final ChangeDeviceNameAction action,
                                       final Action<?> parentAction)
  {
    // The unchanged state comes back first, so the renamed copy only reaches the store through the
    // returned async update action.
    return new ActionResult<>(state,
                              new UpdateModuleAsyncAction(action.getHomeId(),
                                                          state.toBuilder().name(action.getName()).build()));
  }
}
