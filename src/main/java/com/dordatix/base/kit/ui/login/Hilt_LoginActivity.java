package com.dordatix.base.kit.ui.login;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import onboarding.LoginActivityContextListener;

public abstract class Hilt_LoginActivity extends AppCompatActivity implements hy.b_2 {

    public volatile ey.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Injection is registered here so it runs as soon as the activity context becomes available.
     */
    public Hilt_LoginActivity() {
        addOnContextAvailableListener(new LoginActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the component manager once across
        // threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
