/*
 * Picks a coarse region for the device from the SIM country code. If that code is null or empty it
 * falls back to the default locale's country, and then to eEU.
 */
package com.dordatix.base.kit.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {}

    public static Location getLocation(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getSimCountryIso();
        if (countryCode != null && !countryCode.isEmpty()) {
            return getLocationForCountry(countryCode);
        } else {
            // An empty locale country still goes to getLocationForCountry, which maps it to eEU.
            countryCode = Locale.getDefault().getCountry();
            if (countryCode != null) {
                return getLocationForCountry(countryCode);
            } else {
                return Location.eEU;
            }
        }
    }

    private static Location getLocationForCountry(String countryCode) {
        String code = countryCode.toLowerCase();

        // Matching uses contains rather than equality, so any code that holds jp or us as a
        // substring matches; jp is checked first.
        if (code.contains("jp")) {
            return Location.eJapan;
        }

        if (code.contains("us")) {
            return Location.eUSA;
        }

        return Location.eEU;
    }

    public enum Location {
        eUSA,
        eEU,
        eJapan
    }
}
