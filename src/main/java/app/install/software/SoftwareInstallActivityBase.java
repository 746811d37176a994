package app.install.software;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base class of SoftwareInstallActivity holding its generated component.
 */
public abstract class SoftwareInstallActivityBase extends AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Created lazily on the first request for the generated component.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Guards only the creation of componentManager; reads go through the volatile field.
     */
    public final Object componentLock = new Object();

    /**
     * Set by SoftwareInstallContextListener so injection happens once.
     */
    public boolean injected = false;

    public SoftwareInstallActivityBase() {
        super();
        // Injects the activity once a context is available
        addOnContextAvailableListener(new SoftwareInstallContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field and the second null check under the lock
        // ensure one manager even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns a factory built from the default {@link ViewModelProvider.Factory}.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
