/*
 * Tests WeatherStationRequestManagerImpl against a TestCloud server. setUp signs in, seeds one
 * home with a main station and an outdoor module, each with one measure, and wires the manager to
 * an API client built on the cloud's base URL. Most tests call one manager request with a listener
 * whose latch is counted down on success or on failure. They then wait up to ten seconds and check
 * either the body or the error code. One test instead drives a dispatcher and polls its notifier
 * until the stations land. tearDown closes the cloud after every test, so each test starts from
 * its own server state.
 */
package com.dordatix.legacy.base.weatherstation.netflux.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.dordatix.v2.config.WeatherUrlBuilderImpl;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.api.models.StationsData;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityDataItem;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityParam;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.AirQualityType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationOutdoor;
import com.dordatix.legacy.base.weatherstation.netflux.WeatherStationNetfluxDefault;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.utils.mapper.impl.JacksonMapper;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in account's stations and their latest measures, loaded from the cloud stand-in;
 * the forecast of a station, through the same request manager; the stations stored by the
 * weather station dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WeatherStationRequestManagerImplTest {

    private TestCloud cloud;
    private WeatherStationRequestManagerImpl manager;
    /**
     * The main station seeded in setUp; tests compare returned ids against its id.
     */
    private CloudState.Module station;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        // The fifth argument is the parent module id: null makes this a top-level station, and the
        // outdoor module below passes station.id to hang under it.
        station = state.addModule(home, null, "NAMain", "Salon", null, null);
        CloudState.Module outdoor = state.addModule(home, null, "NAModule1", "Jardin", station.id, null);
        // Both measures are stamped 300 before the state's own clock, so they are the newest
        // values the cloud holds for each module.
        long now = state.now();
        state.addMeasure(station.id, now - 300, Map.of("temperature", 21.5, "humidity", 48.0, "co2", 600.0, "pressure", 1013.2));
        state.addMeasure(outdoor.id, now - 300, Map.of("temperature", 7.3, "humidity", 80.0));

        // As the app composes it: the base URL setting followed by "/api/".
        String base = cloud.baseUrl();
        // Auth and HTTP client come from the cloud, so every request the API issues goes to that
        // server as the signed-in account.
        WeatherStationApiImpl api = new WeatherStationApiImpl(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"),
                new WeatherUrlBuilderImpl(base + "/api/"), cloud.auth, cloud.httpClient, new JacksonMapper(),
                new WeatherStationApplicationParameters());
        // Fresh notifiers per test, so no stored stations or forecasts leak between tests.
        manager = new WeatherStationRequestManagerImpl(api, new WeatherStationsNotifier(), new ForecastsNotifier(), new TimeServerImpl());
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void loadsTheAccountsStationWithItsLatestMeasures() throws Exception {
        Answer answer = new Answer();
        manager.requestWeatherStationList(answer);
        StationsData data = answer.await().body();

        // Only the main station is a device; the outdoor module is expected nested under it rather
        // than listed beside it.
        assertEquals(1, data.devices().size());
        WeatherStationMain main = (WeatherStationMain) data.devices().get(0);
        assertEquals(station.id, main.id());
        assertEquals(21.5f, main.dashboardData().temperature(), 0.01f);
        // Index 0 is the outdoor module linked through its parent id in setUp; 7.3 is its seeded
        // temperature.
        WeatherStationModule module = main.weatherStationModules().get(0);
        assertEquals(7.3f, ((WeatherStationOutdoor) module).dashboardData().temperature(), 0.01f);
    }

    @Test
    public void stationsAreStoredWhenAFollowedDeviceIsNoWeatherStation() throws Exception {
        CloudState state = cloud.server.state();
        CloudState.Module plug = state.addModule(state.createHome(state.createAccount("bo@example.com", "pw"), "Other"),
                null, "NAPlug", "Relais", null, null);
        cloud.account.favorites.add(plug.id);
        WeatherStationNetfluxDefault netflux = new WeatherStationNetfluxDefault();
        WeatherStationsNotifier stations = new WeatherStationsNotifier();
        BaseWeatherStationDispatcher dispatcher = netflux.getWeatherstationDispatcher(
                netflux.getWeatherStationGlobalNotifier(stations, new ForecastsNotifier()), null, manager);
        // Gives the dispatcher an empty starting state before the first action is dispatched
        // against it.
        dispatcher.setState(BaseWeatherStationData.builder().build());

        dispatcher.dispatchAction(new GetStationDataAction(null, null, true));

        Collection<?> stored = null;
        // The result arrives asynchronously through the notifier: up to 200 polls of 25 ms, about
        // five seconds. If nothing ever arrives, stored stays null or empty and the size check
        // below fails.
        for (int i = 0; i < 200 && (stored == null || stored.isEmpty()); i++) {
            Thread.sleep(25);
            stored = (Collection<?>) stations.get();
        }
        // One stored entry and it is the main station, so the followed plug is left out.
        assertEquals(1, stored.size());
        assertEquals(station.id, ((WeatherStationMain) stored.iterator().next()).id());
    }

    @Test
    public void unknownStationFailsWithTheCloudsErrorCode() throws Exception {
        Answer answer = new Answer();
        // An id the cloud state never created; the response stays null and only the error is
        // checked.
        manager.requestWeatherStation("70:ee:50:00:00:99", null, true, answer);
        answer.await();
        assertNotNull(answer.error);
        assertEquals(ErrorCode.DeviceNotFound, answer.error.errorCode());
    }

    @Test
    public void forecastOfTheStationStartsFromItsOutdoorTemperature() throws Exception {
        ForecastAnswer answer = new ForecastAnswer();
        manager.requestForecast(station.id, null, false, answer);
        assertTrue("no answer", answer.done.await(10, TimeUnit.SECONDS));
        Forecast forecast = answer.response.body();
        // With a single outdoor measure of 7.3, the forecast's current temperature and the first
        // day's maximum both equal it.
        assertEquals(7.3f, forecast.temperature(), 0.01f);
        assertEquals(7, forecast.forecastDays().size());
        assertEquals(7.3f, forecast.forecastDays().get(0).maxTemperature(), 0.01f);
    }

    @Test
    public void forecastCarriesTheAirQualityGivenForTheStation() throws Exception {
        CloudState state = cloud.server.state();
        JsonObject reading = new JsonObject();
        reading.addProperty("param", "CAQI");
        reading.addProperty("bg_idx", 38);
        reading.addProperty("road_idx", 61);
        // Air quality is keyed by station id, then by timestamp in a TreeMap that keeps readings
        // in time order; this one is 600 before now.
        state.airQuality.computeIfAbsent(station.id, k -> new TreeMap<>()).put(state.now() - 600, reading);

        ForecastAnswer answer = new ForecastAnswer();
        manager.requestForecast(station.id, null, false, answer);
        assertTrue("no answer", answer.done.await(10, TimeUnit.SECONDS));
        AirQuality air = answer.response.body().airQuality();
        assertEquals(AirQualityParam.Caqi, air.paramName());
        List<AirQualityDataItem> items = air.data().items();
        // The reading's two indices come back as two items, background first and road second, with
        // 61 carrying the message "Medium".
        assertEquals(2, items.size());
        assertEquals(AirQualityType.Bg, items.get(0).type());
        assertEquals(Integer.valueOf(38), items.get(0).value());
        assertEquals(AirQualityType.Road, items.get(1).type());
        assertEquals(Integer.valueOf(61), items.get(1).value());
        assertEquals("Medium", items.get(1).msg());
    }

    @Test
    public void forecastOfAnotherAccountsPrivateStationIsForbidden() throws Exception {
        CloudState state = cloud.server.state();
        CloudState.Module other = state.addModule(state.createHome(state.createAccount("bo@example.com", "pw"), "Other"),
                null, "NAMain", "Other", null, null);
        // Marks the other account's station as not public, which the cloud answers with
        // OperationForbidden.
        other.publicData = false;
        ForecastAnswer answer = new ForecastAnswer();
        manager.requestForecast(other.id, null, false, answer);
        assertTrue("no answer", answer.done.await(10, TimeUnit.SECONDS));
        assertEquals(ErrorCode.OperationForbidden, answer.error.errorCode());
    }

    /**
     * Same latch listener as Answer but without await(); forecast tests wait on done themselves.
     * Fields are written on the callback thread and read after done.await returns, which
     * CountDownLatch orders correctly.
     */
    private static final class ForecastAnswer implements GenericListener<GenericResponse<Forecast>> {
        final CountDownLatch done = new CountDownLatch(1);
        GenericResponse<Forecast> response;
        RequestError error;

        @Override
        public void onSuccess(GenericResponse<Forecast> result) {
            response = result;
            done.countDown();
        }

        @Override
        public boolean onFailure(RequestError requestError, boolean isRequestContinued) {
            error = requestError;
            done.countDown();
            return true;
        }
    }

    private static final class Answer implements GenericListener<GenericResponse<StationsData>> {
        final CountDownLatch done = new CountDownLatch(1);
        GenericResponse<StationsData> response;
        RequestError error;

        @Override
        public void onSuccess(GenericResponse<StationsData> result) {
            response = result;
            done.countDown();
        }

        @Override
        public boolean onFailure(RequestError requestError, boolean isRequestContinued) {
            error = requestError;
            done.countDown();
            return true;
        }

        /**
         * Fails the test with "no answer" after ten seconds. Returns the response, which is null
         * when onFailure ran, so error tests read the error field instead.
         */
        GenericResponse<StationsData> await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return response;
        }
    }
}
