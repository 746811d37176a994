/*
 * Builds the extra card for one chosen indoor module of a station. The card holds formatted
 * current, minimum and maximum temperature with trend, plus CO2 and humidity, in the user's unit
 * system. Station and user updates are only cached, and the model is rebuilt on updateDone and
 * whenever toggleAdditionalModule picks a module. A build needs a cached station, a presenter, the
 * user's administrative settings and a module id. The presenter receives the model only when it
 * differs from the last one presented.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;
import com.dordatix.dordatix.v2.apps.formatters.HumidityFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelAdditional;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.LinkedList;

public class WSDashIndoorModelAdditionalInteractorImpl implements UserListener,
        NFWeatherstationListener, WSDashboardItemAdditionalModuleInteractor {

    private final WeatherStationsNotifier weatherStationsNotifier;
    private final UserNotifier userNotifier;
    /**
     * Cached from the station and user callbacks; both must be non-null before any model is built.
     */
    WeatherStationMain weatherStation;
    Administrative administrative;
    private TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
    private BasePresenter<WSDashIndoorModelAdditional> presenter;
    private String stationId = null;
    private String moduleId = null;
    /**
     * Last presented model, used to skip identical rebuilds. Neither stop nor a station change
     * resets it.
     */
    private WSDashIndoorModelAdditional lastModel;

    public WSDashIndoorModelAdditionalInteractorImpl(final WeatherStationsNotifier weatherStationsNotifier,
                                                     final UserNotifier userNotifier) {
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.userNotifier = userNotifier;
    }

    /**
     * The cached station is cleared and the listener removed. No model is built for the new id
     * until start or setPresenter subscribes again and a station update arrives.
     */
    @Override
    public final void selectAdditionalModule(String stationId) {
        this.stationId = stationId;
        this.weatherStation = null;
        stop();
    }

    @Override
    public final void start() {
        if (stationId != null) {
            weatherStationsNotifier.addListener(stationId, this);
        }
        // The user listener is added whether or not a station id is set.
        userNotifier.addListener(this);
    }

    @Override
    public final void setPresenter(BasePresenter<WSDashIndoorModelAdditional> presenter) {
        // Attaching a presenter also subscribes but builds nothing; the model appears on the next
        // updateDone or toggle.
        this.presenter = presenter;
        if (stationId != null) {
            weatherStationsNotifier.addListener(stationId, this);
        }
        userNotifier.addListener(this);
    }

    @Override
    public final void stop() {
        // Only the station listener is removed; the user listener stays registered.
        weatherStationsNotifier.removeListener(this);
    }

    @Override
    public final void updateDone() {
        updateModel();
    }

    private void updateModel() {
        // Any missing input returns without presenting, so the presenter keeps whatever it showed
        // last.
        if (weatherStation == null || presenter == null || administrative == null || moduleId == null) {
            return;
        }

        final WSDashIndoorModelAdditional model = new WSDashIndoorModelAdditional();

        // An empty model still reaches the diff below in these cases: the station has no module
        // list or no indoor module, or the module or its dashboard data is not found.
        final ImmutableList stationModules = weatherStation.weatherStationModules();
        if (stationModules != null) {
            LinkedList indoorModules = CollectionUtils.filter(stationModules, new LinkedList(), new CollectionUtils.CollectionSelector() {
                @Override
                public boolean keep(Object obj) {
                    return ((WeatherStationModule) obj).type() == ModuleType.WeatherStationIndoor;
                }
            });

            if (indoorModules != null && indoorModules.size() > 0) {
                // The lookup uses moduleId across the whole station, not only within the filtered
                // indoor list.
                WeatherStationModule module = StationUtils.getCurrentModule(weatherStation, moduleId);

                if (module != null) {
                    // The cast requires indoor dashboard data; any other runtime type throws
                    // ClassCastException.
                    DashboardDataIndoorModule dashData = (DashboardDataIndoorModule) module.getDashboardData();

                    if (dashData != null) {
                        Unit unit = administrative.unit();

                        model.tendencyValue = temperatureFormatter.format(dashData.temperature(), unit);
                        model.minValue = temperatureFormatter.format(dashData.minTemperature(), unit);
                        model.maxValue = temperatureFormatter.format(dashData.maxTemperature(), unit);
                        model.tendency = TemperatureFormatter.toTendency(dashData.temperatureTrend());

                        // Readings failing isDashValueGood are shown as the empty two-slash
                        // placeholder instead of a number. co2Level keeps the raw reading either
                        // way.
                        model.co2Value = StationUtils.isDashValueGood(dashData.co2()) ? String.valueOf(dashData.co2()) :
                                StationUtils.emptyTwoSlashValue();
                        model.co2Level = dashData.co2();

                        model.humidityValue = StationUtils.isDashValueGood(dashData.humidity()) ?
                                String.valueOf(dashData.humidity()) : StationUtils.emptyTwoSlashValue();

                        model.humidityTendency = Tendency.NONE;

                        // The filtered list holds only indoor modules, so indoorCount ends as one
                        // plus its size. In this branch the list is non-empty: with one listed
                        // module the count is 2, so the subtitle is the module's name.
                        int indoorCount = 1; // main indoor module.
                        for (final WeatherStationModule module1 : (LinkedList<WeatherStationModule>) indoorModules) {
                            if (ModuleType.WeatherStationIndoor == module1.type()) {
                                indoorCount++;
                            }
                        }
                        model.subtitle = indoorCount > 1 ? module.name() : "";
                        model.co2Unit = CO2Formatter.getUnit();
                        model.unit = TemperatureFormatter.getUnitSymbol(unit);
                        model.humidityUnit = HumidityFormatter.getUnit();

                        model.buildUnities();
                    }
                }
            }

        }

        if (presenter != null) {
            // A fresh model equal to lastModel is not presented.
            if (UtilsDiff.diff(model, this.lastModel) == UtilsDiff.DiffResponse.eCHANGED) {
                this.lastModel = model;
                presenter.present(model);
            }
        }
    }

    @Override
    public final void onWeatherstationUpdated(final String id,
                                              final WeatherStation station) {
        if (station.type() == DeviceType.WeatherStation) {
            this.weatherStation = (WeatherStationMain) station;
        }
    }

    @Override
    public final void toggleAdditionalModule(String moduleId) {
        // Rebuilds immediately with the new module id, unlike the callbacks, which wait for
        // updateDone.
        this.moduleId = moduleId;
        updateModel();
    }

    @Override
    public final void onUserUpdated(User user) {
        // Only caches the settings; a unit change shows on the next rebuild.
        administrative = user.administrative();
    }
}
