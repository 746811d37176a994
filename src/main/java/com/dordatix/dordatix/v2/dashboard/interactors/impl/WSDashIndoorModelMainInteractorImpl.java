/*
 * Builds the summary model for a station's main indoor module. It holds formatted current, minimum
 * and maximum temperature with trend, CO2, humidity and noise readings, plus units and an optional
 * module name. The station feed and the user feed only cache their latest values; setPresenter and
 * updateDone then call refreshModel. refreshModel needs the station, the user's administrative
 * settings and a presenter before it builds anything. A model reaches the presenter only when
 * UtilsDiff reports it changed from the last one presented.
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
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;
import com.dordatix.dordatix.v2.apps.formatters.HumidityFormatter;
import com.dordatix.dordatix.v2.apps.formatters.NoiseFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMain;
import com.google.common.collect.ImmutableList;

public class WSDashIndoorModelMainInteractorImpl
        implements UserListener, NFWeatherstationListener, WSDashIndoorModelMainInteractor
{
    // devices
    private WeatherStationMain station;
    private Administrative administrative;
    /**
     * Null until selectIndoorMain is called; start subscribes to the station feed only when it is
     * set.
     */
    private String deviceId = null;

    private BasePresenter<WSDashIndoorModelMain> presenter;
    /**
     * Last model sent to the presenter; refreshModel diffs each new model against it.
     */
    private WSDashIndoorModelMain lastModel;

    // Listeners
    private final WeatherStationsNotifier weatherStationsNotifier;
    private final UserNotifier userNotifier;

    // Gui
    private TemperatureFormatter temperatureFormatter = new TemperatureFormatter();

    public WSDashIndoorModelMainInteractorImpl(final WeatherStationsNotifier weatherStationsNotifier,
                                               final UserNotifier userNotifier)
    {
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.userNotifier = userNotifier;
    }

    @Override
    public final void selectIndoorMain(String deviceId)
    {
        // Only records the id. Subscriptions made by an earlier start stay as they are, so the new
        // id reaches the station feed on the next start. It already filters incoming updates in
        // onWeatherstationUpdated.
        this.deviceId = deviceId;
    }

    @Override
    public final void start()
    {
        if (deviceId != null)
        {
            weatherStationsNotifier.addListener(deviceId, this);
        }
        // The user listener is registered even without a device. stop removes both listeners.
        userNotifier.addListener(this);
    }

    @Override
    public final void setPresenter(BasePresenter<WSDashIndoorModelMain> presenter)
    {
        this.presenter = presenter;
        // Presents at once if station and user data are already cached; otherwise the first model
        // follows a later updateDone.
        refreshModel();
    }

    @Override
    public final void stop()
    {
        weatherStationsNotifier.removeListener(this);
        userNotifier.removeListener(this);
    }

    private void refreshModel()
    {
        new StringBuilder().append("deviceId:").append(deviceId)
                .append(" ,stations:").append(station != null).append(" administrative:").append(administrative != null)
                .append(" presenter:").append(presenter != null);
        // All three must be present; the user's administrative settings supply the temperature
        // unit.
        if (station == null || administrative == null || presenter == null)
        {
            return;
        }
        WSDashIndoorModelMain model = new WSDashIndoorModelMain();
        DashboardDataMain dashboardData = station.dashboardData();
        Unit unit = null;
        // Without dashboard data the model keeps its default fields, yet it still goes through the
        // diff below and may be presented.
        if (dashboardData != null)
        {
            unit = administrative.unit();
            model.tendencyValue = temperatureFormatter.format(dashboardData.temperature(), unit);
            model.minValue = temperatureFormatter.format(dashboardData.minTemperature(), unit);
            model.maxValue = temperatureFormatter.format(dashboardData.maxTemperature(), unit);
            model.tendency = TemperatureFormatter.toTendency(dashboardData.temperatureTrend());

            // A reading that fails isDashValueGood is shown as the placeholder from
            // emptyTwoSlashValue. co2Level keeps the raw value either way.
            model.co2Value = StationUtils.isDashValueGood(dashboardData.co2())
                    ? String.valueOf(dashboardData.co2()) : StationUtils.emptyTwoSlashValue();
            model.co2Level = dashboardData.co2();

            model.humidityValue = StationUtils.isDashValueGood(dashboardData.humidity())
                    ? String.valueOf(dashboardData.humidity()) : StationUtils.emptyTwoSlashValue();
            Tendency tendency = Tendency.NONE;
            // Humidity never shows a trend, because the tendency is fixed to NONE.
            model.humidityTendency = tendency;

            // Counts the main module plus every indoor module. The name is shown only when at
            // least one additional indoor module exists: with one, number reaches 2 and moduleName
            // is used; with none, it stays 1 and the name is empty.
            int number = 1;
            ImmutableList<WeatherStationModule> weatherStationModules = station.weatherStationModules();
            if (weatherStationModules != null)
            {
                for (WeatherStationModule weatherStationModule : weatherStationModules)
                {
                    if (ModuleType.WeatherStationIndoor == weatherStationModule.type())
                    {
                        number++;
                    }
                }
            }

            model.name = number > 1 ? station.moduleName() : "";

            String unitStr = CO2Formatter.getUnit();
            model.co2Unit = unitStr;

            model.unit = TemperatureFormatter.getUnitSymbol(unit);
            model.humidityUnit = HumidityFormatter.getUnit();

            model.noiseLevel = 120;
            model.unit2 = NoiseFormatter.getUnit();
            model.noiseText = (StationUtils.isDashValueGood(dashboardData.noise()))
                    ? String.valueOf(dashboardData.noise()) : StationUtils.emptyTwoSlashValue();
            // A good noiseText is parsed back into an int, and its label from WSMesureUnit is
            // upper-cased. Otherwise the localized sonometer title is used.
            model.title = (StationUtils.isDashValueGood(model.noiseText))
                    ? WSMesureUnit.getHumidityLabel(Integer.valueOf(model.noiseText).intValue(), WSApplication.ctx()).toUpperCase() : BaseGuiApp.str(com.dordatix.dordatix.R.string.KW__WS_DASHBOARD_SONOMETER_TITLE);
            model.buildUnities();
        }
        if (presenter != null)
        {
            // The baseline moves only when a model is actually presented.
            UtilsDiff.DiffResponse response = UtilsDiff.diff(model, lastModel);
            if (response == UtilsDiff.DiffResponse.eCHANGED)
            {
                lastModel = model;
                presenter.present(model);
            }
        }
    }

    @Override
    public void onWeatherstationUpdated(String deviceId, WeatherStation deviceNewValue)
    {
        // Accepts only main stations of the selected device. The incoming deviceId must be
        // non-null because equals is called on it.
        if (deviceNewValue.type() == DeviceType.WeatherStation && deviceId.equals(this.deviceId))
        {
            station = (WeatherStationMain) deviceNewValue;
        }
    }

    @Override
    public void onUserUpdated(User user)
    {
        // Only the administrative part of the user is kept; it is read on the next refreshModel.
        administrative = user.administrative();
    }

    @Override
    public void updateDone()
    {
        refreshModel();
    }
}
