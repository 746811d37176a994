package com.dordatix.base.request.gcm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dordatix.base.request.gcm.GcmNotificationHandler;
import com.dordatix.dordatix.nslibrary.NABaseApp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P8.11: Legacy GCM push: each listener service injects the base graph's one dispatcher, so a message that any of
 * them receives reaches the handler set on that dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class GCMListenerServiceTest {

    @Test
    public void aMessageReceivedByAnyListenerReachesTheHandlerOfTheOneDispatcher() throws Exception {
        NABaseApp.attach(RuntimeEnvironment.getApplication());
        final CountDownLatch handled = new CountDownLatch(1);
        final AtomicReference<Bundle> received = new AtomicReference<>();
        GCMListenerService first = Robolectric.buildService(GCMListenerService.class).create().get();
        first.notificationDispatcher.setHandler(new GcmNotificationHandler() {
            @Override
            public Integer handleGcmMessage(Bundle data) {
                received.set(data);
                handled.countDown();
                return null;
            }
        });

        GCMListenerService second = Robolectric.buildService(GCMListenerService.class).create().get();
        second.onStartCommand(new Intent().putExtra("from", "sender").putExtra("push_type", "alarm").putExtra("message", "Rain"), 0, 1);

        assertTrue(handled.await(5, TimeUnit.SECONDS));
        assertEquals("Rain", received.get().getString("message"));
    }
}
