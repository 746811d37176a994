/*
 * Reports the outcome of a secure storage test as a KEYSTORE analytics event. The event's bundle
 * receives the test type, a success or error result, the device model and manufacturer, the origin
 * and current OS versions, whether this is the first test, the days without issue, the hardware
 * type and the exception text. The event is logged at error level on failure or info level on
 * success, and is then tracked.
 */
package app.securestorage;

import android.os.BaseBundle;
import android.os.Build;

import app.analytics.EventTracker;
import analytics.AnalyticsEvent;

import com.dordatix.logger.Logger;

public final class SecureStorageTestReporter {
    public static void logTestResult(String type, boolean success, String secureHardwareType,
            boolean freshInstall, int testIntervalInDays, Integer originOsVersion, String exception) {
        int result = Build.VERSION.SDK_INT;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("KEYSTORE", 1);
        BaseBundle bundle = analyticsEvent.bundle;
        bundle.putString("type", type);
        bundle.putString("result", success ? "success" : "error");
        bundle.putString("model", Build.MODEL);
        bundle.putString("manufacturer", Build.MANUFACTURER);
        bundle.putString("lib_version", "10.0.2");
        bundle.putInt("origin_os_version", originOsVersion);
        analyticsEvent.putInt(result, "os_version");
        bundle.putString("first_test", freshInstall ? "true" : "false");
        analyticsEvent.putInt(testIntervalInDays, "days_without_issue");
        bundle.putString("secure_hardware_type", secureHardwareType);
        // A null exception is recorded as the text no exception, so the key is present in every
        // event.
        bundle.putString("exception", exception != null ? exception : "no exception");

        if (!success) {
            Logger.error("TestBench for securestorage failed with: " + analyticsEvent.toString());
        } else {
            Logger.info("TestBench for securestorage succeeded with: " + analyticsEvent.toString());
        }

        EventTracker.track(analyticsEvent);
    }
}
