/*
 * Builds the outdoor main dashboard model for a selected station and outdoor module and pushes it
 * to a presenter. The model covers pressure, outdoor temperature with min, max and trend,
 * humidity, dew point, a feel-like value and the forecast symbol. Live and preview notifier
 * callbacks store the station, the user's administrative settings and the forecast under one lock.
 * updateDone and setPresenter rebuild from the preview set while PreviewDataManager is active, and
 * from the live set otherwise. A model is presented only when UtilsDiff reports a change.
 * Selecting a device or module only stores the id; start registers the listeners, and stop
 * unregisters them and clears the cache.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.models.user.Administrative;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationRenmeren;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewForecastListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewStationListener;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewUserListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.v2.apps.formatters.DewPointFormatter;
import com.dordatix.dordatix.v2.apps.formatters.FeelLikeFormatter;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelMain;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.CollectionUtils;
import com.dordatix.utils.tools.StringUtils;

public class WSDashOutdoorMainInteractorImpl implements UserListener, NFForecastListener, NFWeatherstationListener, NFPreviewForecastListener, NFPreviewStationListener, NFPreviewUserListener, WSDashOutdoorMainInteractor {

    /**
     * Guards the cached station, administrative, forecast and model fields that callbacks write
     * and refreshModel reads.
     */
    final Object lock = new Object();

    private String deviceId;
    private String moduleId;
    private BasePresenter<WSDashOutdoorModelMain> presenter;

    private WSDashOutdoorModelMain model;

    private WeatherStationMain mainStation;
    /**
     * Supplies the temperature unit, pressure unit and feel-like algorithm. A rebuild does nothing
     * until one has arrived.
     */
    private Administrative administrative;
    private Forecast forecast = null;

    private Administrative previewAdministrative;
    private WeatherStationMain previewStation;
    private Forecast previewForecast = null;

    ForecastsNotifier forecastsNotifier;
    UserNotifier userNotifier;
    WeatherStationsNotifier weatherStationsNotifier;
    PreviewDataManager previewDataManager;
    PreviewForecastNotifier previewForecastNotifier;
    PreviewStationNotifier previewStationNotifier;
    PreviewUserNotifier previewUserNotifier;

    private TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
    private PressureFormatter pressureFormatter = new PressureFormatter();
    private DewPointFormatter dewPointFormatter = new DewPointFormatter();
    private FeelLikeFormatter feelLikeFormatter = new FeelLikeFormatter();

    public WSDashOutdoorMainInteractorImpl(
            ForecastsNotifier forecastsNotifier,
            WeatherStationsNotifier weatherStationsNotifier,
            UserNotifier userNotifier,
            PreviewForecastNotifier previewForecastNotifier,
            PreviewStationNotifier previewStationNotifier,
            PreviewUserNotifier previewUserNotifier,
            PreviewDataManager previewDataManager) {

        this.forecastsNotifier = forecastsNotifier;
        this.userNotifier = userNotifier;
        this.weatherStationsNotifier = weatherStationsNotifier;
        this.previewDataManager = previewDataManager;
        this.previewForecastNotifier = previewForecastNotifier;
        this.previewStationNotifier = previewStationNotifier;
        this.previewUserNotifier = previewUserNotifier;
    }

    /**
     * Only records the id. Device-keyed listeners pick it up only when start runs again.
     */
    @Override
    public void selectOutdoorMain(final String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only records the module id; refreshModel reads it on the next rebuild.
     */
    @Override
    public void toggleOutdoorMain(final String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Registers only when a station is selected. The station and forecast notifiers are keyed by
     * deviceId, the user and preview notifiers are not.
     */
    @Override
    public void start() {
        // Debug message, not emitted
        new StringBuilder("deviceId:").append(deviceId).append(" ,moduleId:").append(moduleId).append(" nothing to do ...");

        if(deviceId != null){
            previewUserNotifier.addListener(this);
            previewStationNotifier.addListener(this);
            previewForecastNotifier.addListener(this);
            userNotifier.addListener(this);
            weatherStationsNotifier.addListener(deviceId, this);
            forecastsNotifier.addListener(deviceId, this);
        }
    }

    /**
     * Attaching a presenter rebuilds at once from cached data, choosing the preview or live set
     * the same way updateDone does.
     */
    @Override
    public void setPresenter(BasePresenter<WSDashOutdoorModelMain> presenter) {
        this.presenter = presenter;
        if(previewDataManager.isActive()){
            refreshModel(previewStation, previewAdministrative, previewForecast);
        }
        else{
            refreshModel(mainStation, administrative, forecast);
        }
    }

    /**
     * Unregisters from all six notifiers and clears every cached input and the last model, so the
     * next rebuild is compared against null.
     */
    @Override
    public void stop() {
        userNotifier.removeListener(this);
        weatherStationsNotifier.removeListener(this);
        forecastsNotifier.removeListener(this);

        previewUserNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
        previewForecastNotifier.removeListener(this);

        synchronized (lock){
            forecast = null;
            administrative = null;
            mainStation = null;
            previewForecast = null;
            previewAdministrative = null;
            previewStation = null;
            model = null;
        }
    }

    /**
     * Returns without presenting when any input is missing. Otherwise pressure comes from the
     * station and the remaining readings come from the outdoor module. If the module is not found,
     * the model holds only the expanded flag.
     */
    private void refreshModel(final WeatherStationMain mainStation, final Administrative administrative, final Forecast forecast){

        if(deviceId == null || moduleId == null || mainStation == null || administrative == null || forecast == null || presenter == null){
            return;
        }

        final WSDashOutdoorModelMain newModel = new WSDashOutdoorModelMain();

        Boolean isAirQualityAvailable = mainStation.isAirQualityAvailable();
        // The Boolean may be null. Null and false both give false, and the null test runs first,
        // so unboxing never meets null.
        newModel.expanded = (isAirQualityAvailable != null) && (isAirQualityAvailable == true);

        synchronized (lock){
            WeatherStationModule outdoorMainModule = StationUtils.getCurrentModule(mainStation, moduleId);

            if(outdoorMainModule != null) {
                // The units are read once and shared by all the temperature, pressure, dew point
                // and feel-like formatting below.
                Unit unit = administrative.unit();
                PressureUnit pressureUnit = administrative.pressureUnit();

                // Pressure comes from the main station's own dashboard data, not the outdoor
                // module, so it is filled even when the module has no dashboard data.
                DashboardDataMain mainDashboardData = mainStation.dashboardData();
                if(mainDashboardData != null) {
                    newModel.pressureValue = this.pressureFormatter.format(mainDashboardData.pressure(), pressureUnit);
                    newModel.pressureUnit = PressureFormatter.getUnitLabel(pressureUnit);
                    newModel.pressureTendency = PressureFormatter.toTendency(mainDashboardData.pressureTrend());
                }

                // The cast requires that the module's dashboard data is
                // DashboardDataOutdoorModule; another type throws ClassCastException.
                DashboardDataOutdoorModule outdoorModuleDashboardData = (DashboardDataOutdoorModule) outdoorMainModule.getDashboardData();
                if(outdoorModuleDashboardData != null){
                    // This one reading feeds the displayed temperature, the feel-like value and
                    // the dew point.
                    Float temperature = outdoorModuleDashboardData.temperature();
                    newModel.tendencyValue = this.temperatureFormatter.format(temperature, unit);
                    newModel.minValue = this.temperatureFormatter.format(outdoorModuleDashboardData.minTemperature(), unit);
                    newModel.maxValue = this.temperatureFormatter.format(outdoorModuleDashboardData.maxTemperature(), unit);
                    newModel.tendency = TemperatureFormatter.toTendency(outdoorModuleDashboardData.temperatureTrend());
                    newModel.unit = TemperatureFormatter.getUnitSymbol(unit);

                    newModel.humidityUnit = "%";

                    Integer humidity = outdoorModuleDashboardData.humidity();

                    Integer gustStrength;
                    // The forecast gust is the default wind input; the block below may replace it
                    // with a measured gust.
                    Integer forecastGust = forecast.windGust();
                    WeatherStationRenmeren renmerenModule;

                    // DEFAULT FEEL LIKE
                    gustStrength = forecastGust;

                    // TRY TO GET ANEMO DETECTED
                    ImmutableList modules = mainStation.modules();
                    // A gust measured by the station's first renmeren module, when present and
                    // non-null, replaces the forecast gust as the wind input for the feel-like
                    // value.
                    if (modules != null) {
                        // findFirst returns the first module whose type is WeatherStationRenmeren,
                        // or null when none matches. The cast relies on that type test.
                        renmerenModule = (WeatherStationRenmeren) CollectionUtils.findFirst(modules, new CollectionUtils.CollectionSelector() {
                            @Override
                            public boolean keep(Object object) {
                                return ((Module) object).type() == (ModuleType.WeatherStationRenmeren);
                            }
                        });

                        if (renmerenModule != null) {
                            DashboardDataRenmeren dashboardData = renmerenModule.dashboardData();
                            if (dashboardData != null) {
                                Integer value = dashboardData.gustStrength();
                                if (value != null) {
                                    gustStrength = value;
                                }
                            }
                        }
                    }

                    // The feel-like value needs a wind input. With neither an renmeren gust nor
                    // a forecast gust, rainValue shows the two-slash placeholder instead.
                    if (gustStrength != null) {
                        // Humidity is passed only when isDashValueGood accepts it, otherwise null.
                        // The gust passed here is non-null, because the branch above checked it.
                        newModel.rainValue = feelLikeFormatter.format(
                            temperature,
                            StationUtils.isDashValueGood(humidity) ? humidity.floatValue(): null,
                            gustStrength,
                            administrative.feelLikeAlgorithm(),
                            unit);

                    } else {
                        newModel.rainValue = StationUtils.emptyTwoSlashValue();
                    }

                    // A valid reading is shown as its plain integer text, for example 65 becomes
                    // "65"; an invalid one shows the two-slash placeholder.
                    newModel.humidityValue = StationUtils.isDashValueGood(humidity) ? String.valueOf(humidity): StationUtils.emptyTwoSlashValue();
                    // Dew point receives humidity whenever it is non-null, without the
                    // isDashValueGood check used for the feel-like value.
                    newModel.dewPointValue = dewPointFormatter.format(temperature, (humidity != null) ? humidity.floatValue(): null, unit);
                }

                // Set from the forecast's current symbol even when the outdoor module had no
                // dashboard data.
                newModel.extraValue = (forecast != null) ? forecast.currentSymbol() : null;

                newModel.buildUnities();
            }
        }

        // The diff and the store happen under the lock. present runs after the lock is released,
        // and only for a changed model.
        if(presenter != null){
            final boolean changed;
            synchronized (lock){
                final UtilsDiff.DiffResponse diff = UtilsDiff.diff(newModel, this.model);
                changed = (diff == UtilsDiff.DiffResponse.eCHANGED);
                if(changed) {
                    this.model = newModel;
                }
            }
            if(changed) {
                presenter.present(newModel);
            }
        }
    }

    /**
     * Only caches the forecast, which becomes both the default gust and the symbol; the rebuild
     * waits for updateDone.
     */
    @Override
    public void onForecastUpdate(final String deviceId, final Forecast forecast) {
        // Debug message, not emitted
        new StringBuilder("forecast:").append(forecast != null);

        synchronized (lock){
            this.forecast = forecast;
        }
    }

    /**
     * The preview check runs on each call, so toggling preview takes effect at the next
     * updateDone.
     */
    @Override
    public void updateDone() {
        if(previewDataManager.isActive()){
            refreshModel(previewStation, previewAdministrative, previewForecast);
        }
        else{
            refreshModel(mainStation, administrative, forecast);
        }
    }

    /**
     * The instanceof test both limits updates to main stations and makes the cast safe from
     * ClassCastException; the id must match the selection.
     */
    @Override
    public void onWeatherstationUpdated(String deviceId, WeatherStation module) {
        synchronized (lock){
            if (deviceId.equals(this.deviceId) && module instanceof WeatherStationMain) {
                this.mainStation = (WeatherStationMain) module;
            }
        }
    }

    /**
     * Caches the whole administrative record, because it supplies several units and the feel-like
     * algorithm.
     */
    @Override
    public void onUserUpdated(User user) {
        synchronized (lock){
            this.administrative = user.administrative();
        }
    }

    @Override
    public void onPreviewUserChanged(User user) {
        synchronized (lock){
            this.previewAdministrative = user.administrative();
        }
    }

    /**
     * Stores the preview station it receives without comparing its id to deviceId.
     */
    @Override
    public void onPreviewStationChanged(WeatherStationMain weatherStationMain) {
        synchronized (lock){
            this.previewStation = weatherStationMain;
        }
    }

    /**
     * Keeps the preview forecast only when its station id equals deviceId.
     */
    @Override
    public void onPreviewForecastChanged(PreviewForecast forecast){
        synchronized (lock){
            if (StringUtils.areEqual(forecast.getForecastStationId(),deviceId)) {
                this.previewForecast = forecast.getForecast();
            }
        }
    }
}
