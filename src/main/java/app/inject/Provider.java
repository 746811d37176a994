package app.inject;

import app.legacy.LegacyProvider;

/**
 * Lets the app's providers be passed wherever a LegacyProvider is expected.
 */
public interface Provider<T> extends LegacyProvider<T> {
}
