/*
 * Hilt base class for the rename module activity. The constructor registers an injector to run
 * once a context is available, the activity component is created lazily on first request, and
 * default view models come from Hilt's activity factory wrapping the superclass factory.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.moduleui.RenameModuleActivityInjector;

public abstract class Hilt_RenameModuleActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * volatile makes the double-checked locking in generatedComponent publish the manager safely
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RenameModuleActivity() {
        this.addOnContextAvailableListener(new RenameModuleActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, stops two threads from each creating one.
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
