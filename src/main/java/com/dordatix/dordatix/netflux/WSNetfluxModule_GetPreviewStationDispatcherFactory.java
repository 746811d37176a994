/*
 * Dagger factory for the PreviewDataDispatcher. It holds providers for the graph API, the wmap
 * API, the weather station request manager and the time server, and on each get() resolves all
 * four and passes them to the module's static getPreviewDataDispatcher.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.dordatix.netflux.dispatcher.PreviewDataDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSNetfluxModule_GetPreviewStationDispatcherFactory implements Factory<PreviewDataDispatcher> {
    private final WSNetfluxModule module;
    /**
     * Resolved in field order, graph API first and time server last, as arguments to
     * getPreviewDataDispatcher; that order must match the method's parameter order.
     */
    private final Provider<GraphApi> graphApiProvider;
    private final Provider<WmapApi> wmapApiProvider;
    private final Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider;
    private final Provider<TimeServer> timeServerProvider;

    private WSNetfluxModule_GetPreviewStationDispatcherFactory(WSNetfluxModule module, Provider<GraphApi> graphApiProvider, Provider<WmapApi> wmapApiProvider, Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider, Provider<TimeServer> timeServerProvider) {
        this.module = module;
        this.graphApiProvider = graphApiProvider;
        this.wmapApiProvider = wmapApiProvider;
        this.weatherStationRequestManagerProvider = weatherStationRequestManagerProvider;
        this.timeServerProvider = timeServerProvider;
    }

    @Override
    public final PreviewDataDispatcher get() {
        // A provider that throws stops the call before the dispatcher is built, and a null
        // dispatcher raises a NullPointerException with this message.
        return Preconditions.checkNotNull(WSNetfluxModule.getPreviewDataDispatcher(this.graphApiProvider.get(), this.wmapApiProvider.get(), this.weatherStationRequestManagerProvider.get(), this.timeServerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the four providers without resolving them, so no API client or manager is created
     * until get() runs.
     */
    public static WSNetfluxModule_GetPreviewStationDispatcherFactory create(WSNetfluxModule module, Provider<GraphApi> graphApiProvider, Provider<WmapApi> wmapApiProvider, Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider, Provider<TimeServer> timeServerProvider) {
        return new WSNetfluxModule_GetPreviewStationDispatcherFactory(module, graphApiProvider, wmapApiProvider, weatherStationRequestManagerProvider, timeServerProvider);
    }
}
