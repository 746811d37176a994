/*
 * Base activity for the hardware install screen wired into Hilt. It lazily creates a single
 * ActivityComponentManager and exposes its component. Default ViewModel creation is routed through
 * Hilt's activity factory. Injection itself is triggered by the context listener registered in the
 * constructor.
 */
package app.hardware.install;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HardwareInstallBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile together with componentLock gives double-checked locking, so concurrent callers
     * share one manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by HardwareInstallContextListener so that injection runs once per activity instance.
     */
    public boolean injected = false;

    public HardwareInstallBaseActivity() {
        addOnContextAvailableListener(new HardwareInstallContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
