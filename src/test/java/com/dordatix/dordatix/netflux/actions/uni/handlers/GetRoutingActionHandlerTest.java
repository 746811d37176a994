/*
 * Builds the routing handler's real network stack (API client, request manager, storage) against a
 * local TestCloud with a signed-in account whose home holds one NAMain module, runs one routing
 * fetch, and reads the routing state from the first action the handler dispatches. Both tests go
 * through route, differing only in the account's pending-consent flag, and tearDown closes the
 * cloud that route opened.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingAction;
import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingReceivedAction;
import com.dordatix.dordatix.netflux.models.appstate.ERoutingState;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.dordatix.v2.config.WeatherUrlBuilderImpl;
import com.dordatix.legacy.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManagerImpl;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.storage.impl.StorageManagerImpl;
import com.dordatix.utils.mapper.impl.JacksonMapper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Legacy dashboard routing: the routing fetch sends an account whose cloud user still has a
 * consent pending ("pending_user_consent" of the stations data's user) to the consent screen, and an
 * account with a station to the dashboard (the request's devices_type carries the API's "NAMain").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetRoutingActionHandlerTest {

    /**
     * Opened by route for each test and closed by tearDown after it.
     */
    private TestCloud cloud;

    @After
    public void tearDown() {
        cloud.close();
    }

    private ERoutingState route(boolean pendingConsent) throws Exception {
        cloud = new TestCloud().signIn();
        CloudState state = cloud.server.state();
        // One NAMain module named "Salon" in a new home gives the account a station.
        state.addModule(state.createHome(cloud.account, "Maison"), null, "NAMain", "Salon", null, null);
        // This flag is the only input that differs between the two tests, so it alone picks
        // consent or dashboard.
        cloud.account.pendingConsent = pendingConsent;
        String base = cloud.baseUrl();
        // Both URL builders take the TestCloud's base URL, so every API request of the handler
        // reaches the local server.
        WeatherStationApiImpl api = new WeatherStationApiImpl(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"),
                new WeatherUrlBuilderImpl(base + "/api/"), cloud.auth, cloud.httpClient, new JacksonMapper(),
                new WeatherStationApplicationParameters());
        GetRoutingActionHandler handler = new GetRoutingActionHandler(
                new WeatherStationRequestManagerImpl(api, new WeatherStationsNotifier(), new ForecastsNotifier(), new TimeServerImpl()),
                new StorageManagerImpl(RuntimeEnvironment.getApplication()));
        BlockingQueue<Object> dispatched = new LinkedBlockingQueue<>();
        // Actions are queued instead of being handled, so the test thread can block on the queue
        // until the handler's reply comes.
        SimpleDispatcher<WSApplicationState> dispatcher = new SimpleDispatcher<WSApplicationState>() {
            @Override
            public void dispatchAction(Object action) {
                dispatched.add(action);
            }
        };
        // Starts the fetch from an empty application state built with defaults.
        handler.execute(dispatcher, WSApplicationState.builder().build(), new GetRoutingAction(), null);
        // Only the first action is read; poll gives null after 20 seconds without one, which the
        // assertion below reports, and a first action of any other type fails the cast.
        Object first = dispatched.poll(20, TimeUnit.SECONDS);
        assertNotNull("no routing decision", first);
        return ((GetRoutingReceivedAction) first).stationRoutingState.routingState();
    }

    @Test
    public void pendingConsentRoutesToTheConsentScreen() throws Exception {
        assertEquals(ERoutingState.eRoutingConsent, route(true));
    }

    @Test
    public void accountWithAStationRoutesToTheDashboard() throws Exception {
        assertEquals(ERoutingState.eRoutingDASH, route(false));
    }
}
