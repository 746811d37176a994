package app.markers;

import dagger.Lazy;

import keychain.KeyStoreManager;

/**
 * The keystore, handed out lazily: the keychain updater asks for it with get() only when it signs
 * or creates keys.
 */
public interface KeystoreManager extends Lazy<KeyStoreManager> {
}
