package app.text;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks of the text values the setup flows carry: the country value of the country and time
 * zone flow is valid when it is a two-letter ISO 3166 country code (any case); null is not.
 */
public final class StringChecks {

    private static final Set<String> COUNTRIES = new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    private StringChecks() {
    }

    public static boolean isValid(String value) {
        return value != null && COUNTRIES.contains(value.trim().toUpperCase(Locale.ROOT));
    }
}
