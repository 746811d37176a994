/*
 * Two-outcome callback: onData receives two strings and a modification callback, onError one
 * string and a login callback.
 */
package callbacks;

import app.keychain.KeychainLoginCallback;
import app.profile.ModificationCallback;

public interface ResultListener {
    void onData(String str, String str2, ModificationCallback modificationCallback);

    void onError(String str, KeychainLoginCallback keychainLoginCallback);
}
