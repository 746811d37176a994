package app.provider;

/**
 * The secure store that ComponentProvider hands out first; storage.SecureStorage is the app's
 * implementation. Callers use the implementation's own methods, so this type declares none.
 */
public interface SecureStore {
}
