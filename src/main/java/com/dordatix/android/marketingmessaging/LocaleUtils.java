/*
 * Maps a locale string to the currency of a matching available locale, or returns null when no
 * locale matches.
 */
package com.dordatix.android.marketingmessaging;

import java.util.Currency;
import java.util.Locale;

class LocaleUtils {

  static Currency toCurrency(String localeDisplayName) {

    String[] localeDisplayNameTokens = localeDisplayName.split("_");

    // split drops trailing empty strings, so only input made entirely of underscores, such as "_",
    // gives no tokens.
    if (localeDisplayNameTokens.length == 0) {
      return null;
    }

    Locale locale = null;
    for (Locale tmpLocale : Locale.getAvailableLocales()) {
      if (tmpLocale.getDisplayName().equals(localeDisplayName)) {
        locale = tmpLocale;
        break;
      }
    }

    if (locale == null) {
      // Try to "guess" the locale using the country code then
      String country = localeDisplayNameTokens[localeDisplayNameTokens.length - 1];
      for (Locale tmpLocale : Locale.getAvailableLocales()) {
        if (tmpLocale.getCountry().equals(country)) {
          locale = tmpLocale;
          break;
        }
      }
    }

    if (locale == null) {
      return null;
    }

    return Currency.getInstance(locale);
  }
}
