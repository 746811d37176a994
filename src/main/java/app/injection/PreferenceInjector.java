/*
 * Declares injection entry points for a single preference and for a whole preference screen.
 */
package app.injection;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

public interface PreferenceInjector {

    public void injectPreference(Preference pref);

    public void injectScreen(PreferenceScreen screen);

}
