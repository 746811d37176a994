/*
 * Lets a dependency component inject its fields into a KeySharingConfigurationActivity.
 */
package app.keychain;

import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity;

public interface KeySharingActivityInjector {
    void injectActivity(KeySharingConfigurationActivity keySharingConfigurationActivity);
}
