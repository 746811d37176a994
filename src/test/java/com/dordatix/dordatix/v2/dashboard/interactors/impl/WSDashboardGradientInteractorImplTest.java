/*
 * Builds a request manager against the test cloud and fetches the station list and the forecast.
 * It feeds both into a new gradient interactor and checks whether the gradient it presents is a
 * day one or a night one. The station's longitude is set so that local solar time is noon on one
 * pass and midnight on the next. The default time zone is set to UTC for the test and restored in
 * finally.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.impl;

import static org.junit.Assert.assertTrue;

import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.dordatix.netflux.notifiers.preview.*;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.dordatix.v2.config.WeatherUrlBuilderImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGradientItem;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManagerImpl;
import com.dordatix.legacy.base.request.*;
import com.dordatix.legacy.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.legacy.base.weatherstation.api.models.*;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManagerImpl;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.*;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Legacy dashboard: its background gradient follows the sun at the station's place (the interactor as
 * WSInteractorsModule builds it, fed the cloud's station and forecast). Mended: SunCalc/SunPhase were missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WSDashboardGradientInteractorImplTest {

    @Test
    public void dayAtSolarNoonNightAtSolarMidnight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // SunCalc's day is the device's calendar day
        try (TestCloud cloud = new TestCloud().signIn()) {
            CloudState state = cloud.server.state();
            CloudState.Home home = state.createHome(cloud.account, "Maison");
            CloudState.Module station = state.addModule(home, null, "NAMain", "Salon", null, null);
            state.addMeasure(station.id, state.now() - 300, Map.of("temperature", 21.0, "pressure", 1013.0));
            String base = cloud.baseUrl();
            WeatherStationRequestManagerImpl manager = new WeatherStationRequestManagerImpl(new WeatherStationApiImpl(
                    new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"), new WeatherUrlBuilderImpl(base + "/api/"),
                    cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters()),
                    new WeatherStationsNotifier(), new ForecastsNotifier(), new TimeServerImpl());
            // The current hour of the UTC day as a fraction, for example 15.5 at 15:30.
            double utcHours = (System.currentTimeMillis() / 3600000.0) % 24;
            for (int fromNoon : new int[] {0, 12}) {
                // Local solar time is UTC plus lon/15, so lon = (target − utcHours)·15. Adding 540
                // keeps the operand non-negative, because Java's % keeps the dividend's sign. Then
                // %360 − 180 wraps the result into [−180, 180). Example with utcHours 15.5: noon
                // gives (12 − 15.5)·15 = −52.5, then 487.5 % 360 = 127.5, then −52.5. Midnight
                // gives (24 − 15.5)·15 = 127.5, then 667.5 % 360 = 307.5, then 127.5, where 15.5 +
                // 8.5 = 24.
                home.lon = ((12 + fromNoon - utcHours) * 15 + 540) % 360 - 180;
                // Fetched again after the longitude change, so the station that the interactor
                // receives carries the new place.
                StationsData stations = this.<StationsData>answer(manager::requestWeatherStationList);
                Forecast forecast = this.<Forecast>answer(l -> manager.requestForecast(station.id, null, false, l));
                // A new interactor on each pass, so nothing from the noon pass carries over to the
                // midnight pass.
                WSDashboardGradientInteractorImpl interactor = new WSDashboardGradientInteractorImpl(
                        new WeatherStationsNotifier(), new ForecastsNotifier(), new PreviewDataManagerImpl(),
                        new PreviewForecastNotifier(), new PreviewStationNotifier());
                CompletableFuture<WSGradientItem> shown = new CompletableFuture<>();
                interactor.setStationId(station.id);
                // The presenter completes the future with the first gradient shown. Any later
                // gradients are ignored.
                interactor.setPresenter(shown::complete);
                interactor.onWeatherstationUpdated(station.id, (WeatherStation) stations.devices().get(0));
                interactor.onForecastUpdate(station.id, forecast);
                // Called after both the station and the forecast updates. The presenter is then
                // expected to receive the gradient within 5 seconds.
                interactor.updateDone();
                String name = shown.get(5, TimeUnit.SECONDS).name;
                // The name is the assertion message, so a failure shows the gradient that was
                // actually chosen.
                assertTrue(name, name.startsWith(fromNoon == 0 ? "day" : "night"));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Turns a callback request into a blocking call. onSuccess completes with the response body.
     * onFailure completes exceptionally with an AssertionError that wraps the error, so get throws
     * ExecutionException. A request with no answer within 10 seconds throws TimeoutException.
     */
    private <T> T answer(Consumer<GenericListener<GenericResponse<T>>> request) throws Exception {
        CompletableFuture<T> body = new CompletableFuture<>();
        request.accept(new GenericListener<GenericResponse<T>>() {
            @Override
            public void onSuccess(GenericResponse<T> result) {
                body.complete(result.body());
            }

            @Override
            public boolean onFailure(RequestError error, boolean continued) {
                return body.completeExceptionally(new AssertionError(error));
            }
        });
        return body.get(10, TimeUnit.SECONDS);
    }
}
