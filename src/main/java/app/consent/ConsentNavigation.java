/*
 * Consent action that captures the default locale in effect when it is constructed.
 */
package app.consent;

import java.util.Locale;

public final class ConsentNavigation extends ConsentAction {
    public final Locale locale = Locale.getDefault();
}
