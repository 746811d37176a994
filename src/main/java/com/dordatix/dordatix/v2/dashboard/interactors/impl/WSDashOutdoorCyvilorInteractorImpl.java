/*
 * Builds the rain-gauge dashboard model for one module of the selected station and pushes it to a
 * presenter. Callbacks from the live notifiers (station, forecast, user) and the preview notifiers
 * only store their latest value under a shared lock. Only updateDone and setPresenter rebuild the
 * model: they use the preview set while PreviewDataManager reports preview active, and the live
 * set otherwise. A rebuild needs a presenter, station, forecast, unit and module id, and a result
 * is presented only when UtilsDiff reports it changed. The expected order is select and toggle,
 * then start, then callbacks ending in updateDone; stop clears the cached inputs.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import android.util.Pair;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserListener;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastDay;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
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
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelCyvilor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.StringUtils;

public class WSDashOutdoorCyvilorInteractorImpl implements UserListener, NFForecastListener, NFWeatherstationListener, NFPreviewForecastListener, NFPreviewStationListener, NFPreviewUserListener, WSDashOutdoorCyvilorInteractor {

    /**
     * Guards the cached station, forecast, unit and model fields. Listener callbacks write them
     * and refreshModel reads them, possibly from different threads.
     */
    final Object lock = new Object();

    // STATE
    private String deviceId;
    private String moduleId;
    private BasePresenter<WSDashOutdoorModelCyvilor> presenter;
    private WSDashOutdoorModelCyvilor model;

    // USER & MAIN STATION & FORECAST
    private WeatherStationMain mainStation;
    private Forecast forecast = null;
    /**
     * Starts as metric so a rebuild can run before any user update arrives. stop does not reset
     * it, so the last user unit carries over after a reselect.
     */
    private Unit unit = Unit.Metric;

    // PREVIEW STATION & USER & FORECAST
    private WeatherStationMain previewStation;
    private Forecast previewForecast = null;
    /**
     * Same default and lifetime as unit, but for the preview user.
     */
    private Unit previewUnit = Unit.Metric;

    // NOTIFIERS
    WeatherStationsNotifier weatherStationsNotifier;
    ForecastsNotifier forecastsNotifier;
    UserNotifier userNotifier;
    PreviewDataManager previewDataManager;
    PreviewForecastNotifier previewForecastNotifier;
    PreviewStationNotifier previewStationNotifier;
    PreviewUserNotifier previewUserNotifier;

    // UTILS
    private RainFormatter rainFormatter = new RainFormatter();

    public WSDashOutdoorCyvilorInteractorImpl(
            WeatherStationsNotifier weatherStationsNotifier,
            ForecastsNotifier forecastsNotifier,
            UserNotifier userNotifier,
            PreviewForecastNotifier previewForecastNotifier,
            PreviewStationNotifier previewStationNotifier,
            PreviewUserNotifier previewUserNotifier,
            PreviewDataManager previewDataManager) {

        this.weatherStationsNotifier = weatherStationsNotifier;
        this.forecastsNotifier = forecastsNotifier;
        this.userNotifier = userNotifier;
        this.previewDataManager = previewDataManager;
        this.previewForecastNotifier = previewForecastNotifier;
        this.previewStationNotifier = previewStationNotifier;
        this.previewUserNotifier = previewUserNotifier;
    }

    /**
     * Stores the station id, then calls stop, which unregisters every listener and drops cached
     * data so values from the previous station are not mixed into the new one. start must be
     * called again to listen for the new id.
     */
    @Override
    public void selectCyvilor(final String deviceId) {
        this.deviceId = deviceId;
        this.stop();
    }

    @Override
    public void toggleCyvilor(final String moduleId) {
        this.moduleId = moduleId;
        // Changing the module clears the cached inputs the same way selectCyvilor does.
        this.stop();
    }

    /**
     * Registers only when a station is selected; with a null deviceId no callbacks arrive and no
     * model is ever built. The station and forecast notifiers are keyed by deviceId, while the
     * user and preview notifiers are not.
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
     * Attaching a presenter triggers an immediate rebuild from whatever is cached, so a presenter
     * attached after data arrived gets a model without waiting for the next updateDone.
     */
    @Override
    public void setPresenter(BasePresenter<WSDashOutdoorModelCyvilor> presenter) {

        this.presenter = presenter;
        if(previewDataManager.isActive()){
            this.refreshModel(this.previewStation, this.previewForecast, this.previewUnit);
        }
        else{
            this.refreshModel(this.mainStation, this.forecast, this.unit);
        }
    }

    /**
     * Listeners are removed before the cache is cleared. Clearing model means the next rebuild is
     * compared against null instead of the previously presented model.
     */
    @Override
    public void stop() {

        weatherStationsNotifier.removeListener(this);
        forecastsNotifier.removeListener(this);
        previewForecastNotifier.removeListener(this);
        previewStationNotifier.removeListener(this);
        previewUserNotifier.removeListener(this);
        userNotifier.removeListener(this);

        synchronized (lock){
            this.forecast = null;
            this.mainStation = null;
            this.previewForecast = null;
            this.previewStation = null;
            this.model = null;
        }
    }

    /**
     * Any missing input returns without presenting, so the presenter keeps its last model. If the
     * module is not found or has no dashboard data, the new model keeps its default fields and
     * still goes through the diff below.
     */
    private void refreshModel(final WeatherStationMain mainStation, final Forecast forecast, final Unit unit) {

        if(presenter == null || mainStation == null || forecast == null || unit == null || moduleId == null ){
            return;
        }

        final WSDashOutdoorModelCyvilor outdoorModelCyvilor = new WSDashOutdoorModelCyvilor();

        synchronized (lock){

            // Looks up moduleId within the given station; a null result leaves the new model
            // empty.
            WeatherStationModule rainGaugeModule = StationUtils.getCurrentModule(mainStation, moduleId);
            if(rainGaugeModule != null){

                // The cast requires that moduleId names a module whose dashboard data is
                // DashboardDataRainGauge; any other type throws ClassCastException.
                DashboardDataRainGauge dashboardDataRainGauge = (DashboardDataRainGauge) rainGaugeModule.getDashboardData();
                if (dashboardDataRainGauge != null) {
                    // The 24-hour sum supplies both the displayed value and the unit label. The
                    // other rain fields keep only the value part (first) of their formatted pairs.
                    Pair<String, String> rainSum24hFormatted = this.rainFormatter.formatRain(dashboardDataRainGauge.rainSum24h(), unit);
                    outdoorModelCyvilor.dayRain = rainSum24hFormatted.first;
                    outdoorModelCyvilor.rainUnit = rainSum24hFormatted.second;
                    // totalRainUnit comes from the rate label for the unit, not from a formatted
                    // pair.
                    outdoorModelCyvilor.totalRainUnit = RainFormatter.getRateUnitLabel(unit);
                    outdoorModelCyvilor.totalRain = this.rainFormatter.formatRain(dashboardDataRainGauge.rainSum1h(), unit).first;
                    outdoorModelCyvilor.hourRain = this.rainFormatter.formatRain(dashboardDataRainGauge.rain(), unit).first;
                    if(forecast != null){
                        // weekRain uses the rain of the first forecast day only. A null or empty
                        // day list shows the two-slash placeholder instead.
                        ImmutableList<ForecastDay> forecastDays = forecast.forecastDays();
                        if(forecastDays != null && forecastDays.size() > 0){
                            outdoorModelCyvilor.weekRain = this.rainFormatter.formatRain(forecastDays.get(0).rain(), unit).first;
                        }
                        else{
                            outdoorModelCyvilor.weekRain = StationUtils.emptyTwoSlashValue();
                        }
                    }
                    else{
                        outdoorModelCyvilor.weekRain = StationUtils.emptyTwoSlashValue();
                    }
                    // Runs only when dashboard data was present; otherwise the model's unit fields
                    // are not built.
                    outdoorModelCyvilor.buildUnities();
                }
            }
        }

        // Comparing and storing under the lock keeps the check and the update of model together.
        // present is called after the lock is released, so presenter work does not block listener
        // callbacks.
        if(presenter != null){
            final boolean changed;
            synchronized (lock){
                UtilsDiff.DiffResponse diff = UtilsDiff.diff(outdoorModelCyvilor, model);
                changed = (diff == UtilsDiff.DiffResponse.eCHANGED);
                if(changed){
                    model = outdoorModelCyvilor;
                }
            }
            if(changed){
                presenter.present(outdoorModelCyvilor);
            }
        }
    }

    /**
     * Only caches the forecast; the deviceId argument is not checked here. The model is rebuilt
     * later, on updateDone.
     */
    @Override
    public void onForecastUpdate(String deviceId, Forecast forecast) {
        // Debug message, not emitted
        new StringBuilder("forecast:").append(forecast != null);

        synchronized (lock){
            this.forecast = forecast;
        }
    }

    /**
     * The single rebuild trigger after a round of callbacks. The preview check runs on each call,
     * so switching preview on or off takes effect at the next updateDone.
     */
    @Override
    public void updateDone() {
        if(previewDataManager.isActive()){
            this.refreshModel(previewStation, previewForecast, previewUnit);
        }
        else{
            this.refreshModel(mainStation,forecast, unit);
        }
    }

    /**
     * Keeps the station only when its id matches the selection and its type is WeatherStation;
     * that type check is what the cast to WeatherStationMain relies on.
     */
    @Override
    public void onWeatherstationUpdated(String deviceId, WeatherStation station) {
        synchronized (lock){
            if (deviceId.equals(this.deviceId) && station.type() == DeviceType.WeatherStation) {
                this.mainStation = (WeatherStationMain) station;
            }
        }
    }

    /**
     * Only the unit is kept from the user; it feeds every rain formatter call.
     */
    @Override
    public void onUserUpdated(User user) {
        synchronized (lock){
           this.unit = user.administrative().unit();
        }
    }

    @Override
    public void onPreviewUserChanged(User user) {
        synchronized (lock){
            this.previewUnit = user.administrative().unit();
        }
    }

    /**
     * Keeps a preview station only when its id matches the selected device, so previews of other
     * stations are ignored.
     */
    @Override
    public void onPreviewStationChanged(WeatherStationMain weatherStationMain) {
        synchronized (lock){
            if(weatherStationMain.id().equals(this.deviceId)) {
                this.previewStation = weatherStationMain;
            }
        }
    }

    /**
     * Compares the preview forecast's station id with deviceId; previews for other stations are
     * dropped.
     */
    @Override
    public void onPreviewForecastChanged(PreviewForecast forecast) {
        synchronized (lock){
            if (StringUtils.areEqual(forecast.getForecastStationId(),deviceId)) {
                this.previewForecast = forecast.getForecast();
            }
        }
    }
}
