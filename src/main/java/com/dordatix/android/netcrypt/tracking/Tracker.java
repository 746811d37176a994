/*
 * Builds analytics events about keystore test runs and keystore feature support, logs each one,
 * then passes it to Netatlytics.track. Both methods are static and keep no state. Every event
 * carries the device model, manufacturer and SDK level read from the Build class.
 */
package com.dordatix.android.netcrypt.tracking;

import android.os.Build;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.logger.Logger;

public class Tracker {

    /**
     * Records one test-bench run as a KEYSTORE event. A null error is sent as the text "no
     * exception", and firstTime becomes "first_test" or "another_test". The event is logged at
     * warn level when the run failed and at info level when it succeeded, before it is tracked.
     */
    public static void trackTestBench(String type, boolean success, String hardwareType, boolean firstTime, Integer originOsVersion, String error) {

        Event e = new Event("KEYSTORE", 1)
                .putString("type", type)
                .putString("result", success ? "success" : "error")
                .putString("model", Build.MODEL)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("lib_version", "2.1.5")
                .putInt("origin_os_version", originOsVersion)
                .putInt("os_version", Build.VERSION.SDK_INT)
                .putString("first_test", firstTime ? "first_test" : "another_test")
                .putString("secure_hardware_type", hardwareType)
                .putString("exception", error == null ? "no exception" : error);
        if (!success) {
            Logger.warn("TestBench for securestorage failed with: " + e.toString());
        } else {
            Logger.info("TestBench for securestorage succeeded with: " + e.toString());
        }
        Netatlytics.track(e);
    }

    /**
     * Records which keystore capabilities were found as a KEYSTORE_SUPPORT event. Each flag is
     * turned into the string "true" or "false", and the event is always logged at info level
     * before tracking.
     */
    public static void trackKeystoreSupport(boolean supportsRsa, boolean supportsAes, boolean supportsTrustZone, boolean supportsSecureElement) {
        Event e = new Event("KEYSTORE_SUPPORT", 1)
                .putString("lib_version", "2.1.5")
                .putString("model", Build.MODEL)
                .putString("manufacturer", Build.MANUFACTURER)
                .putInt("os_version", Build.VERSION.SDK_INT)
                .putString("support_rsa", supportsRsa ? "true" : "false")
                .putString("support_aes", supportsAes ? "true" : "false")
                .putString("support_trust_zone", supportsTrustZone ? "true" : "false")
                .putString("support_secure_element", supportsSecureElement ? "true" : "false");
        Logger.info("TestBench for keystore_support : " + e.toString());
        Netatlytics.track(e);
    }
}
