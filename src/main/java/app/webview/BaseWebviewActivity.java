/*
 * Base activity for the web view screen that wires up Hilt injection. Its constructor registers a
 * listener that injects the activity once a context is available. That listener reaches the
 * component through generatedComponent(), which lazily creates a single ActivityComponentManager.
 */
package app.webview;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ComponentHolder;

public abstract class BaseWebviewActivity extends AppCompatActivity implements ComponentHolder {

    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseWebviewActivity() {
        addOnContextAvailableListener(new WebviewInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock mean that concurrent first
        // calls still create only one manager.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
