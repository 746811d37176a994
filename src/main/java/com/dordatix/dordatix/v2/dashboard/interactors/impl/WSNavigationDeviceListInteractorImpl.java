/*
 * Builds the navigation list of weather stations from the cached station collection and user, and
 * asks the presenter to navigate whenever a single station update arrives. start registers for the
 * station collection, for per-station map updates and for user updates. The collection and user
 * callbacks only cache their values, and updateDone builds the list. Each weather-station-type
 * device becomes one item with a location label and the formatted temperature of its first outdoor
 * module, and two values taken from the preview data manager travel with the list. The presenter
 * receives the data only when it differs from the last data presented.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.common.Place;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSNavigationDeviceListInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSNavigationData;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSNavigationDeviceItem;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WSNavigationDeviceListInteractorImpl implements
        UserListener,
        NFWeatherstationListListener,
        NFWeatherstationListener,
        WSNavigationDeviceListInteractor
{

    // Private Fields
    private NavigationPresenter presenter;
    private final WeatherStationsNotifier stationsNotifier;
    private final UserNotifier userNotifier;
    private WSGlobalDispatcher dispatcher;
    private PreviewDataManager previewDataManager;
    private TemperatureFormatter temperatureFormatter;

    /**
     * Null until the first collection update and again after stop; together with user, it gates
     * pushNavigationData.
     */
    private Collection<WeatherStation> stations;
    /**
     * Last data presented. stop leaves it in place, so identical data is not presented again after
     * a restart.
     */
    private WSNavigationData lastNavigationData;
    private User user;

    // Constructors
    public WSNavigationDeviceListInteractorImpl(
            final WSGlobalDispatcher dispatcher,
            final WeatherStationsNotifier stationsNotifier,
            final UserNotifier userNotifier,
            final PreviewDataManager previewDataManager)
    {
        super();
        this.stationsNotifier = stationsNotifier;
        this.userNotifier = userNotifier;
        this.dispatcher = dispatcher;
        this.previewDataManager = previewDataManager;
        this.temperatureFormatter = new TemperatureFormatter();
    }

    // API
    /**
     * <p/>
     * Interactors must implement addListeners to start interaction.
     */
    @Override
    public final void start()
    {
        // Notify
        this.stationsNotifier.addCollectionListener(this);
        // Map updates drive onWeatherstationUpdated, and collection updates drive
        // onWeatherstationsListUpdated.
        this.stationsNotifier.addMapListener(this);
        this.userNotifier.addListener(this);
    }

    /**
     * <p/>
     * This method registers the Presenter on the current Interactor object.
     *
     * @param presenter the Presenter object implementing instance.
     */
    @Override
    public final void setPresenter(BasePresenter<WSNavigationData> presenter)
    {
        // The presenter must be a NavigationPresenter, or this cast throws ClassCastException.
        // Data is pushed at once if stations and user are already cached.
        this.presenter = (NavigationPresenter) presenter;
        this.pushNavigationData();
    }

    /**
     * <p/>
     * Interactors must implement RemoveListeners to stop interaction.
     */
    @Override
    public final void stop() {
        // Stop listening
        this.stationsNotifier.removeCollectionListener(this);
        this.stationsNotifier.removeMapListener(this);
        this.userNotifier.removeListener(this);
        // Dropping both caches keeps pushNavigationData from building until new collection and
        // user updates arrive.
        this.stations = null;
        this.user = null;
    }

    // Private
    private void pushNavigationData() {
        // The user is required because its administrative unit sets how temperatures are
        // formatted.
        if (this.presenter == null || this.stations == null || this.user == null) {
            return;
        }

        // Build items
        final List<WSNavigationDeviceItem> deviceItems = new ArrayList<>();
        for (WeatherStation station : this.stations)
        {
            // Devices of any other type are left out, and items keep the collection's order.
            if (station.type() == DeviceType.WeatherStation) {
                WeatherStationMain weatherstation = (WeatherStationMain) station;
                String outdoorId = null;
                String location = null;
                Place place = weatherstation.place();
                if (place != null) {
                    // The city wins over the geoIP city, and the country code is appended after a
                    // comma. City "Paris" with code "FR" gives "Paris, FR", the code alone gives
                    // "FR", and with no city and no code location stays null.
                    if (place.city() != null || place.geoIpCity() != null) {
                        location = place.city() != null ? place.city() : place.geoIpCity();
                    }
                    if (place.countryCode() != null) {
                        location = location != null ? location + ", " : "";
                        location += place.countryCode();
                    }
                }

                WeatherStationOutdoor outdoorModule = null;
                // "--" remains when there is no outdoor module or the module has no dashboard
                // data. Without an outdoor module, reachability stays false and outdoorId stays
                // null.
                String temperature = "--";
                boolean isOutdoorModuleReachable = false;
                ImmutableList<WeatherStationModule> modules =
                        weatherstation.weatherStationModules();
                if (modules != null) {
                    // Only the first outdoor module is shown
                    for (WeatherStationModule module : modules)
                    {
                        if (module.type() == ModuleType.WeatherStationOutdoor) {
                            outdoorModule = (WeatherStationOutdoor) module;
                            outdoorId = outdoorModule.id();
                            DashboardDataOutdoorModule data = outdoorModule.dashboardData();
                            isOutdoorModuleReachable = outdoorModule.isReachableWithCheck();
                            if (data != null) {
                                temperature =
                                        this.temperatureFormatter.formatWithUnit(data.temperature(), this.user.administrative().unit());
                            }
                            // Stopping at the first outdoor module keeps only its id, reachability
                            // and temperature.
                            break;
                        }
                    }
                }
                // A null station name becomes an empty string.
                final String name = weatherstation.stationName() != null ? weatherstation.stationName() : "";
                final WSNavigationDeviceItem item = new WSNavigationDeviceItem(
                        weatherstation.id(),
                        outdoorId,
                        name,
                        location,
                        temperature,
                        weatherstation.lastStatusStoreAt(),
                        weatherstation.favorite(),
                        isOutdoorModuleReachable);
                deviceItems.add(item);
            }
        }

        // Both preview values are read each time a list is built, including builds whose result
        // equals the last one and is not presented.
        WSNavigationData navigationData = new WSNavigationData(
                deviceItems,
                this.previewDataManager.consumeRefreshFlag(),
                this.previewDataManager.consumePendingKey());

        if (
                this.presenter != null &&
                UtilsDiff.diff(navigationData, this.lastNavigationData) == UtilsDiff.DiffResponse.eCHANGED)
        {
            this.lastNavigationData = navigationData;
            this.presenter.present(navigationData);
        }
    }

    // Weather Station network flux listener
    @Override
    public void onWeatherstationsListUpdated(ImmutableList<WeatherStation> stations) {
        this.stations = stations;
    }

    @Override
    public void onWeatherstationUpdated(String stationId, WeatherStation station)
    {
        // The field is copied to a local once, so the null check and the call use the same
        // presenter. Every map update, for any station, triggers navigation with that station's id
        // and last status time.
        final NavigationPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.navigateToDevice(station.id(),
                                        station.lastStatusStoreAt());
        }
    }

    // User network flux listener
    @Override
    public void onUserUpdated(User user) {
        // Only cached here; the list is rebuilt at updateDone.
        this.user = user;
    }

    // Transactional update
    @Override
    public void updateDone()
    {
        // Compute model
        this.pushNavigationData();
    }
}
