package com.dordatix.android.forecast.ui.forecast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import forecast.ForecastActivityContextListener;

public abstract class Hilt_WeatherForecastActivity extends AppCompatActivity implements hy.b_2 {

    public volatile ey.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_WeatherForecastActivity() {
        addOnContextAvailableListener(new ForecastActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ey.a_2(this);
                }
            }
        }
        // The volatile field and the second null check under componentLock make sure only one
        // component manager is created, even when several threads ask for the component at once.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dy.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
