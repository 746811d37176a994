/*
 * Base for the home management activity. It registers a context-available listener when
 * constructed and lazily creates a single ActivityComponentManager in generatedComponent. It also
 * wraps the default view model factory so Hilt can supply view models.
 */
package com.dordatix.dordatix.management.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.home.settings.HomeActivityContextListener;
import injection.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeManagementActivity extends AppCompatActivity implements ComponentHolder {
    public final Object componentManagerLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_HomeManagementActivity() {
        super();
        addOnContextAvailableListener(new HomeActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked first check lets every call after creation skip the lock entirely; only the
        // first callers contend for it.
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
