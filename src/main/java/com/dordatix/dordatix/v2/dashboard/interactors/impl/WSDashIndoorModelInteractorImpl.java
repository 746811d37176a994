/*
 * Builds the list of interior dashboard tiles for one selected device and hands it to a presenter.
 * The data comes from the live station feed, or from the preview station feed while
 * PreviewDataManager is active. The listener callbacks only cache the latest station; updateDone
 * or setPresenter turns that cache into tiles. Each rebuild reaches the presenter only when
 * UtilsDiff reports a change against the last list presented. Callers select a device first and
 * then call start to subscribe; stop unsubscribes from both notifiers and drops every cached
 * value.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardInteriorModule;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.SharedStorage;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.tools.CollectionUtils;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WSDashIndoorModelInteractorImpl
        implements NFWeatherstationListener, NFPreviewStationListener, WSDashIndoorModelInteractor
{
    // devices
    WeatherStationMain station;
    /**
     * Preview station for the selected device. onPreviewStationChanged sets it only when its id
     * equals deviceId, and it replaces station while preview mode is active.
     */
    WeatherStationMain mapStation;
    private String deviceId;

    private BasePresenter<List<WSDashboardInteriorModule>> presenter;

    /**
     * Last list sent to the presenter, used as the diff baseline; stop resets it to null.
     */
    private List<WSDashboardInteriorModule> modules;

    // Listeners
    final WeatherStationsNotifier weatherStationsNotifier;
    final PreviewStationNotifier previewStationNotifier;
    final NewDeviceSelectedUniNotifier newDeviceNotifier;

    private final SharedStorage storage;

    // Managers
    PreviewDataManager previewDataManager;
    private DemoManager demoManager;
    private TimeServer timeServer;

    public WSDashIndoorModelInteractorImpl(final WeatherStationsNotifier weatherStationsNotifier,
                                            final PreviewStationNotifier previewStationNotifier,
                                            final NewDeviceSelectedUniNotifier newDeviceNotifier,
                                            final PreviewDataManager previewDataManager,
                                            final StorageManager storageManager,
                                            final DemoManager demoManager,
                                            final TimeServer timeServer)
    {
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.previewStationNotifier = previewStationNotifier;
        this.newDeviceNotifier = newDeviceNotifier;
        // Only the shared storage is kept from the storage manager; it is read later for the flag
        // that hides the buy tile.
        this.storage = storageManager.getSharedStorage();
        this.previewDataManager = previewDataManager;
        this.demoManager = demoManager;
        this.timeServer = timeServer;
    }

    @Override
    public final void start()
    {
        // Without a selected device nothing is registered. Exactly one feed is subscribed, chosen
        // by the preview mode at the moment start runs, so a later mode switch does not change the
        // subscription until stop and start run again.
        if (deviceId != null)
        {
            if (previewDataManager.isActive())
            {
                previewStationNotifier.addListener(this);
            }
            else
            {
                weatherStationsNotifier.addListener(deviceId, this);
            }
        }
    }

    @Override
    public final void setPresenter(BasePresenter<List<WSDashboardInteriorModule>> presenter)
    {
        this.presenter = presenter;
        // Builds right away from whatever is cached. If no station has arrived yet, the build
        // returns early and the first list is presented after a later updateDone.
        if (previewDataManager.isActive())
        {
            buildMapModules();
        }
        else
        {
            buildStationModules();
        }
    }

    @Override
    public final void stop()
    {
        // Clearing the cached stations and the last list stops a previously selected device's
        // tiles from serving as the data or the diff baseline for a new one.
        modules = null;
        station = null;
        mapStation = null;
        weatherStationsNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
    }

    private void buildStationModules()
    {
        // Nothing is built until a presenter, a live station and a selected device are all
        // present.
        if (presenter == null || station == null || deviceId == null)
        {
            return;
        }
        List<WSDashboardInteriorModule> modulesArray = new ArrayList<>();
        //build station module
        boolean isFavorite = station.favorite() == null ? false : station.favorite();
        WSDashboardDefModule.Role role = WSDashboardDefModule.getRole(station);
        if (isFavorite)
        {
            String deviceId = station.id();
            String moduleId = station.id();
            boolean hasLink = true;
            WSDashboardInteriorModule module = new WSDashboardInteriorModule(deviceId, true, moduleId,
                                                                    hasLink, WSDashboardInteriorModule.InteriorType.eWeatherMap,
                                                                    role, false);
            modulesArray.add(module);
        }
        else
        {
            //indoor modules
            ImmutableList<WeatherStationModule> modules = station.weatherStationModules();
            Collection<WeatherStationModule> filteredModules = new ArrayList<>();
            if (modules != null)
            {
                // Keeps only modules of type WeatherStationIndoor; modules of any other type get
                // no tile.
                CollectionUtils.filter(modules, filteredModules, new CollectionUtils.CollectionSelector()
                {
                    @Override
                    public boolean keep(Object object)
                    {
                        return ((WeatherStationModule) object).type() == ModuleType.WeatherStationIndoor;
                    }
                });
            }

            String moduleId = station.id();
            boolean hasLink = station.isReachableWithCheck();
            WSDashboardInteriorModule.InteriorType type = WSDashboardInteriorModule.InteriorType.eStationMainModule;
            // The error flag comes from isReachable, whereas the link flags use
            // isReachableWithCheck.
            boolean onError = WSDashboardDefModule.isOnError(station.isReachable());
            WSDashboardInteriorModule module = new WSDashboardInteriorModule(station.id(), station.isReachableWithCheck(),
                                                                                moduleId, hasLink, type, role, onError);
            modulesArray.add(module);

            // Adds one eAdditionalModule tile per indoor module, in the station's module order.
            // Each tile carries that module's own reachability and error state.
            for (WeatherStationModule weatherStationModule : filteredModules)
            {
                module = new WSDashboardInteriorModule(station.id(), station.isReachableWithCheck(),
                                                        weatherStationModule.id(), weatherStationModule.isReachableWithCheck(),
                                                        WSDashboardInteriorModule.InteriorType.eAdditionalModule,
                                                        role, WSDashboardDefModule.isOnError(weatherStationModule.isReachable()));
                modulesArray.add(module);
            }

            // add weather map module if not demo station
            if (!demoManager.isDemoMode())
            {
                module = new WSDashboardInteriorModule(station.id(), true, station.id(), true,
                                                            WSDashboardInteriorModule.InteriorType.eWeatherMap,
                                                            role, false);
                modulesArray.add(module);
            }

            // The buy tile appears when fewer than three indoor modules exist and nothing is
            // stored under the hide key. Example: with two indoor modules, no demo mode and the
            // key unset, the list is main, two additional, map and buy, five tiles. With three
            // indoor modules the list stops at the map tile.
            if (filteredModules.size() < 3)
            {
                String isBuyBlockClose = storage.getString("com.dordatix.dashboard.hide_buy_interior_additional_module");
                //add buy block only if modules < 3
                if (isBuyBlockClose == null)
                {
                    module = new WSDashboardInteriorModule(station.id(), station.isReachableWithCheck(),
                                                               WSDashboardInteriorModule.InteriorType.eAdditionalModuleBuy,
                                                               role);
                    modulesArray.add(module);
                }
            }
        }

        new StringBuilder().append("int modules count:").append(modulesArray.size());
        if (presenter != null)
        {
            // The baseline is replaced only together with a present call, so an unchanged rebuild
            // leaves both the stored list and the screen as they were.
            UtilsDiff.DiffResponse response = UtilsDiff.diff(modulesArray, modules);
            if (response == UtilsDiff.DiffResponse.eCHANGED)
            {
                modules = modulesArray;
                presenter.present(modulesArray);
            }
        }
    }

    private void buildMapModules()
    {
        // Same preconditions as the live build, but checked against the preview station.
        if (presenter == null || mapStation == null || deviceId == null)
        {
            return;
        }
        List<WSDashboardInteriorModule> modulesArray = new ArrayList<>();
        // Preview mode always yields exactly one weather-map tile, marked linked and not in error.
        WSDashboardDefModule.Role role = WSDashboardDefModule.getRole(mapStation);
        modulesArray.add(new WSDashboardInteriorModule(mapStation.id(), true, mapStation.id(), true,
                                                       WSDashboardInteriorModule.InteriorType.eWeatherMap,
                                                       role, false));

        new StringBuilder().append("int modules count:").append(modulesArray.size());
        if (presenter != null)
        {
            UtilsDiff.DiffResponse response = UtilsDiff.diff(modulesArray, modules);
            if (response == UtilsDiff.DiffResponse.eCHANGED)
            {
                modules = modulesArray;
                presenter.present(modulesArray);
            }
        }
    }

    @Override
    public final void selectIndoorModule(String deviceId)
    {
        // Reselecting the current device changes nothing. A new device first runs stop, which
        // clears the caches and both subscriptions, and then the id is stored. start must be
        // called again to subscribe for the new device.
        if (!StringUtils.isEqual(this.deviceId, deviceId))
        {
            stop();
            this.deviceId = deviceId;
        }
    }

    @Override
    public void onWeatherstationUpdated(String deviceId, WeatherStation deviceNewValue)
    {
        // Only main stations of type WeatherStation are cached. The deviceId argument is not
        // compared here; the subscription in start is made per device.
        if (deviceNewValue.type() == DeviceType.WeatherStation)
        {
            station = (WeatherStationMain) deviceNewValue;
        }
    }

    @Override
    public void updateDone()
    {
        // Rebuilds once per notification batch. The feed is chosen by the current preview mode,
        // not by the mode that was in effect when start ran.
        if (previewDataManager.isActive())
        {
            buildMapModules();
        }
        else
        {
            buildStationModules();
        }
    }

    @Override
    public final void onPreviewStationChanged(WeatherStationMain station)
    {
        // Null stations and preview stations for other devices are ignored.
        if (station != null && StringUtils.isEqual(station.id(), deviceId))
        {
            mapStation = station;
        }
    }
}
