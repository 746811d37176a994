/*
 * Sets up Hilt injection for the sign activity: the constructor registers a listener that injects
 * once a context is available, generatedComponent builds the component manager on first use, and
 * ViewModels get Hilt's activity factory wrapped around the default one.
 */
package com.dordatix.base.kit.intent.sign;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseSignActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object lock = new Object();

    public BaseSignActivity() {
        super();
        injected = false;
        addOnContextAvailableListener(new SignActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock, with component volatile, so every thread sees the fully
        // built manager and only one is ever created.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
