/*
 * Turns the air-quality part of a forecast into a dashboard model with a traffic row and a
 * background row, and hands it to a presenter. Forecasts arrive through two listeners: the live
 * forecast notifier for the selected device fills currentForecast, and the preview notifier fills
 * previewForecast, but neither callback renders anything by itself. Rendering happens in
 * updateDone, and in setPresenter when the presenter changes; both pick one cached forecast by
 * previewDataManager.isActive() and run updatePollution. updatePollution sends the model only when
 * it differs from lastPollution. Calls are expected in the order selectTrafficPollution (which
 * unsubscribes), then setPresenter or start (which subscribe).
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import android.view.View;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityData;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityDataItem;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityParam;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualitySource;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityType;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFForecastListener;
import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.dordatix.netflux.notifiers.preview.NFPreviewForecastListener;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashTrafficPollutionInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.StringUtils;

public class WSDashTrafficPollutionInteractorImpl
        implements NFForecastListener, NFPreviewForecastListener, WSDashTrafficPollutionInteractor
{
    ForecastsNotifier          forecastsNotifier;
    PreviewForecastNotifier    previewForecastNotifier;
    PreviewDataManager         previewDataManager;

    /**
     * Device whose live forecasts are followed. While it is null, setPresenter skips subscribing;
     * it is also compared with the preview station id in onPreviewForecastChanged.
     */
    private String                                      deviceId;
    private BasePresenter<WSDashOutdoorModelTrafficPollution>  presenter;
    /**
     * Last model handed to the presenter and the baseline for UtilsDiff. It is never cleared in
     * this class, so a newly set presenter only receives a model that differs from it.
     */
    private WSDashOutdoorModelTrafficPollution              lastPollution;

    /**
     * Cached forecasts from the two sources; only one is rendered, chosen by
     * previewDataManager.isActive() at render time.
     */
    private Forecast currentForecast;
    private Forecast previewForecast;


    public WSDashTrafficPollutionInteractorImpl(ForecastsNotifier forecastsNotifier, PreviewForecastNotifier previewForecastNotifier, PreviewDataManager previewDataManager)
    {
        this.forecastsNotifier = forecastsNotifier;
        this.previewForecastNotifier = previewForecastNotifier;
        this.previewDataManager = previewDataManager;
    }


    @Override
    public final void selectTrafficPollution(String deviceId)
    {
        // Only stores the id and drops both subscriptions; nothing is subscribed again until
        // setPresenter or start runs.
        this.deviceId = deviceId;
        stop();
    }

    @Override
    public final void setPresenter(BasePresenter<WSDashOutdoorModelTrafficPollution> presenter)
    {
        // A different presenter, including null, gets the cached forecast rendered right away.
        // Passing the same presenter again skips rendering and only re-subscribes.
        if (this.presenter != presenter) {
            this.presenter = presenter;
            if(previewDataManager.isActive())
                updatePollution(previewForecast);
            else
                updatePollution(currentForecast);
        }

        // Listeners are added on each call with a non-null deviceId, including repeated calls with
        // the same presenter.
        if (deviceId != null) {
            previewForecastNotifier.addListener(this);
            forecastsNotifier.addListener(deviceId, this);
        }
    }

    /**
     * Re-subscribes the listeners for the selected device (load() after selectTrafficPollution).
     */
    @Override
    public final void start()
    {
        // Passes the current presenter back in, so the presenter-change branch is skipped and only
        // the subscription part of setPresenter runs.
        setPresenter(presenter);
    }

    @Override
    public final void stop()
    {

        // Removes both listeners but keeps the cached forecasts and lastPollution.
        forecastsNotifier.removeListener(this);
        previewForecastNotifier.removeListener(this);
    }


    private void updatePollution(Forecast forecast)
    {
        new StringBuilder(" presenter:").append(presenter != null).append(" ,forecast:").append(forecast != null);
        // Without a presenter or a forecast, no model is built or sent.
        if (presenter != null && forecast != null) {
            WSDashOutdoorModelTrafficPollution pollutionModel = new WSDashOutdoorModelTrafficPollution();
            boolean airqData = false;
            AirQuality airQuality = forecast.airQuality();
            if (airQuality != null) {
                AirQualityData airQualityData = airQuality.data();
                if (airQualityData != null) {
                    ImmutableList<AirQualityDataItem> items = airQualityData.items();
                    if (items != null && items.size() > 0) {


                        // Both rows start at the empty placeholder, so a missing Road or
                        // background item leaves that row empty and later hidden.
                        pollutionModel.trafficValue = StationUtils.emptyValue();
                        pollutionModel.trafficConstituent = StationUtils.emptyValue();
                        pollutionModel.backgroundValue = StationUtils.emptyValue();
                        pollutionModel.backgroundConstituent = StationUtils.emptyValue();
                        pollutionModel.maxScale = airQuality.maxScale();

                        AirQualitySource src = airQuality.source();
                        AirQualityParam param = airQuality.paramName();
                        // q stays null unless both source and parameter are present; it is passed
                        // to every zone lookup below.
                        Integer q = null;
                        if (src != null && param != null) {
                            q = param.getAirQualityIntegerValue(src.getIntegerValue());
                        }

                        for (AirQualityDataItem item : items) {
                            new StringBuilder().append("airq_value:").append(item.toString());
                            AirQualityType airqType = item.type();
                            if (airqType != null) {
                                Integer val = item.value();
                                // A value that fails isDashValueGood shows as the placeholder,
                                // which later hides its row, while the zone is still computed from
                                // any non-null value.
                                String valStr = StationUtils.emptyValue();

                                if (StationUtils.isDashValueGood(val)) {
                                    valStr = String.valueOf(val);
                                }

                                switch (airqType) {
                                    case Road:
                                        pollutionModel.trafficValue = valStr;
                                        // The value is divided by 100 as a float before the zone
                                        // lookup, e.g. 250 becomes 2.5.
                                        if (val != null)
                                        pollutionModel.trafficZone = WSMesureUnit.getZoneName(WSApplication.ctx(), val.intValue() / 100f,q );
                                        pollutionModel.trafficConstituent = item.constituent();
                                        pollutionModel.trafficVisibility = View.VISIBLE;
                                        break;

                                    // Other and Bg share the background row; when several such
                                    // items exist, the last one in list order wins.
                                    case Other:
                                    case Bg:
                                        pollutionModel.backgroundValue = valStr;
                                        pollutionModel.backgroundConstituent = item.constituent();
                                        if (val != null)
                                        pollutionModel.backgroundZone = WSMesureUnit.getZoneName(WSApplication.ctx(), val.intValue() / 100f,q );
                                        pollutionModel.backgroundVisibility = View.VISIBLE;
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }

                        // Hide a row whose value is still the placeholder, even if its item set it
                        // VISIBLE above.
                        if (StationUtils.emptyValue().equals(pollutionModel.trafficValue)) {
                            pollutionModel.trafficVisibility = View.GONE;
                        }
                        if (StationUtils.emptyValue().equals(pollutionModel.backgroundValue)) {
                            pollutionModel.backgroundVisibility = View.GONE;
                        }

                        new StringBuilder().append("traffic data/const:").append(pollutionModel.trafficValue).append(",").append(pollutionModel.trafficConstituent).append(" ,background data/const:").append(pollutionModel.backgroundValue).append(",").append(pollutionModel.backgroundConstituent);
                        // airqData becomes true when at least one row holds a real value; it
                        // decides the empty layer below.
                        if (!StationUtils.emptyValue().equals(pollutionModel.trafficValue) || !StationUtils.emptyValue().equals(pollutionModel.backgroundValue)) {
                            airqData = true;
                        }
                    }
                }
            }
            // The empty layer shows whenever no row has data, including when the air quality, its
            // data or its item list is missing or empty.
            pollutionModel.emptyLayerVisibility = airqData ? View.GONE : View.VISIBLE;
            // The pivot appears only on phones, and only when both rows are visible; on other
            // screens it is hidden.
            if (UtilsScreen.isPhone(WSApplication.ctx())) {
                int pivotVisibility = (pollutionModel.trafficVisibility == View.VISIBLE && pollutionModel.backgroundVisibility == View.VISIBLE) ? View.VISIBLE : View.GONE;
                pollutionModel.pivotVisibility = pivotVisibility;
            } else {
                pollutionModel.pivotVisibility = View.GONE;
            }
            new StringBuilder().append("traffic/back:").append(pollutionModel.trafficVisibility).append("/").append(pollutionModel.backgroundVisibility).append(" ,pivot,elayer:").append(pollutionModel.pivotVisibility).append(",").append(pollutionModel.emptyLayerVisibility);
            // Only a model that UtilsDiff reports as changed is stored and presented, so repeated
            // updateDone calls with the same data cause no extra presents.
            if (presenter != null && UtilsDiff.diff(pollutionModel, lastPollution) == UtilsDiff.DiffResponse.eCHANGED) {
                lastPollution = pollutionModel;
                presenter.present(pollutionModel);
            }
        }
    }
    @Override
    public void onForecastUpdate(String deviceId, Forecast forecast)
    {
        // Only caches the forecast. The deviceId argument is not checked, and rendering waits for
        // updateDone.
        this.currentForecast  = forecast;

    }

    @Override
    public void updateDone() {
        // Renders from the cache when the notifier calls updateDone, reading the preview flag anew
        // on each call.
        if(previewDataManager.isActive())
            updatePollution(previewForecast);
        else
        updatePollution(currentForecast);
    }

    public final void onUpdate() {}

    @Override
    public final void onPreviewForecastChanged(PreviewForecast forecast)
    {
        // A preview forecast is cached only when its station id passes StringUtils.a against
        // deviceId; otherwise previewForecast keeps its previous value.
        if(StringUtils.a(forecast.getForecastStationId(), deviceId))
        {
            this.previewForecast = forecast.getForecast();
        }

    }

}
