package app.install2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

// Base activity that lazily creates its component manager and injects itself when the context is ready.
public abstract class BaseWifiActivity extends AppCompatActivity implements hy.b_2 {

    /**
     * volatile so the double-checked creation below hands other threads a fully built manager.
     */
    public volatile ey.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseWifiActivity() {
        // Registered in the constructor so it is in place before any context is attached.
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ey.a_2(this);
                }
            }
        }
        // Every call after the first reuses the same manager instance.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dy.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
