/*
 * Builds the dispatcher that maps request and parameter classes to their handlers for device and
 * module operations. provideActions creates one MeasureCreator, registers one handler per request
 * class on it, and returns it. Handlers that call the service all receive the same HomeApi, and
 * two handlers receive the dispatcher they are registered in. queryFactory is used for nothing but
 * a null check.
 */
package app.di;

import app.requests.DeviceDataUpdateRequest;
import app.requests.DeviceUpdateResult;
import app.requests.DeviceNameRequest;
import app.requests.IdentifyRequest;
import app.requests.HomeQueryRequest;
import app.requests.ResetDeviceRequest;
import app.params.FavoriteColorsParams;
import app.devices.requests.LayoutRequest;
import app.params.MeasureQueryParams;
import app.params.MeasureActionParams;
import app.requests.ModuleDataUpdateRequest;
import app.requests.PrivateRenameRequest;
import app.requests.RenameRequest;
import app.requests.SetDeviceStatusRequest;
import app.devices2.DeviceHomeQueryFactory;
import app.devices2.DeviceNameQueryFactory;
import app.devices2.DeviceQueryBuilder;
import app.devices2.DeviceQueryFactory;
import app.devices2.DeviceRequestFactory;
import app.devices2.DeviceStatusRequest;
import app.devices2.DeviceUpdateAction;
import app.devices2.FavoriteColorsHandler;
import app.devices2.MeasureActionHandler;
import app.devices2.MeasureQueryHandler;
import app.devices2.ModuleUpdateAction;
import app.devices2.SetDeviceStatusAction;
import app.devices2.UpdateDeviceDataAction;
import app.devices2.UpdateModuleDataAction;
import app.dispatch.MeasureCreator;
import app.home.action.RemoveAsyncErrorAction;
import app.home.query.QueryFactory;
import app.home.state.RemoveAsyncErrorTask;
import app.inject.Provider;
import app.layout.LayoutHandler;
import app.time.clock.Clock;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.ModuleActionHandler;

public final class ActionModule implements Provider {
    public static MeasureCreator provideActions(QueryFactory queryFactory,
                                                HomeApi deviceApi,
                                                Clock clock) {
        // getClass() only throws NullPointerException when queryFactory is null; the value is not
        // used otherwise.
        queryFactory.getClass();
        MeasureCreator moduleUpdater = new MeasureCreator();
        // Every handler built with deviceApi shares the single HomeApi instance passed in; the
        // remaining handlers take no service.
        moduleUpdater.register(PrivateRenameRequest.class, new DeviceUpdateAction(deviceApi));
        moduleUpdater.register(DeviceDataUpdateRequest.class, new UpdateDeviceDataAction(deviceApi));
        moduleUpdater.register(ModuleDataUpdateRequest.class, new UpdateModuleDataAction(deviceApi));
        moduleUpdater.register(RenameRequest.class, new ModuleUpdateAction(deviceApi));
        moduleUpdater.register(DeviceUpdateResult.class, new DeviceHomeQueryFactory());
        moduleUpdater.register(LayoutRequest.class, new LayoutHandler());
        moduleUpdater.register(ResetDeviceRequest.class, new DeviceRequestFactory());
        moduleUpdater.register(DeviceNameRequest.class, new DeviceNameQueryFactory());
        // The clock is used only for IdentifyRequest.
        moduleUpdater.register(IdentifyRequest.class, new DeviceQueryBuilder(clock));
        moduleUpdater.register(HomeQueryRequest.class, new DeviceQueryFactory());
        moduleUpdater.register(RemoveAsyncErrorAction.class, new RemoveAsyncErrorTask());
        moduleUpdater.register(SetDeviceStatusRequest.class, new SetDeviceStatusAction(deviceApi));
        moduleUpdater.register(DeviceStatusRequest.class, new ModuleActionHandler());
        // Both handlers are given the MeasureCreator they are registered in, so they can pass
        // requests back into the same dispatcher.
        moduleUpdater.register(FavoriteColorsParams.class, new FavoriteColorsHandler(moduleUpdater));
        moduleUpdater.register(MeasureActionParams.class, new MeasureActionHandler(moduleUpdater));
        moduleUpdater.register(MeasureQueryParams.class, new MeasureQueryHandler());
        return moduleUpdater;
    }
}
