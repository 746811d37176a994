/*
 * Defines the contract between a keychain configuration flow and its
 * DefaultKeychainConfigurationView: it reports attach and detach, supplies an Intent, shows error
 * text and ends the flow.
 */
package app.keychain;

import android.content.Intent;

import com.dordatix.base.kit.keysharing.DefaultKeychainConfigurationView;

public interface KeychainConfigurationCallbacks {
    Intent createIntent();

    void finishFlow();

    void onViewAttached(DefaultKeychainConfigurationView defaultKeychainConfigurationView);

    void onViewDetached(DefaultKeychainConfigurationView defaultKeychainConfigurationView);

    void showError(String text);
}
