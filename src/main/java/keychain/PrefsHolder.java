/*
 * Holds the Android context and a SharedPreferences slot that stays null until PrefsInitializer
 * opens it.
 */
package keychain;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHolder {
    protected final Context context;

    SharedPreferences prefs;

    public PrefsHolder(Context context) {
        this.context = context;
        this.prefs = null;
    }
}
