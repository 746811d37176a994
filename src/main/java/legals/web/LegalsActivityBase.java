/*
 * Base activity that wires Hilt injection. The constructor registers a listener that injects once
 * a context exists. generatedComponent() creates the component manager lazily. The default
 * view-model factory is wrapped with Hilt's activity factory, so view models can receive injected
 * dependencies.
 */
package legals.web;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class LegalsActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LegalsActivityBase() {
        super();

        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }
}
