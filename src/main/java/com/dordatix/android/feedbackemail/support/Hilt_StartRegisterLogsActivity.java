/*
 * Abstract AppCompatActivity base that supplies its subclass with a Dagger Hilt activity component
 * and a default view-model factory. Construction registers a
 * StartRegisterLogsActivityContextListener that receives this instance. The component manager is
 * made on the first generatedComponent call and reused afterwards.
 */
package com.dordatix.android.feedbackemail.support;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.feedback2.StartRegisterLogsActivityContextListener;

import injection.ComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StartRegisterLogsActivity extends AppCompatActivity implements ComponentHolder {
    /**
     * Written once under componentManagerLock but read without it, so volatile is what lets the
     * lock-free read in generatedComponent see the finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_StartRegisterLogsActivity() {
        super();

        // Register the listener callback
        addOnContextAvailableListener(new StartRegisterLogsActivityContextListener(this));
    }

    /**
     * Lazily creates the component manager under a lock and returns its component.
     */
    @Override
    public final Object generatedComponent() {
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
        // Hands the factory that the superclass would return to DefaultViewModelFactories as its
        // delegate. The method is final, so subclasses cannot replace it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
