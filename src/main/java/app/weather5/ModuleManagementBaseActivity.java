/*
 * Base activity that wires Hilt injection for module management screens. It registers a
 * context-available listener that injects once, builds its component manager lazily on first
 * request, and supplies Hilt's view model factory.
 */
package app.weather5;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.base.kit.intent.ModuleManagementActivity;

public abstract class ModuleManagementBaseActivity extends ModuleManagementActivity implements
        dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the double-checked null test below reads a fully built manager from any thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public ModuleManagementBaseActivity() {

        // Registered in the constructor so that the injection runs as soon as the activity's
        // context becomes available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default factory supplied by the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
