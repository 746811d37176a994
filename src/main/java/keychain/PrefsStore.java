package keychain;

import android.content.SharedPreferences;

/**
 * Keeps the given preferences and defines no methods of its own.
 */
final class PrefsStore implements Spake2PlusResponse {
    private final SharedPreferences prefs;

    PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
