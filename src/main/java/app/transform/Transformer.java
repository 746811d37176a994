/*
 * Single operation that maps a Keychain to a resulting Keychain.
 */
package app.transform;

import app.keychain2.Keychain;

public interface Transformer {
    Keychain transform(Keychain keychain);
}
