package com.dordatix.android.marketingmessaging.message.details;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.ComponentHolder;

/**
 * Registers injection in the constructor, so binding happens before onCreate runs past
 * super.onCreate.
 */
public abstract class MessageDetailsBaseActivity extends AppCompatActivity
        implements ComponentHolder {
    public final Object componentLock;
    public volatile ey.a_2 componentManager;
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
                if (componentManager == null) {
                    componentManager = new ey.a_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dy.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
