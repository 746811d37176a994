package com.dordatix.base.kit.devicecontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.controls.Control;

import app.action.Tracker;
import app.controls.ControlHandler;
import app.controls.ControlManager;
import app.di2.AppComponent;
import app.events2.ConfirmAction;
import app.model.HomeScoped;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.dordatix.WeatherApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * P7.10 system device controls: the controls service the system binds, created on WeatherApplication and injected
 * from the app's graph (ServiceComponentImpl.bindDeviceService), with a home already selected and a kit's provider
 * registered with the app's control manager. Asked for every control, it resets
 * the kits' control providers and hands the subscriber each control they publish, then ends the stream; asked for
 * some controls, it hands only those and keeps the stream open; nothing is handed while a provider still loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
// As the other runs of WeatherApplication: OkHttp picks its TLS platform once for the sandbox that they share.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeviceControlServiceTest {

    private static final String GARDEN = "{\"homeId\":\"home-1\",\"roomId\":\"r-garden\",\"moduleId\":\"02:00:00:00:00:01\"}";
    private static final String LIVING = "{\"homeId\":\"home-1\",\"roomId\":\"r-living\",\"moduleId\":\"70:ee:50:00:00:01\"}";

    private ControlManager controls;
    private DeviceControlService service;

    /** A kit's provider: on each reset it publishes one control per id to the service. */
    private final class Provider extends ControlHandler {
        int resets;

        @Override public HomeScoped getModel() { return null; }

        @Override public void reset() {
            resets++;
            Context context = RuntimeEnvironment.getApplication();
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            for (String id : new String[] {GARDEN, LIVING}) {
                service.publisher.getControls().put(id, new Control.StatelessBuilder(id, open).setTitle(id).build());
            }
        }
    }

    /** Records what the service hands to the system. */
    private static final class Subscriber implements Flow.Subscriber<Control> {
        Flow.Subscription subscription;
        final Set<String> received = new LinkedHashSet<>(); // the home status's answer pushes the controls again
        boolean complete;

        @Override public void onSubscribe(Flow.Subscription s) { subscription = s; }
        @Override public void onNext(Control control) { received.add(control.getControlId()); }
        @Override public void onError(Throwable t) { throw new AssertionError(t); }
        @Override public void onComplete() { complete = true; }
    }

    private final Provider provider = new Provider();

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void start() {
        shadowOf(Looper.getMainLooper()).idle(); // the app's start-up has run
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        AppComponent component = (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        ConfirmAction selectedHome = component.selectedHomeNotifierProvider.get();
        controls = component.globalDeviceControlManagerProvider.get();
        new ModelUpdateRunnable((StateNotifier) selectedHome, null, "home-1", done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
        controls.getProviders().add(provider); // as a kit registers its provider
        service = Robolectric.buildService(DeviceControlService.class).create().get();
    }

    private Subscriber subscribe(Flow.Publisher<Control> publisher) {
        Subscriber subscriber = new Subscriber();
        publisher.subscribe(subscriber);
        subscriber.subscription.request(1);
        shadowOf(Looper.getMainLooper()).idle();
        return subscriber;
    }

    @Test
    public void handsEveryControlOfTheProvidersThenEndsTheStream() {
        start();

        Subscriber subscriber = subscribe(service.createPublisherForAllAvailable());

        assertEquals(1, provider.resets);
        assertEquals(Set.of(GARDEN, LIVING), subscriber.received);
        assertTrue(subscriber.complete);
    }

    @Test
    public void handsOnlyTheAskedControlsOnceNoProviderLoads() throws InterruptedException {
        start();
        controls.getLoadedProviderTypes().add("NAMain"); // a provider still loads its home's data

        Subscriber subscriber = subscribe(service.createPublisherFor(List.of(LIVING)));
        assertEquals(Set.of(), subscriber.received);

        SignedInHome.settle(); // the home's status request, which the selected home started, has ended
        controls.getLoadedProviderTypes().clear();
        subscriber.subscription.request(1);
        assertEquals(Set.of(LIVING), subscriber.received);
        assertFalse(subscriber.complete);
    }
}
