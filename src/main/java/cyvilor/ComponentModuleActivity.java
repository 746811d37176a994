/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and, from its constructor,
 * registers an ActivityContextListener that injects the activity once a context exists. ViewModels
 * come from Hilt's activity factory, which wraps the framework default.
 */
package cyvilor;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.base.kit.intent.ModuleManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ComponentModuleActivity
        extends ModuleManagementActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    /**
     * ActivityContextListener sets this to true before injecting, so a later context callback
     * finds it set and skips injection.
     */
    public boolean injected;

    public ComponentModuleActivity() {
        injected = false;
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public Object generatedComponent() {
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
