/*
 * Base activity that builds its Hilt component lazily and injects itself once a context is
 * available. The constructor registers an InjectionListener, which calls generatedComponent() on
 * the first context callback. The component manager is created under double-checked locking so
 * every caller shares one instance, and view-model factories come from the same activity.
 */
package app.addproduct;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        super();
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent () {
        // The volatile field lets this unlocked check see a manager published by another thread;
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }
}
