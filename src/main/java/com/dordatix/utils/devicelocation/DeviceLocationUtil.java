/*
 * Maps the device to one of four regions. countryCode tries the SIM's country first, then the
 * network's, then the default locale's. fromCountryCode turns that two-letter code into a
 * Location. A missing or empty code at the end gives eOther.
 */
package com.dordatix.utils.devicelocation;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Region of the device, from the country of the SIM or network, else of the locale: it decides
 * which consents the sign-up shows.
 */
public final class DeviceLocationUtil {

    public enum Location {
        eEU,
        eUSA,
        eJapan,
        eOther
    }

    private static final Set<String> EU_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            // EEA and the United Kingdom follow the same rules
            "IS", "LI", "NO", "GB"));

    private DeviceLocationUtil() {}

    public static Location getLocation(Context context) {
        return fromCountryCode(countryCode(context));
    }

    static Location fromCountryCode(String country) {
        if (country == null || country.isEmpty()) {
            return Location.eOther;
        }
        // Telephony reports lowercase ISO codes such as "fr". Upper-casing with the ROOT locale
        // lets them match the set, so "fr" gives eEU.
        String code = country.toUpperCase(Locale.ROOT);
        if (EU_COUNTRIES.contains(code)) {
            return Location.eEU;
        }
        if (code.equals("US")) {
            return Location.eUSA;
        }
        if (code.equals("JP")) {
            return Location.eJapan;
        }
        return Location.eOther;
    }

    private static String countryCode(Context context) {
        if (context != null) {
            // A null context, or a device without a telephony service, goes straight to the locale
            // fallback.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                String sim = telephony.getSimCountryIso();
                if (sim != null && !sim.isEmpty()) {
                    return sim;
                }
                String network = telephony.getNetworkCountryIso();
                if (network != null && !network.isEmpty()) {
                    return network;
                }
            }
        }
        // This can be empty for a language-only locale, which fromCountryCode maps to eOther.
        return Locale.getDefault().getCountry();
    }
}
