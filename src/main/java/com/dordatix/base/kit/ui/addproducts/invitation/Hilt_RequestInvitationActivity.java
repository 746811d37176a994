/*
 * Keeps the activity's injection component: generatedComponent builds one ActivityComponentManager
 * on its first call and returns that manager's component on every call, and the default view-model
 * factory is wrapped with Hilt's activity factory.
 */
package com.dordatix.base.kit.ui.addproducts.invitation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.invitation.RequestInvitationInjector;

import injection.ComponentHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base of RequestInvitationActivity: RequestInvitationInjector injects the activity through
 * its generated component the first time a context is available.
 */
public abstract class Hilt_RequestInvitationActivity extends AppCompatActivity implements ComponentHolder {
    /**
     * Volatile, so a thread that sees it non-null also sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RequestInvitationActivity() {
        super();
        // Registered in the constructor, so it is in place before the activity's context first
        // becomes available.
        addOnContextAvailableListener(new RequestInvitationInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager is set; the second test, under the
        // lock, keeps two racing first calls from building two managers.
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
        // The framework's factory is passed in as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
