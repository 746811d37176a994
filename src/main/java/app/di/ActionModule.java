package app.di;

import app.devices.requests.DeviceDataUpdateRequest;
import app.devices.requests.DeviceHomeQuery;
import app.devices.requests.DeviceNameQuery;
import app.devices.requests.DeviceQuery;
import app.devices.requests.DeviceQueryRequest;
import app.devices.requests.DeviceRequest;
import app.devices.requests.FavoriteColorsRequest;
import app.devices.requests.LayoutRequest;
import app.devices.requests.MeasureQuery;
import app.devices.requests.MeasureRequest;
import app.devices.requests.ModuleDataUpdateRequest;
import app.devices.requests.PrivateRenameRequest;
import app.devices.requests.RenameRequest;
import app.devices.requests.SetDeviceStatusRequest;
import app.devices2.DeviceHomeQueryFactory;
import app.devices2.DeviceNameQueryFactory;
import app.devices2.DeviceQueryBuilder;
import app.devices2.DeviceQueryFactory;
import app.devices2.DeviceRequestFactory;
import app.devices2.DeviceStatusRequestKey;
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
    /**
     * Maps each request type to its handler. Only the handlers built with deviceApi or clock
     * receive those dependencies, and queryFactory is only null-checked.
     */
    public static MeasureCreator provideActions(QueryFactory queryFactory,
                                                HomeApi deviceApi,
                                                Clock clock) {
        queryFactory.getClass();
        MeasureCreator moduleUpdater = new MeasureCreator();
        moduleUpdater.register(PrivateRenameRequest.class, new DeviceUpdateAction(deviceApi));
        moduleUpdater.register(DeviceDataUpdateRequest.class, new UpdateDeviceDataAction(deviceApi));
        moduleUpdater.register(ModuleDataUpdateRequest.class, new UpdateModuleDataAction(deviceApi));
        moduleUpdater.register(RenameRequest.class, new ModuleUpdateAction(deviceApi));
        moduleUpdater.register(DeviceHomeQuery.class, new DeviceHomeQueryFactory());
        moduleUpdater.register(LayoutRequest.class, new LayoutHandler());
        moduleUpdater.register(DeviceRequest.class, new DeviceRequestFactory());
        moduleUpdater.register(DeviceNameQuery.class, new DeviceNameQueryFactory());
        // The clock is used only for DeviceQuery.
        moduleUpdater.register(DeviceQuery.class, new DeviceQueryBuilder(clock));
        moduleUpdater.register(DeviceQueryRequest.class, new DeviceQueryFactory());
        moduleUpdater.register(RemoveAsyncErrorAction.class, new RemoveAsyncErrorTask());
        moduleUpdater.register(SetDeviceStatusRequest.class, new SetDeviceStatusAction(deviceApi));
        // Device status key lookups are handled by the base library's ModuleActionHandler.
        moduleUpdater.register(DeviceStatusRequestKey.class, new ModuleActionHandler());
        // These two handlers get the creator itself, so they can dispatch follow-up requests
        // through this same table. That includes entries registered after them.
        moduleUpdater.register(FavoriteColorsRequest.class, new FavoriteColorsHandler(moduleUpdater));
        moduleUpdater.register(MeasureRequest.class, new MeasureActionHandler(moduleUpdater));
        moduleUpdater.register(MeasureQuery.class, new MeasureQueryHandler());
        return moduleUpdater;
    }
}
