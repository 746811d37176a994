/*
 * Base activity that lazily builds and caches one ActivityComponentManager, exposes its component
 * through generatedComponent, and routes default ViewModel creation through Hilt's activity
 * factory. The constructor registers a KeySharingContextListener to run once the activity's
 * context is available.
 */
package com.dordatix.base.kit.keysharing;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injection.ComponentHolder;
import app.keychain.KeySharingContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_KeySharingConfigurationActivity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_KeySharingConfigurationActivity() {
        addOnContextAvailableListener(new KeySharingContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unsynchronized check see a fully
        // built manager, and the lock keeps two concurrent first calls from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
