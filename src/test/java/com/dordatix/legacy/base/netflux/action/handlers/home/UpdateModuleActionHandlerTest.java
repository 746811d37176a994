/*
 * Renames a station module and a station through the legacy home dispatcher against a local test
 * cloud, then checks the result in two places: the cloud's own state objects, which the server
 * updates when the request arrives, and the home list the notifier last published. Each test
 * builds its own cloud and dispatcher through dispatcherHolding, which also sets the notifier
 * field read by the assertions. The dispatcher is seeded with a home whose device is built from
 * TestDevice and TestModule, so the handler edits these models through their builders.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateDeviceAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateModuleAction;
import com.dordatix.legacy.base.netflux.dispatchers.HomesDispatcher;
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

/** Rename a module or a station: the new name goes through the home dispatcher to the cloud and into the notified home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class UpdateModuleActionHandlerTest {

    private TestCloud cloud;
    private HomeNotifier notifier;

    @After
    public void tearDown() {
        // Null when the test failed before assigning the cloud, for example if signing in threw.
        if (cloud != null) {
            cloud.close();
        }
    }

    @Test
    public void renamedModuleReachesTheCloudAndOnlyThatModuleChanges() throws Exception {
        // Signed in first, so the home API below sends authorised requests.
        cloud = new TestCloud().signIn();
        CloudState.Home home = cloud.server.state().createHome(cloud.account, "Maison");
        // The station; the two modules below are created with its id, and their ids are reused in
        // the local models so the dispatcher and the cloud talk about the same objects.
        CloudState.Module station = cloud.server.state().addModule(home, null, "NAMain", "Salon", null, null);
        CloudState.Module outdoor = cloud.server.state().addModule(home, null, "NAModule1", "Jardin", station.id, null);
        CloudState.Module rain = cloud.server.state().addModule(home, null, "NAModule3", "Pluie", station.id, null);
        // The local model lists the outdoor module first and the rain gauge second, which is the
        // order the assertions on the notified modules rely on.
        HomesDispatcher dispatcher = dispatcherHolding(home.id, new TestDevice(station.id, "Salon", ImmutableList.of(
                new TestModule(outdoor.id, ModuleType.WeatherStationOutdoor, "Jardin"),
                new TestModule(rain.id, ModuleType.WeatherStationRainGauge, "Pluie"))));

        // The action names the home, the station and the module, so the handler can find the one
        // module to rename inside the seeded state.
        dispatcher.dispatchAction(new UpdateModuleAction(home.id, station.id, outdoor.id, "Terrasse"));

        // The cloud answers on another thread, so this waits up to 200 × 25 ms = 5 s for the cloud
        // object to change, and stops early once it has.
        for (int i = 0; i < 200 && !"Terrasse".equals(outdoor.name); i++) {
            Thread.sleep(25);
        }
        assertEquals("Terrasse", outdoor.name);
        // The rain gauge keeps its name, which shows that only the addressed module was sent.
        assertEquals("Pluie", rain.name);
        @SuppressWarnings("unchecked")
        ImmutableList<Module> modules = ((ImmutableList<Home>) notifier.get()).get(0).devices().get(0).modules();
        assertEquals("Terrasse", modules.get(0).name());
        assertEquals("Pluie", modules.get(1).name());
    }

    @Test
    public void renamedStationReachesTheCloudAndTheNotifiedHome() throws Exception {
        cloud = new TestCloud().signIn();
        CloudState.Home home = cloud.server.state().createHome(cloud.account, "Maison");
        CloudState.Module station = cloud.server.state().addModule(home, null, "NAMain", "Salon", null, null);
        // A station with no modules, so only the device name can change.
        HomesDispatcher dispatcher = dispatcherHolding(home.id, new TestDevice(station.id, "Salon", ImmutableList.of()));

        // Unlike the module test, this is a device action, addressed by home and station only.
        dispatcher.dispatchAction(new UpdateDeviceAction(home.id, station.id, "Bureau"));

        for (int i = 0; i < 200 && !"Bureau".equals(station.name); i++) {
            Thread.sleep(25);
        }
        assertEquals("Bureau", station.name);
        @SuppressWarnings("unchecked")
        ImmutableList<Home> homes = (ImmutableList<Home>) notifier.get();
        // The notified home carries the new name too, not just the cloud.
        assertEquals("Bureau", homes.get(0).devices().get(0).name());
    }

    /** The legacy home dispatcher against the cloud stand-in, holding the home "Maison" with the given station. */
    private HomesDispatcher dispatcherHolding(String homeId, Device station) {
        // Both API roots of the URL builder point at the test cloud's base URL.
        String base = cloud.baseUrl();
        HomeApiImplDeprecated homeApi = new HomeApiImplDeprecated(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"),
                cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters());
        DeprecatedBaseNetfluxModuleDefault module = new DeprecatedBaseNetfluxModuleDefault();
        // The notifier is kept in the field because the tests read the published homes from it; it
        // has to exist before the dispatcher, which takes it.
        notifier = module.homeNotifier(module.roomListNotifier(), module.roomNotifier());
        HomesDispatcher dispatcher = module.homesDispatcher(notifier, homeApi);
        // Seeds the dispatcher with one home named like the cloud home, with no rooms and the
        // given station as its only device.
        dispatcher.setState(ImmutableList.of(Home.builder().id(homeId).name("Maison").rooms(ImmutableList.of())
                .devices(ImmutableList.of(station)).build()));
        return dispatcher;
    }

    /** The station as the legacy screens hold it (its own model classes are not in the build). */
    private static final class TestDevice implements Device, Device.Builder {
        private final String id;
        private String name;
        private ImmutableList<Module> modules;

        TestDevice(String id, String name, ImmutableList<Module> modules) {
            this.id = id;
            this.name = name;
            this.modules = modules;
        }

        @Override public String id() { return id; }
        @Override public DeviceType type() { return DeviceType.WeatherStation; }
        @Override public String name() { return name; }
        @Override public ImmutableList<Module> modules() { return modules; }
        /**
         * A fresh copy, so a rename through toBuilder leaves the instance already held in the
         * seeded state unchanged.
         */
        @Override public Device.Builder toBuilder() { return new TestDevice(id, name, modules); }
        @Override public Device.Builder id(String id) { return new TestDevice(id, name, modules); }
        @Override public Device.Builder name(String name) { this.name = name; return this; }
        @Override public Device.Builder modules(ImmutableList<Module> modules) { this.modules = modules; return this; }
        @Override public Device build() { return this; }
    }

    /**
     * Module model and its builder in one class, following the same pattern as TestDevice:
     * toBuilder and id return a new copy, the name setter changes this instance, and build returns
     * it.
     */
    private static final class TestModule implements Module, Module.Builder {
        private final String id;
        private final ModuleType type;
        private String name;

        TestModule(String id, ModuleType type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        @Override public String id() { return id; }
        @Override public ModuleType type() { return type; }
        @Override public String name() { return name; }
        @Override public Module.Builder toBuilder() { return new TestModule(id, type, name); }
        @Override public Module.Builder id(String id) { return new TestModule(id, type, name); }
        @Override public Module.Builder name(String name) { this.name = name; return this; }
        @Override public Module build() { return this; }
    }
}
