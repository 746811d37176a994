package com.dordatix.base.kit.devicecontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.service.controls.Control;

import app.controls.ControlManager;
import app.start.DeviceHost;
import app.start.SignedInHome;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Flow;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * System device controls, as the system binds the manifest's controls service on WeatherApplication, the user
 * signed in with the cloud stand-in's home: asked for every control, it hands one control per module of the home
 * (named as the module, in its room), then ends the stream; asked for some controls, it hands only those once no
 * provider loads any more, and keeps the stream open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeviceControlServiceTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    /** Records what the service hands to the system. */
    private static final class Subscriber implements Flow.Subscriber<Control> {
        Flow.Subscription subscription;
        final Map<String, Control> received = new LinkedHashMap<>(); // the home status's answer pushes them again
        boolean complete;

        @Override public void onSubscribe(Flow.Subscription s) { subscription = s; }
        @Override public void onNext(Control control) { received.put(control.getControlId(), control); }
        @Override public void onError(Throwable t) { throw new AssertionError(t); }
        @Override public void onComplete() { complete = true; }
    }

    private static Subscriber subscribe(Flow.Publisher<Control> publisher) throws InterruptedException {
        Subscriber subscriber = new Subscriber();
        publisher.subscribe(subscriber);
        subscriber.subscription.request(1);
        SignedInHome.waitFor(() -> !subscriber.received.isEmpty());
        return subscriber;
    }

    @Test
    public void handsAControlPerModuleOfTheHome() throws Exception {
        SignedInHome app = new SignedInHome();
        DeviceControlService service = Robolectric.buildService(DeviceControlService.class).create().get();

        Subscriber subscriber = subscribe(service.createPublisherForAllAvailable());

        List<String> modules = app.home.modules.values().stream()
                .map(m -> m.name + " @" + (m.roomId == null ? "" : app.home.rooms.get(m.roomId).name))
                .sorted().collect(Collectors.toList());
        List<String> shown = subscriber.received.values().stream()
                .map(c -> c.getTitle() + " @" + c.getZone()).sorted().collect(Collectors.toList());
        assertEquals(modules, shown);
        assertTrue(subscriber.complete);
    }

    @Test
    public void handsOnlyTheAskedControlsOnceNoProviderLoads() throws Exception {
        SignedInHome app = new SignedInHome();
        DeviceControlService service = Robolectric.buildService(DeviceControlService.class).create().get();
        String unplaced = subscribe(service.createPublisherForAllAvailable()).received.keySet().stream()
                .filter(id -> id.contains(app.unplaced.id)).findFirst().get();
        ControlManager controls = service.globalDeviceControlManager;
        controls.getLoadedProviderTypes().add("NAMain"); // a provider still loads its home's data

        Subscriber subscriber = new Subscriber();
        service.createPublisherFor(List.of(unplaced)).subscribe(subscriber);
        subscriber.subscription.request(1);
        SignedInHome.settle(); // the home's status request has ended
        assertEquals(Map.of(), subscriber.received);

        controls.getLoadedProviderTypes().clear();
        subscriber.subscription.request(1);
        assertEquals(List.of(unplaced), List.copyOf(subscriber.received.keySet()));
        assertFalse(subscriber.complete);
    }
}
