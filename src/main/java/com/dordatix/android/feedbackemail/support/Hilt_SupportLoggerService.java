/*
 * Abstract LifecycleService base that lazily creates a Dagger Hilt ServiceComponentManager and, in
 * onCreate, injects into this object before the superclass's creation runs. The object must be a
 * SupportLoggerService for that injection to work.
 */
package com.dordatix.android.feedbackemail.support;

import androidx.lifecycle.LifecycleService;

import injection.ComponentHolder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.feedback2.SupportLoggerServiceInjector;

public abstract class Hilt_SupportLoggerService extends LifecycleService implements ComponentHolder {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Lazily creates the component manager under a lock and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to at most once per instance. Injection runs before
        // super.onCreate, so fields are set before LifecycleService dispatches ON_CREATE to its
        // observers. Both casts throw ClassCastException if the component is not a
        // SupportLoggerServiceInjector or this is not a SupportLoggerService.
        if (!injected) {
            injected = true;
            ((SupportLoggerServiceInjector) generatedComponent()).inject(((SupportLoggerService) this));
        }

        super.onCreate();
    }

}
