/*
 * Renames a device through HomeApi and in the home held as state. actionContext.a().a() runs
 * before the request, and each callback calls actionContext.a().b() once; on failure the broadcast
 * flag is combined with the answer from a(...) and handed to dispatcher.broadcastError.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateDeviceAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public class UpdateDeviceActionHandler implements ActionHandler<Home, UpdateDeviceAction> {

  private HomeApi homeApi;

  public UpdateDeviceActionHandler(HomeApi homeApi) {
    this.homeApi = homeApi;
  }

  /**
   * Sends the rename request and returns the home with the device renamed, without waiting for the
   * server.
   */
  @Override
  public ActionResult<Home> execute(final Dispatcher<?> dispatcher, Home home, final UpdateDeviceAction action, final Action<?> actionContext) {

    actionContext.a().a();
    homeApi.updateDevice(action.getHomeId(), action.getDeviceId(), action.getName(), new GenericListener<GenericResponse<Void>>() {
      @Override
      public void onSuccess(GenericResponse<Void> data) {
        actionContext.a().b();
      }

      @Override
      public boolean onFailure(RequestError requestError, boolean broadcast) {
        // | is not short-circuiting, so a(...) runs whatever broadcast holds.
        broadcast = broadcast | actionContext.a().a(action, requestError, broadcast);
        actionContext.a().b();
        return dispatcher.broadcastError(actionContext, requestError, broadcast);
      }
    });

    // Rebuilds the device list in its original order, replacing every device whose id equals the
    // action's device id with a renamed copy and keeping the others as they are; home.devices()
    // must be non-null here, and if no id matches, the list comes back with the same devices.
    ImmutableList.Builder<Device> devicesBuilder = new ImmutableList.Builder<>();
    Iterator<Device> allDevices = home.devices().iterator();
    while (allDevices.hasNext()) {
      Device device = allDevices.next();
      if (device.id().equals(action.getDeviceId())) {
        devicesBuilder.add(device.toBuilder().name(action.getName()).build());
      } else {
        devicesBuilder.add(device);
      }
    }

    return new ActionResult<>(home.toBuilder().devices(devicesBuilder.build()).build());
  }

}
