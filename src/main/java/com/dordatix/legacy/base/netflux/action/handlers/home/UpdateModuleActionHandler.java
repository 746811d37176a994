/*
 * Renames a module inside one device both through HomeApi and in the returned home. The request
 * runs asynchronously between actionContext.a().a() and a single actionContext.a().b() in
 * whichever callback fires. Meanwhile the handler rebuilds the device list, then returns the new
 * home together with a NotifyModuleUpdatedAction carrying the same ids and name.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.netflux.action.actions.home.NotifyModuleUpdatedAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateModuleAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.Iterator;

public class UpdateModuleActionHandler implements ActionHandler<Home, UpdateModuleAction> {

  private HomeApi homeApi;

  public UpdateModuleActionHandler(HomeApi homeApi) {
    this.homeApi = homeApi;
  }

  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, Home home, final UpdateModuleAction action, final Action<?> actionContext) {

    actionContext.a().a();
    homeApi.updateModule(action.getHomeId(), action.getDeviceId(), action.getModuleId(), action.getName(), new GenericListener<GenericResponse<Void>>() {
      @Override
      public void onSuccess(GenericResponse<Void> data) {
        actionContext.a().b();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean broadcast) {
        // | always evaluates a(...), even if broadcast is already true.
        broadcast = broadcast | actionContext.a().a(action, requestError, broadcast);
        actionContext.a().b();
        return dispatcher.broadcastError(actionContext, requestError, broadcast);
      }
    });

    ImmutableList.Builder<Device> devicesBuilder = new ImmutableList.Builder<>();
    // A null device list yields a home with an empty device list rather than an exception.
    if (home.devices() != null) {
      Iterator<Device> allDevices = home.devices().iterator();
      while (allDevices.hasNext()) {
        Device device = allDevices.next();
        // Only devices whose id matches are rebuilt; the others are added unchanged, so order is
        // kept.
        if (device.id().equals(action.getDeviceId())) {
          ImmutableList.Builder<Module> moduleBuilder = new ImmutableList.Builder<>();
          // A matching device with null modules gets an empty module list; within a non-null list
          // every module with the action's module id is renamed and the rest are kept.
          if (device.modules() != null) {
            Iterator<Module> allModules = device.modules().iterator();
            while (allModules.hasNext()) {
              Module module = allModules.next();
              if (module.id().equals(action.getModuleId())) {
                moduleBuilder.add(module.toBuilder().name(action.getName()).build());
              } else {
                moduleBuilder.add(module);
              }
            }
          }
          devicesBuilder.add(device.toBuilder().modules(moduleBuilder.build()).build());
        } else {
          devicesBuilder.add(device);
        }
      }
    }

    // The notify action is passed as ActionResult's second argument, a single-element collection,
    // alongside the new home; e.g. renaming module m1 on device d1 to X yields one
    // NotifyModuleUpdatedAction(homeId, d1, m1, X).
    NotifyModuleUpdatedAction notifyModuleUpdatedAction = new NotifyModuleUpdatedAction(action.getHomeId(), action.getDeviceId(), action.getModuleId(),
                                                                                        action.getName());
    return new ActionResult<>(home.toBuilder().devices(devicesBuilder.build()).build(), Collections.singleton(notifyModuleUpdatedAction));
  }

}
