/*
 * Builds the list of outdoor dashboard tiles for one station and hands it to a presenter.
 * selectModule picks the station. start subscribes either to the live station and forecast
 * notifiers or to the preview ones, depending on whether preview mode is active, and the update
 * callbacks only cache what arrives. updateDone and setPresenter rebuild the tiles from the cached
 * station and forecast of the current mode, and the presenter is called only when the new list
 * differs from the last one shown. stop unsubscribes everything and clears the caches, so the
 * expected order is selectModule, start, then setPresenter or updates.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewForecastListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashExtAdapterInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardExteriorModule;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.tools.CollectionUtils;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WSDashExtAdapterInteractorImpl implements NFForecastListener,
        NFWeatherstationListener,
        NFPreviewForecastListener,
        NFPreviewStationListener,
        WSDashExtAdapterInteractor {

    private final StorageManager storageManager;
    private final WeatherStationsNotifier weatherStationsNotifier;
    private final ForecastsNotifier forecastsNotifier;
    private final PreviewStationNotifier previewStationNotifier;
    private final PreviewForecastNotifier previewForecastNotifier;

    private PreviewDataManager previewDataManager;
    private String stationId;
    private TimeServer timeServer;
    /**
     * Latest live station and forecast come from the live notifiers, and the preview pair below is
     * filled only by preview callbacks. stop nulls all four.
     */
    private WeatherStationMain station;
    private WeatherStationMain previewStation;
    private Forecast forecast;
    private Forecast previewForecast;
    /**
     * Last list handed to the presenter, kept so an unchanged list is not presented again.
     */
    private List<WSDashboardExteriorModule> modules;
    private BasePresenter<List<WSDashboardExteriorModule>> presenter;

    public WSDashExtAdapterInteractorImpl(final StorageManager storageManager,
                                          final WeatherStationsNotifier weatherStationsNotifier,
                                          final ForecastsNotifier forecastsNotifier,
                                          final PreviewStationNotifier previewStationNotifier,
                                          final PreviewForecastNotifier previewForecastNotifier,
                                          final PreviewDataManager previewDataManager,
                                          final TimeServer timeServer) {
        this.storageManager = storageManager;
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        this.previewDataManager = previewDataManager;
        this.previewStationNotifier = previewStationNotifier;
        this.previewForecastNotifier = previewForecastNotifier;
        this.timeServer = timeServer;
    }

    /**
     * Registers with only one source, chosen by preview mode at this moment. If the mode flips
     * later, the other source stays unsubscribed until stop and start run again. Without a station
     * id nothing is registered.
     */
    @Override
    public final void start() {
        if (stationId != null) {
            if (previewDataManager.isActive()) {
                previewStationNotifier.addListener(this);
                previewForecastNotifier.addListener(this);
            } else {
                weatherStationsNotifier.addListener(stationId, this);
                forecastsNotifier.addListener(stationId, this);
            }
        }
    }

    /**
     * Rebuilds at once from cached data, so a presenter attached after data has arrived still gets
     * tiles. With nothing cached, the build returns early.
     */
    @Override
    public final void setPresenter(BasePresenter<List<WSDashboardExteriorModule>> presenter) {
        this.presenter = presenter;
        if (previewDataManager.isActive()) {
            updateModules(previewStation, previewForecast);
        } else {
            updateModules(station, forecast);
        }
    }

    /**
     * Removes the listener from all four notifiers regardless of which ones start used. It also
     * nulls modules, so the next built list is compared against null.
     */
    @Override
    public final void stop() {
        modules = null;
        station = null;
        previewStation = null;
        forecast = null;
        previewForecast = null;
        weatherStationsNotifier.removeListener(this);
        forecastsNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
        previewForecastNotifier.removeListener(this);
    }

    /**
     * The station passed in may be the live or the preview one. The guard returns with nothing
     * presented when there is no presenter, station id, station or module list.
     */
    private void updateModules(final WeatherStationMain station,
                               final Forecast forecast) {
        new StringBuilder("station:").append(station != null)
                .append(" forecast:")
                .append(forecast != null);
        if (presenter == null || stationId == null || station == null || station.weatherStationModules() == null) {
            return;
        }
        final ImmutableList modules = station.weatherStationModules();
        final List<WSDashboardExteriorModule> exteriorModules = new ArrayList<WSDashboardExteriorModule>();
        Collection<WeatherStationModule> rainModule = new ArrayList<WeatherStationModule>();
        Collection<WeatherStationModule> anemoModule = new ArrayList<WeatherStationModule>();
        Collection<WeatherStationModule> outdoorModules = new ArrayList<WeatherStationModule>();
        if (modules != null) {
            // Each filter copies modules of one type into its own collection; a module of any
            // other type gets no tile.
            CollectionUtils.filter(modules, outdoorModules, new CollectionUtils.CollectionSelector() {
                @Override
                public boolean keep(Object obj) {
                    return ((WeatherStationModule) obj).type() == ModuleType.WeatherStationOutdoor;
                }
            });

            CollectionUtils.filter(modules, rainModule, new CollectionUtils.CollectionSelector() {
                @Override
                public boolean keep(Object obj) {
                    return ((WeatherStationModule) obj).type() == ModuleType.WeatherStationRainGauge;
                }
            });

            CollectionUtils.filter(modules, anemoModule, new CollectionUtils.CollectionSelector() {
                @Override
                public boolean keep(Object obj) {
                    return ((WeatherStationModule) obj).type() == ModuleType.WeatherStationRenmeren;
                }
            });

            new StringBuilder("create modules count:").append(modules.size())
                    .append(" ,outdoor,rain,anemo:")
                    .append(outdoorModules.size())
                    .append(", ")
                    .append(rainModule.size())
                    .append(", ")
                    .append(anemoModule.size());
        }

        // The role is derived once from the station and stamped on every tile.
        WSDashboardDefModule.Role role = WSDashboardDefModule.getRole(station);

        // The traffic-pollution tile is added only on phones and only when the forecast has at
        // least one air-quality item. A null at any level of that chain skips it.
        if (UtilsScreen.isPhone(WSApplication.ctx())) {
            if (forecast != null &&
                    forecast.airQuality() != null &&
                    forecast.airQuality().data() != null &&
                    forecast.airQuality().data().items() != null &&
                    forecast.airQuality().data().items().size() > 0) {
                exteriorModules.add(new WSDashboardExteriorModule(stationId,
                        station.isReachableWithCheck(),
                        WSDashboardExteriorModule.ExteriorType.eTrafficPollution, role));
            }
        }

        // Tile order is traffic pollution, outdoor, rain gauge, renmeren, then the buy tiles.
        for (final WeatherStationModule module : outdoorModules) {
            // Each module tile carries the station's reachability, the module's own reachability,
            // a value derived from isReachable, and whether the preview manager counts the module
            // as relevant.
            exteriorModules.add(new WSDashboardExteriorModule(stationId,
                    station.isReachableWithCheck(),
                    WSDashboardExteriorModule.ExteriorType.eOutdoor,
                    role,
                    module.id(),
                    module.isReachableWithCheck(),
                    previewDataManager.isModuleRelevant(module),
                    WSDashboardDefModule.reachabilityOf(module.isReachable())));
        }

        for (final WeatherStationModule module : rainModule) {
            exteriorModules.add(new WSDashboardExteriorModule(stationId,
                    station.isReachableWithCheck(),
                    WSDashboardExteriorModule.ExteriorType.eRainGauge,
                    role,
                    module.id(),
                    module.isReachableWithCheck(),
                    previewDataManager.isModuleRelevant(module),
                    WSDashboardDefModule.reachabilityOf(module.isReachable())));
        }

        for (final WeatherStationModule module : anemoModule) {
            exteriorModules.add(new WSDashboardExteriorModule(stationId,
                    station.isReachableWithCheck(),
                    WSDashboardExteriorModule.ExteriorType.eRenmeren,
                    role, module.id(),
                    module.isReachableWithCheck(),
                    previewDataManager.isModuleRelevant(module),
                    WSDashboardDefModule.reachabilityOf(module.isReachable())));
        }

        // A null favorite flag counts as not favorite.
        boolean isFavorite = station.favorite() == null ? false : station.favorite();

        // Buy tiles are offered only outside preview mode and only for non-favorite stations.
        final boolean isClassic = !previewDataManager.isActive() && !isFavorite;

        // Example: a live, non-favorite station on a tablet with one outdoor module, one renmeren
        // module and no hide keys gives the tiles outdoor, renmeren, buy-rain. Storing any
        // non-null value under the rain hide key removes the buy-rain tile.
        if (isClassic) {
            if (rainModule.size() == 0
                    && storageManager.getSharedStorage().getString("com.dordatix.dashboard.hide_buy_raingauge_module") == null) {
                exteriorModules.add(new WSDashboardExteriorModule(stationId,
                        station.isReachableWithCheck(),
                        WSDashboardExteriorModule.ExteriorType.eBuyModuleRain,
                        role));
            }

            if (anemoModule.size() == 0
                    && storageManager.getSharedStorage().getString("com.dordatix.dashboard.hide_buy_renmeren_module") == null) {
                exteriorModules.add(new WSDashboardExteriorModule(stationId,
                        station.isReachableWithCheck(),
                        WSDashboardExteriorModule.ExteriorType.eBuyModuleAnem,
                        role));
            }
        }

        if (presenter != null) {
            // The diff is against the last presented list. On any result other than eCHANGED, the
            // stored list and the view stay as they were.
            UtilsDiff.DiffResponse response = (UtilsDiff.diff(exteriorModules, this.modules));
            if (response == UtilsDiff.DiffResponse.eCHANGED) {
                this.modules = exteriorModules;

                presenter.present(exteriorModules);
            }
        }
    }

    /**
     * Choosing the same id does nothing. A new id first stops, clearing the old station's cached
     * data and listeners, and the caller must call start again to subscribe for the new one.
     */
    @Override
    public final void selectModule(String stationId) {
        if (StringUtils.areEqual(this.stationId, stationId)) {
            return;
        }
        stop();
        this.stationId = stationId;
    }

    /**
     * The forecast is cached without checking deviceId and is only shown on the next updateDone or
     * setPresenter.
     */
    @Override
    public final void onForecastUpdate(String deviceId, Forecast forecast) {
        this.forecast = forecast;
    }

    @Override
    public final void onWeatherstationUpdated(String deviceId,
                                              WeatherStation weatherStation) {
        // Updates for other device types are ignored, so the cast only ever sees main stations.
        if (weatherStation.type() == DeviceType.WeatherStation) {
            this.station = (WeatherStationMain) weatherStation;
        }
    }

    @Override
    public final void onPreviewForecastChanged(PreviewForecast previewForecast) {
        // Preview forecasts for another station are dropped, while preview station updates below
        // are stored without such a check.
        if (StringUtils.areEqual(previewForecast.getForecastStationId(), stationId)) {
            this.previewForecast = previewForecast.getForecast();
        }
    }

    /**
     * Rebuilds from the pair matching the current preview mode, so data cached for the other mode
     * is ignored.
     */
    @Override
    public final void updateDone() {
        if (previewDataManager.isActive()) {
            updateModules(previewStation, previewForecast);
        } else {
            updateModules(station, forecast);
        }
    }

    @Override
    public final void onPreviewStationChanged(final WeatherStationMain weatherStationMain) {
        this.previewStation = weatherStationMain;
    }
}
