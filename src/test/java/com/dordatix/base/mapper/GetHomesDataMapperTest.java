/*
 * Runs GetHomesDataMapper and GetStatusDataMapper end to end against a TestCloud server. setUp
 * signs in, seeds one home with a room, a station, an outdoor module and one measurement, and
 * wires the module, room and home mappers. Each test posts through Requests, a BaseApiImpl
 * subclass, and waits on an Answer listener whose latch is released by either success or failure.
 * The first test checks the user and the home tree the mapper built. The second checks that a
 * home_id owned by another account ends in an error instead of a body. tearDown closes the server
 * after each test.
 */
package com.dordatix.base.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.mapper.Mapper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An account's homes (homesdata) and a home's status (homestatus) from the cloud stand-in,
 * read by the kit mappers as KitModule builds them, sent the way the kit home API sends them
 * (BaseApiImpl.postRequest with the JSON content type).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetHomesDataMapperTest {

    /**
     * Set afresh in setUp for each test; home, station and outdoor keep the seeded ids that the
     * assertions compare with.
     */
    private TestCloud cloud;
    private CloudState.Home home;
    private CloudState.Module station;
    private CloudState.Module outdoor;
    private Requests api;
    private HomeMapper homeMapper;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        // The signed-in account's only home, which the size-one check in the first test relies on.
        home = state.createHome(cloud.account, "Maison");
        CloudState.Room salon = state.addRoom(home, "Salon", "livingroom");
        // The station is placed in the room with no bridge; the outdoor module below gets the
        // station's id as its bridge and no room, and the room's module list is then checked for
        // the station.
        station = state.addModule(home, null, "NAMain", "Station", null, salon.id);
        outdoor = state.addModule(home, null, "NAModule1", "Jardin", station.id, null);
        // One temperature of 4.0 stamped 60 before the server clock's now, so the reading lies in
        // the server's past.
        state.addMeasure(outdoor.id, state.now() - 60, Map.of("temperature", 4.0));

        // As KitModule.moduleMapper / roomMapper / homeMapper build them.
        ModuleMapper moduleMapper = new ModuleMapper();
        // The scenario mapper joins the module mapper before that mapper joins homeMapper; both
        // tests reuse this homeMapper.
        moduleMapper.registerScenarioMapper(new ScenarioMapper());
        homeMapper = new HomeMapper();
        homeMapper.registerModuleMapper(moduleMapper);
        homeMapper.registerRoomMapper(new RoomMapper());
        String base = cloud.baseUrl();
        // The two URL bases both derive from the server's base URL, and the tests take
        // getHomeDataUrl and getGetHomeStatusUrl from this builder.
        api = new Requests(cloud, new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"));
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void homesOfTheAccountWithRoomsModulesAndUser() throws Exception {
        GetHomesDataMapper mapper = new GetHomesDataMapper();
        mapper.registerHomeMapper(homeMapper);
        mapper.registerUserMapper(new UserMapper());
        Answer<BaseData> answer = new Answer<>();
        // Empty Parameters: homesdata is asked for the signed-in account as a whole.
        api.post(api.urls.getHomeDataUrl(), new Parameters(), mapper, answer);
        BaseData data = answer.await();

        assertEquals(TestCloud.EMAIL, data.user().email());
        assertEquals(1, data.homeList().size());
        Home h = data.homeList().get(0);
        assertEquals(home.id, h.id());
        assertEquals("Maison", h.name());
        assertEquals(1, h.roomList().size());
        assertTrue(h.roomList().get(0).moduleIdList().contains(station.id));
        // The outdoor module is found by its id, so the test does not depend on the order of
        // moduleList.
        Module out = null;
        for (Module m : h.moduleList()) {
            if (m.id().equals(outdoor.id)) {
                out = m;
            }
        }
        assertNotNull(out);
        // The "NAModule1" module seeded as outdoor maps to WeatherStationOutdoor and keeps the
        // station as its bridge.
        assertEquals(ModuleType.WeatherStationOutdoor, out.type());
        assertEquals(station.id, out.bridge());
    }

    @Test
    public void statusOfAHomeOfAnotherAccountIsRefused() throws Exception {
        CloudState state = cloud.server.state();
        // A second account with its own home, not owned by the signed-in session.
        CloudState.Home other = state.createHome(state.createAccount("bo@example.com", "pw"), "Other");
        GetStatusDataMapper mapper = new GetStatusDataMapper();
        mapper.registerHomeMapper(homeMapper);

        Answer<GetStatusData> own = new Answer<>();
        Parameters params = new Parameters();
        params.add("home_id", home.id);
        api.post(api.urls.getGetHomeStatusUrl(), params, mapper, own);
        // The own home is fetched first with the same mapper, so a failure on the foreign home
        // cannot come from a broken mapper or broken parameters.
        assertEquals(home.id, own.await().home().id());

        Answer<GetStatusData> foreign = new Answer<>();
        Parameters otherParams = new Parameters();
        otherParams.add("home_id", other.id);
        api.post(api.urls.getGetHomeStatusUrl(), otherParams, mapper, foreign);
        // await gives a null body on failure, so only the stored error is checked.
        foreign.await();
        assertNotNull(foreign.error);
    }

    /** The kit home API's request path: BaseApiImpl with the signed-in AuthManager. */
    private static final class Requests extends BaseApiImpl {
        /**
         * Kept so the tests build URLs from the same bases the requests were set up with.
         */
        final UrlBuilderImpl urls;

        Requests(TestCloud cloud, UrlBuilderImpl urls) {
            // Auth, HTTP client and app parameters all come from the signed-in TestCloud, so each
            // request carries that session.
            super(cloud.auth, cloud.httpClient, TestCloud.appParameters());
            this.urls = urls;
        }

        <T> void post(String url, Parameters params, Mapper<T> mapper, GenericListener<GenericResponse<T>> listener) {
            // post fixes only the JSON content-type header and ParametersMapper for the body; the
            // URL, parameters, mapper and listener come from the caller.
            postRequest(url, Collections.singletonMap("Content-Type", "application/json; charset=utf-8"),
                    new ParametersMapper(), params, mapper, listener);
        }
    }

    /**
     * Blocks the test thread until one callback arrives; body or error is written before
     * countDown, and the latch makes those writes visible to the thread that returns from await.
     */
    private static final class Answer<T> implements GenericListener<GenericResponse<T>> {
        final CountDownLatch done = new CountDownLatch(1);
        T body;
        RequestError error;

        @Override
        public void onSuccess(GenericResponse<T> response) {
            body = response.body();
            done.countDown();
        }

        @Override
        public boolean onFailure(RequestError e, boolean retry) {
            error = e;
            done.countDown();
            return false;
        }

        T await() throws InterruptedException {
            // Fails with "no answer" after 10 seconds instead of hanging when no callback comes.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return body;
        }
    }
}
