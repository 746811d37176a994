/*
 * Seeds the test cloud with a home near Paris, a main station and an outdoor module that has a
 * temperature and humidity reading. It builds the map API on the cloud's base URL and wires the
 * interactor to a presenter that queues each list passed to showPublicData. The test asks for a
 * bounds area, waits for one list and checks its fields. It then closes the cloud, asks for the
 * same area again and expects the same list at once.
 */
package com.dordatix.dordatix.v2.wmap.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.dordatix.v2.config.WeatherUrlBuilderImpl;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApiImpl;
import com.dordatix.utils.mapper.impl.JacksonMapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy weather map asks the cloud for the public stations of each visible cell
 * (getpublicmeasures) and shows them once every cell has answered; cells already fetched are
 * served from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WeatherMapViewInteractorImplTest {

    private TestCloud cloud;
    private WeatherMapViewInteractorImpl interactor;
    /**
     * Collects every list the presenter is given. A blocking poll lets the test wait for an answer
     * that arrives on another thread.
     */
    private final BlockingQueue<List<PublicDataMap>> shown = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        // 48.85, 2.35 lies inside the area asked for below, which spans latitudes 48.7 to 49.0 and
        // longitudes 2.1 to 2.6.
        home.lat = 48.85;
        home.lon = 2.35;
        CloudState.Module station = state.addModule(home, "70:ee:50:00:00:01", "NAMain", "Salon", null, null);
        // The outdoor module's parent is the main station. Its reading, taken 60 seconds ago, is
        // the 12.5 the test expects as the station's temperature.
        state.addModule(home, "02:00:00:00:00:01", "NAModule1", "Jardin", station.id, null);
        state.addMeasure("02:00:00:00:00:01", state.now() - 60, Map.of("temperature", 12.5, "humidity", 70.0));

        String base = cloud.baseUrl();
        WmapApiImpl api = new WmapApiImpl(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"), new WeatherUrlBuilderImpl(base + "/api/"),
                cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters());
        // The own-station notifiers only feed start()/updateDone(), which this path does not use.
        interactor = new WeatherMapViewInteractorImpl(api, null, null);
        interactor.setPresenter(new WeatherMapViewPresenter() {
            @Override public void showData(WeatherMapInteractorData data) { }
            @Override public void showPublicData(List<PublicDataMap> data) { shown.add(data); }
            @Override public void setLoading(boolean loading) { }
        });
        // Set before updateBounds, which asks the cloud for this measure type.
        interactor.setMeasureType(PublicMeasureType.eTemperatureType);
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void showsThePublicStationsOfTheVisibleAreaThenServesThemFromTheCache() throws Exception {
        interactor.updateBounds(49.0, 2.6, 48.7, 2.1, 8, false);

        List<PublicDataMap> stations = shown.poll(10, TimeUnit.SECONDS);
        assertNotNull("no public data shown", stations);
        // The outdoor module does not appear as a second station. It shows up only as the
        // station's outdoorModuleId.
        assertEquals(1, stations.size());
        PublicDataMap paris = stations.get(0);
        assertEquals("70:ee:50:00:00:01", paris.id);
        assertEquals("02:00:00:00:00:01", paris.outdoorModuleId);
        assertEquals(12.5f, paris.temperature, 0.01f);
        assertEquals(48.85, paris.location.latitude, 0.001);
        // Nothing else was queued: the data is shown once for the whole area, not once per cell.
        assertTrue(shown.isEmpty());

        // Same area again with the cloud gone: every cell is cached, so it is shown at once.
        cloud.close();
        interactor.updateBounds(49.0, 2.6, 48.7, 2.1, 8, false);
        // poll without a timeout returns null if nothing is queued. This passes only if the cached
        // list was shown during the updateBounds call itself.
        assertEquals(stations, shown.poll());
    }
}
