/*
 * Holds an already opened SharedPreferences instance in a public final field.
 */
package keychain;

import android.content.SharedPreferences;

public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences prefs) {
        this.preferences = prefs;
    }
}
