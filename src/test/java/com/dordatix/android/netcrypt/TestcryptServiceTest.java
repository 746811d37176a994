package com.dordatix.android.netcrypt;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import analytics.AnalyticsEvent;

import app.analytics.EventListener2;
import app.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P2.8: the secure-storage self-test stores and loads its value in each storage and reports each
 * storage to analytics; a storage that passed is not reported again. (No Android key store here:
 * the key-store storages fail, the software one passes.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class TestcryptServiceTest {

    private final List<String> reports = new ArrayList<>();

    @Before
    public void recordAnalytics() {
        EventTracker.instance = null;
        EventTracker.getInstance().listeners.add(new EventListener2() {
            @Override
            public void onEnabledChanged(boolean enabled) {
            }

            @Override
            public void onEvent(AnalyticsEvent event) {
                if ("KEYSTORE".equals(event.name)) {
                    reports.add(event.bundle.getString("type") + "=" + event.bundle.getString("result"));
                }
            }
        });
        EventTracker.setEnabled(true);
    }

    @Test
    public void reportsEachStorageOnceItPasses() {
        TestcryptService service = Robolectric.buildService(TestcryptService.class).create().get();

        service.onHandleWork(new Intent());
        assertEquals(List.of("keystore_aes=error", "no_secure_storage=success", "jetpack=error"), reports);

        reports.clear();
        service.onHandleWork(new Intent());
        assertEquals(List.of("keystore_aes=error", "jetpack=error"), reports);
    }
}
