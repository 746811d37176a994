/*
 * Base activity that supplies the Hilt component for the runtime config screen. Its constructor
 * registers ConfigActivityContextListener, so injection runs when the context becomes available.
 * generatedComponent creates the activity component manager lazily with double-checked locking,
 * and the shared injected flag stops the listener from injecting twice.
 */
package app.runtimeconfig;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ConfigActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * volatile so a thread that sees a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public ConfigActivityBase() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ConfigActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default ViewModel factory through Hilt's factories, so Hilt-provided
        // ViewModels can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
