/*
 * Base activity that wires up injection. Its constructor registers a listener that injects once a
 * context is available. generatedComponent creates the component manager on first use. The default
 * view model factory is wrapped by the injection library's activity factory.
 */
package app.velreto;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.base.kit.intent.ModuleManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableModuleActivity extends ModuleManagementActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by ActivityContextListener just before injecting, so injection happens once per
     * activity.
     */
    public boolean injected = false;

    public InjectableModuleActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager using double-checked locking
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
