/*
 * Static builders for the dispatchers and notifiers of the app's Netflux wiring. The two
 * dispatcher methods each create a new dispatcher and register one handler per action class,
 * passing the request, storage, graph, map and time services only to the handlers that take them.
 * The remaining methods just construct notifiers. Every call returns a new instance, so whether
 * one dispatcher or notifier is shared depends on how callers such as the Dagger factories scope
 * it. The dispatchers built here are attached as children of the global dispatcher in
 * WSNetfluxModule_GetGlobalDispatcherFactory.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.dordatix.netflux.actions.uni.NewDeviceSelectedAction;
import com.dordatix.dordatix.netflux.actions.uni.SetPreviewModeAction;
import com.dordatix.dordatix.netflux.actions.uni.handlers.GetRoutingActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.GetRoutingReceivedActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.NewDeviceSelectedActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.ResetRoutingActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.SetPreviewModeActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.preview.GetPreviewForecastActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.preview.GetPreviewStationActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.preview.SetPreviewForecastActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.preview.SetPreviewStationActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.preview.SetPreviewUserActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.preview.GetPreviewForecastAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.GetPreviewStationAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewForecastAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewStationAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewUserAction;
import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingAction;
import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingReceivedAction;
import com.dordatix.dordatix.netflux.actions.uni.routing.ResetRoutingAction;
import com.dordatix.dordatix.netflux.dispatcher.ApplicationStateDispatcher;
import com.dordatix.dordatix.netflux.dispatcher.PreviewDataDispatcher;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.storage.StorageManager;

public class WSNetfluxModule {

    /**
     * Builds the dispatcher for the application-state slice, covering the routing request, the
     * routing result, routing reset, device selection and preview mode. Of these handlers, only
     * the routing-request handler takes the request manager and the storage manager.
     */
    public static ApplicationStateDispatcher getApplicationStateDispatcher(WeatherStationRequestManager weatherStationRequestManager,
                                                                           StorageManager storageManager) {
        ApplicationStateDispatcher applicationStateDispatcher = new ApplicationStateDispatcher();
        // Handlers are keyed by action class and created fresh here, so each dispatcher built by
        // this method has its own handler objects.
        applicationStateDispatcher.addActionHandler(GetRoutingAction.class, new GetRoutingActionHandler(weatherStationRequestManager, storageManager));
        applicationStateDispatcher.addActionHandler(GetRoutingReceivedAction.class, new GetRoutingReceivedActionHandler());
        applicationStateDispatcher.addActionHandler(ResetRoutingAction.class, new ResetRoutingActionHandler());
        applicationStateDispatcher.addActionHandler(NewDeviceSelectedAction.class, new NewDeviceSelectedActionHandler());
        applicationStateDispatcher.addActionHandler(SetPreviewModeAction.class, new SetPreviewModeActionHandler());
        return applicationStateDispatcher;
    }

    /**
     * Builds the dispatcher for preview data, covering setting and reading the station and
     * forecast previews and setting the user preview. The station setter takes the graph, map and
     * time services, and the forecast setter takes the request manager. The getters and the user
     * setter take no dependencies.
     */
    public static PreviewDataDispatcher getPreviewDataDispatcher(GraphApi graphApi,
                                                                 WmapApi wmapApi,
                                                                 WeatherStationRequestManager weatherStationRequestManager,
                                                                 TimeServer timeServer) {
        PreviewDataDispatcher previewDataDispatcher = new PreviewDataDispatcher();
        // Only the two setters that take services are constructed with arguments, so a new service
        // dependency for previews has to be threaded through this method's parameters.
        previewDataDispatcher.addActionHandler(SetPreviewStationAction.class, new SetPreviewStationActionHandler(graphApi, wmapApi, timeServer));
        previewDataDispatcher.addActionHandler(GetPreviewStationAction.class, new GetPreviewStationActionHandler());
        previewDataDispatcher.addActionHandler(SetPreviewForecastAction.class, new SetPreviewForecastActionHandler(weatherStationRequestManager));
        previewDataDispatcher.addActionHandler(GetPreviewForecastAction.class, new GetPreviewForecastActionHandler());
        previewDataDispatcher.addActionHandler(SetPreviewUserAction.class, new SetPreviewUserActionHandler());
        return previewDataDispatcher;
    }

    /**
     * Each notifier getter constructs a new notifier with no arguments on every call. Nothing is
     * cached in this class.
     */
    public static NewDeviceSelectedUniNotifier getNewDeviceSelectedUniNotifier() {
        return new NewDeviceSelectedUniNotifier();
    }

    public static RoutingUniNoCacheNotifier getRoutingUniNoCacheNotifier() {
        return new RoutingUniNoCacheNotifier();
    }

    public static PreviewModeNotifier getPreviewModeNotifier() {
        return new PreviewModeNotifier();
    }

    //Preview
    public static PreviewStationNotifier getPreviewStationNotifier() {
        return new PreviewStationNotifier();
    }

    public static PreviewForecastNotifier getPreviewForecastNotifier() {
        return new PreviewForecastNotifier();
    }

    public static PreviewUserNotifier getPreviewUserNotifier() {
        return new PreviewUserNotifier();
    }

}
