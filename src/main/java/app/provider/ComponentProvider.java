/*
 * Exposes three storage components: secure, in-memory and preference-backed, each through its own
 * getter.
 */
package app.provider;

import storage.MemoryStorage;
import storage.PreferenceStorage;
import storage.SecureStorage;

public interface ComponentProvider {
    SecureStorage getFirstComponent();

    MemoryStorage getSecondComponent();

    PreferenceStorage getThirdComponent();
}
