/*
 * Asks WmapApiImpl for the public stations inside a map area and checks its answer against a test
 * cloud. setUp signs in and places two public stations, Paris and Lyon, each in its own account
 * and home with coordinates and recent measures. The publicMeasures helper waits for the listener
 * and returns either the response or the RequestError, so each test can cast the result to the
 * type it expects. An area around Paris should return only Paris with its temperature, and an area
 * with no corners should fail with MissingArgs.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.dordatix.v2.config.WeatherUrlBuilderImpl;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.utils.mapper.impl.JacksonMapper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Public stations inside a map area, from the cloud stand-in, through WmapApiImpl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WmapApiImplTest {

    private TestCloud cloud;
    private WmapApiImpl api;
    private CloudState.Module paris;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        // Paris is kept because the area test expects its station id; Lyon only has to be left
        // out.
        paris = publicStation(state, "Paris", 48.85, 2.35, 18.5);
        publicStation(state, "Lyon", 45.76, 4.84, 22.0);
        String base = cloud.baseUrl();
        // WmapApiImpl takes a second, weather-specific URL builder, which also points at the test
        // cloud's API root.
        api = new WmapApiImpl(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"), new WeatherUrlBuilderImpl(base + "/api/"),
                cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters());
    }

    private CloudState.Module publicStation(CloudState state, String name, double lat, double lon, double temperature) {
        // Each station gets its own account and home, and the home carries the coordinates that
        // the area filter checks.
        CloudState.Home home = state.createHome(state.createAccount(name + "@example.com", "pw"), name);
        home.lat = lat;
        home.lon = lon;
        CloudState.Module station = state.addModule(home, null, "NAMain", name, null, null);
        // The outdoor module is created with the station's id and holds the temperature and
        // humidity; pressure goes on the station itself.
        CloudState.Module outdoor = state.addModule(home, null, "NAModule1", name, station.id, null);
        // Recorded 300 before the server's now(), so the measure is already in the past when it is
        // queried.
        state.addMeasure(outdoor.id, state.now() - 300, Map.of("temperature", temperature, "humidity", 60.0));
        state.addMeasure(station.id, state.now() - 300, Map.of("pressure", 1012.0));
        // Returns the station, since its id is the one the public data reports.
        return station;
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void returnsOnlyThePublicStationsInsideTheArea() throws Exception {
        // The first four values bound latitudes 48.7–49.0 and longitudes 2.1–2.6. That box holds
        // Paris (48.85, 2.35) but not Lyon (45.76, 4.84), so exactly one station should come back.
        Object result = publicMeasures(new MapAera(49.0, 2.6, 48.7, 2.1, null, null, null));
        PublicDataResponse response = (PublicDataResponse) result;
        assertEquals(1, response.publicDataList().size());
        PublicData data = response.publicDataList().get(0);
        assertEquals(paris.id, data.id());
        boolean temperatureFound = false;
        // Each measure lists its type names in an array whose positions match the positions in its
        // value arrays, so the index of "temperature" selects the temperature value.
        for (MeasurePublic measure : data.measures().values()) {
            for (int i = 0; measure.type() != null && i < measure.type().length; i++) {
                if ("temperature".equals(measure.type()[i])) {
                    // Takes the first value array of the measure, and reads the temperature at the
                    // index where its type name was found.
                    Float[] values = measure.res().values().iterator().next();
                    // The values are Floats, so 18.5 is compared with a 0.01 tolerance.
                    assertEquals(18.5f, values[i], 0.01f);
                    temperatureFound = true;
                }
            }
        }
        // Fails if no measure of the station listed a temperature.
        assertTrue(temperatureFound);
    }

    @Test
    public void anAreaWithoutCornersIsRefusedWithMissingArguments() throws Exception {
        // No corners at all, so the request should fail before any area search.
        Object result = publicMeasures(new MapAera(null, null, null, null, null, null, null));
        assertEquals(ErrorCode.MissingArgs, ((RequestError) result).errorCode());
    }

    /**
     * Returns the PublicDataResponse on success or the RequestError on failure, from whichever
     * listener callback comes first.
     */
    private Object publicMeasures(MapAera area) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        api.getPublicMeasures("map", area, null, null, new GenericListener<PublicDataResponse>() {
            @Override
            public void onSuccess(PublicDataResponse response) {
                result.set(response);
                done.countDown();
            }

            @Override
            public boolean onFailure(RequestError error, boolean continued) {
                result.set(error);
                done.countDown();
                return true;
            }
        });
        // Fails with "no answer" if neither callback comes within 10 seconds.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return result.get();
    }
}
