/*
 * Gives the room-order activity its dependency-injection component and its view model factory.
 * generatedComponent creates one ActivityComponentManager on first use and returns that manager's
 * component after that. getDefaultViewModelProviderFactory wraps the platform factory through
 * Hilt's DefaultViewModelFactories. The constructor registers a ContextAvailableListener built
 * from this activity.
 */
package com.dordatix.homemanagement.home.roomorder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;
import listeners.ContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_RoomOrderActivity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RoomOrderActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock mean threads racing on first use
        // create only one manager between them, and later calls skip the lock.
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
