package app.addproduct;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends AppCompatActivity implements hy.b_2 {
    public volatile ey.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent () {
        // Double-checked locking creates only one manager. The volatile field makes it visible to
        // threads that skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ey.a_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dy.a_2.a(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }
}
