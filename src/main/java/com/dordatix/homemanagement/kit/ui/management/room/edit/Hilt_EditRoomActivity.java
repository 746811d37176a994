/*
 * Supplies a dependency component that is created on demand and a view-model factory built on the
 * default one. The constructor registers a HiltEditRoomContextInjector as a context-available
 * listener. generatedComponent makes one ActivityComponentManager, on its first call, and returns
 * that manager's component from every call.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injection.ComponentHolder;
import app.room2.HiltEditRoomContextInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base activity that lazily creates its injection component.
 */
public abstract class Hilt_EditRoomActivity extends AppCompatActivity implements ComponentHolder {

    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_EditRoomActivity() {
        addOnContextAvailableListener(new HiltEditRoomContextInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The check runs twice: once without the lock, to skip it after setup, and once inside it,
        // so only one thread builds the manager.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
