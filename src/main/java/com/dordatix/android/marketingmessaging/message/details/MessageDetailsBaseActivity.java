/*
 * Gives the details activity a Hilt component created on first request and a Hilt-backed default
 * ViewModel factory. At construction it registers the listener that injects the activity once its
 * context is available.
 */
package com.dordatix.android.marketingmessaging.message.details;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;

public abstract class MessageDetailsBaseActivity extends AppCompatActivity
        implements ComponentHolder {
    public final Object componentLock;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected;

    public MessageDetailsBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock makes sure threads racing past the first check
                // create only one manager; volatile makes the stored manager visible to other
                // threads.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so that Hilt ViewModels are created through it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
