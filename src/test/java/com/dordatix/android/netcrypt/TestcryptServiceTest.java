package com.dordatix.android.netcrypt;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import analytics.AnalyticsEvent;

import app.analytics.EventListener2;
import app.analytics.EventTracker;
import app.start.DeviceHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The secure-storage self-test stores and loads its value in each storage and reports each
 * storage to analytics; a storage that passed is not reported again. (No Android key store here:
 * the key-store storages fail, the software one passes.) It runs in WeatherApplication, which
 * enqueues it once its startup callback sees a signed-in user (AppStartTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
// As AppStartTest, whose sandbox it shares: Conscrypt cannot start in a sandbox that ran without it.
@ConscryptMode(ConscryptMode.Mode.OFF)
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
        // The work as WeatherApplication.reportDualWifiFeature enqueues it.
        Intent work = new Intent(RuntimeEnvironment.getApplication(), TestcryptService.class);
        TestcryptService service = Robolectric.buildService(TestcryptService.class, work).create().get();

        service.onHandleWork(work);
        assertEquals(List.of("keystore_aes=error", "no_secure_storage=success", "jetpack=error"), reports);

        reports.clear();
        service.onHandleWork(new Intent());
        assertEquals(List.of("keystore_aes=error", "jetpack=error"), reports);
    }

    @Test
    public void aNewLibraryVersionKeepsTheFirstTestTimeAndOriginOs() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NC_K", Context.MODE_PRIVATE);
        prefs.edit().putString("LAST_LIB_VERSION_USED", "9.0.0").putLong("FIRST_TEST_TIMESTAMP", 1000L)
                .putInt("ORIGIN_OS_VERSION", 21).commit();

        Intent work = new Intent(RuntimeEnvironment.getApplication(), TestcryptService.class);
        TestcryptService service = Robolectric.buildService(TestcryptService.class, work).create().get();
        service.onHandleWork(work);

        assertEquals("10.0.2", prefs.getString("LAST_LIB_VERSION_USED", null));
        assertEquals(1000L, prefs.getLong("FIRST_TEST_TIMESTAMP", -1));
        assertEquals(21, prefs.getInt("ORIGIN_OS_VERSION", 0));
    }
}
