package com.dordatix.android.marketingpayment.stripe;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Locale helpers of the card checkout: the country an order is placed from, and the total shown
 * to the user in the shop's locale.
 */
public class LocaleUtils {

    /**
     * "fr_FR" (any case) gives "FR" when such a locale is installed; otherwise the segment after
     * the last underscore is taken as a country code when an installed locale has it. Null when
     * neither matches.
     */
    public static String countryFromLocale(String localeStr) {
        if (localeStr == null) {
            return null;
        }
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale : locales) {
            if (locale.toString().equalsIgnoreCase(localeStr)) {
                return locale.getCountry();
            }
        }
        String[] segments = localeStr.split("_");
        if (segments.length == 0) {
            return null;
        }
        String last = segments[segments.length - 1];
        for (Locale locale : locales) {
            if (locale.getCountry().equalsIgnoreCase(last)) {
                return locale.getCountry();
            }
        }
        return null;
    }

    /**
     * The price with its currency as the shop's locale writes it ("12,50 €" for fr_FR and EUR).
     * An unknown currency code is written after the plain number.
     */
    public String formatPrice(String localeStr, String currencyCode, float price) {
        Locale locale = localeStr == null ? Locale.getDefault() : new Locale.Builder().setLanguageTag(localeStr.replace('_', '-')).build();
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        try {
            format.setCurrency(Currency.getInstance(currencyCode));
        } catch (IllegalArgumentException | NullPointerException e) {
            return NumberFormat.getNumberInstance(locale).format(price) + (currencyCode == null ? "" : " " + currencyCode);
        }
        return format.format(price);
    }
}
