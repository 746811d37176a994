/*
 * Abstract AppCompatActivity base that gives its subclass a Dagger Hilt activity component and
 * view-model factory. The constructor hooks a SendLogsActivityContextListener, built with this
 * instance, into the context-available callbacks. generatedComponent creates the
 * ActivityComponentManager on its first call and returns that manager's component from then on.
 */
package com.dordatix.android.feedbackemail.support;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.feedback2.SendLogsActivityContextListener;

import injection.ComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SendLogsActivity extends AppCompatActivity implements ComponentHolder {
    /**
     * Volatile, so a thread that skips the lock in generatedComponent sees a fully built manager
     * rather than a partly published reference.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SendLogsActivity() {
        super();

        // Register the listener callback
        addOnContextAvailableListener(new SendLogsActivityContextListener(this));
    }

    /**
     * Lazily creates the component manager under a lock and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock because another thread may have created the
                // manager between the outer check and taking the lock. Without this check, two
                // managers could be made.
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
