package app.provider;

/**
 * The preference store that ComponentProvider hands out third; storage.PreferenceStorage is the
 * app's implementation. Callers use the implementation's own methods, so this type declares none.
 */
public interface PreferenceStore {
}
