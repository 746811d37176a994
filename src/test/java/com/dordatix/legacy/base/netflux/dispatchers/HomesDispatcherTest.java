/*
 * Renames a home through the legacy netflux home dispatcher and checks that the new name reaches
 * both the test cloud's home object and the homes the notifier publishes. The dispatcher is built
 * from the legacy module with a home API pointed at the test cloud, and is seeded with a single
 * home whose id matches the cloud home.
 */
package com.dordatix.legacy.base.netflux.dispatchers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateHomeAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.notifier.HomeNotifier;
import com.dordatix.legacy.base.request.api.impl.HomeApiImplDeprecated;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A home action dispatched through the netflux home dispatcher reaches the cloud, then the notified state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class HomesDispatcherTest {

    private TestCloud cloud;

    @After
    public void tearDown() {
        // Null if the test failed before the cloud was assigned.
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void renamingAHomeUpdatesTheCloudThenTheNotifiedHomes() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState.Home home = cloud.server.state().createHome(cloud.account, "Maison");
        String base = cloud.baseUrl();
        // Both URL roots of the API point at the test cloud.
        HomeApiImplDeprecated homeApi = new HomeApiImplDeprecated(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"),
                cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters());
        DeprecatedBaseNetfluxModuleDefault module = new DeprecatedBaseNetfluxModuleDefault();
        HomeNotifier notifier = module.homeNotifier(module.roomListNotifier(), module.roomNotifier());
        // The notifier must exist before the dispatcher, which takes it and publishes through it.
        HomesDispatcher dispatcher = module.homesDispatcher(notifier, homeApi);
        // The seeded home has the cloud home's id and no rooms or devices, so the rename is the
        // only change.
        dispatcher.setState(ImmutableList.of(Home.builder().id(home.id).name("Maison")
                .rooms(ImmutableList.of()).devices(ImmutableList.of()).build()));

        dispatcher.dispatchAction(new UpdateHomeAction(home.id, "Chalet"));

        // Waits up to 200 × 25 ms = 5 s for the notifier to publish the new name, stopping early
        // once it does.
        for (int i = 0; i < 200 && !"Chalet".equals(name(notifier)); i++) {
            Thread.sleep(25);
        }
        assertEquals("Chalet", home.name);
        assertEquals("Chalet", name(notifier));
    }

    @SuppressWarnings("unchecked")
    private static String name(HomeNotifier notifier) {
        ImmutableList<Home> homes = (ImmutableList<Home>) notifier.get();
        // Null while nothing has been published yet, so the wait keeps polling instead of
        // throwing.
        return homes == null || homes.isEmpty() ? null : homes.get(0).name();
    }
}
