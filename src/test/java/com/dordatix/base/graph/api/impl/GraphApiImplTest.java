/*
 * Checks that GraphApiImpl fetches a station's stored measures from a signed-in TestCloud and
 * splits them into one series per GraphDataType. setUp creates a home with one NAMain module,
 * stores two measures five minutes apart starting an hour before the cloud's current time, and
 * builds the API over URL builders pointing at the cloud's base URL, with the auth manager and
 * HTTP client TestCloud holds. Each request answers through a listener that puts either the
 * response or the RequestError into one AtomicReference and counts down a latch, which the test
 * waits on.
 */
package com.dordatix.base.graph.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.dordatix.v2.config.GraphUrlBuilderImpl;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.utils.mapper.impl.JacksonMapper;

import java.util.EnumSet;
import java.util.List;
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

/** Measure history of a station, from the cloud stand-in, through GraphApiImpl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class GraphApiImplTest {

    private TestCloud cloud;
    private GraphApiImpl api;
    private CloudState.Module station;
    /**
     * Timestamp of the first stored measure, in the units of state.now(); the second measure sits
     * at t0 + 300.
     */
    private long t0;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        station = state.addModule(state.createHome(cloud.account, "Maison"), null, "NAMain", "Salon", null, null);
        // One hour back keeps both measures in the past of the cloud's clock.
        t0 = state.now() - 3600;
        state.addMeasure(station.id, t0, Map.of("temperature", 20.0, "humidity", 50.0));
        state.addMeasure(station.id, t0 + 300, Map.of("temperature", 21.0, "humidity", 55.0));
        String base = cloud.baseUrl();
        // Both builders point at the TestCloud base URL, so every request goes to the in-process
        // server through cloud.auth and cloud.httpClient.
        api = new GraphApiImpl(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"), new GraphUrlBuilderImpl(base + "/api/"),
                cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters());
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void returnsTheStoredMeasuresOfEachTypeInItsOwnSeries() throws Exception {
        // Both types are asked for in one request; the answer must keep them apart under their own
        // keys.
        GraphDataResponse response = measures(EnumSet.of(GraphDataType.Temperature, GraphDataType.Humidity));

        List<GraphDataItem> temperature = response.data.get(GraphDataType.Temperature).data;
        List<GraphDataItem> humidity = response.data.get(GraphDataType.Humidity).data;
        // Two points per series, matching the two addMeasure calls; values come back as floats,
        // hence the 0.01 tolerance.
        assertEquals(2, temperature.size());
        assertEquals(t0, temperature.get(0).timestamp);
        assertEquals(20.0f, temperature.get(0).value, 0.01f);
        assertEquals(t0 + 300, temperature.get(1).timestamp);
        assertEquals(21.0f, temperature.get(1).value, 0.01f);
        // Index 1 must hold the 55.0 humidity stored at t0 + 300.
        assertEquals(55.0f, humidity.get(1).value, 0.01f);
    }

    @Test
    public void aPeriodWithoutMeasuresGivesEmptySeries() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        // The window runs from t0 - 7200 to t0 - 3600, two to one hour before the first measure,
        // so no point falls in it; the Temperature series must still be present, only empty.
        api.getMeasures(station.id, null, EnumSet.of(GraphDataType.Temperature), ScaleLevel.Max, t0 - 7200, t0 - 3600, null, false,
                listener(done, result));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        GraphDataResponse response = ((GenericResponse<GraphDataResponse>) result.get()).body();
        assertTrue(response.data.get(GraphDataType.Temperature).data.isEmpty());
    }

    @Test
    public void aRoomsMeasuresComeForTheRoomIdFirstAndTheHomeIdSecond() throws Exception {
        CloudState state = cloud.server.state();
        CloudState.Home home = state.createHome(cloud.account, "Chalet");
        CloudState.Room room = state.addRoom(home, "Salon", null);
        // A second home holds a room and a module placed in it by room.id; its single measure,
        // 19.0 at t0, is the only one that can answer for this room.
        state.addMeasure(state.addModule(home, null, "NAMain", "Salon", null, room.id).id, t0, Map.of("temperature", 19.0));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        // Room id goes first and home id second; the begin is t0 - 60, so the measure at t0 lies
        // inside, and no end is given.
        api.getRoomMeasure(room.id, home.id, ScaleLevel.Max, EnumSet.of(GraphDataType.Temperature), t0 - 60, null, null, null,
                listener(done, result));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Checked before the cast, so a failure prints the RequestError instead of throwing a
        // ClassCastException.
        assertTrue("failed: " + result.get(), result.get() instanceof GenericResponse);
        GraphDataResponse response = ((GenericResponse<GraphDataResponse>) result.get()).body();
        assertEquals(19.0f, response.data.get(GraphDataType.Temperature).data.get(0).value, 0.01f);
    }

    private GraphDataResponse measures(EnumSet<GraphDataType> types) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        // Starts 60 seconds before t0 with no end, so both stored measures fall in the window.
        api.getMeasures(station.id, null, types, ScaleLevel.Max, t0 - 60, null, null, false, listener(done, result));
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        // Turns a failed request into an AssertionError that shows the error, rather than a cast
        // failure below.
        if (result.get() instanceof RequestError) {
            throw new AssertionError("failed: " + result.get());
        }
        return ((GenericResponse<GraphDataResponse>) result.get()).body();
    }

    /**
     * Both callbacks write into the same AtomicReference<Object>, so a caller tells success from
     * failure by the type it finds: a GenericResponse or a RequestError.
     */
    private static GenericListener<GenericResponse<GraphDataResponse>> listener(CountDownLatch done, AtomicReference<Object> result) {
        return new GenericListener<GenericResponse<GraphDataResponse>>() {
            @Override
            public void onSuccess(GenericResponse<GraphDataResponse> response) {
                result.set(response);
                done.countDown();
            }

            @Override
            public boolean onFailure(RequestError error, boolean continued) {
                result.set(error);
                done.countDown();
                return true;
            }
        };
    }
}
