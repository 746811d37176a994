/*
 * Lazily builds one Hilt activity component manager for a weather forecast activity and hands out
 * its component, so that every caller shares the same component. Default view model creation goes
 * through Hilt's activity factory. The constructor registers a context-available listener so that
 * setup runs once the activity has a context.
 */
package com.dordatix.android.forecast.ui.forecast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import forecast.ForecastActivityContextListener;

public abstract class Hilt_WeatherForecastActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_WeatherForecastActivity() {
        addOnContextAvailableListener(new ForecastActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read lets later calls skip the lock. The second
        // null check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
