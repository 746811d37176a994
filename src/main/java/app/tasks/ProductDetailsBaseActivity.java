/*
 * Injection runs once the activity's context becomes available: the constructor registers a
 * listener that calls inject. inject takes the generated component from a lazily built
 * ActivityComponentManager, casts it to the injector and hands it this activity. The view model
 * factory wraps the default one with Hilt's activity factory.
 */
package app.tasks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;

import app.productdetails.ProductDetailsActivityInjector;

/**
 * Base activity of the product details screen: builds its component manager on first use and has
 * the activity component inject the screen (its marketing client) once its context is available.
 */
public abstract class ProductDetailsBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking below never hands another thread a half-built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run once, even when a subclass also calls it.
     */
    private boolean injected = false;

    public ProductDetailsBaseActivity() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so two racing threads don't each build a manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * Injects once; later calls do nothing.
     */
    public void inject() {
        // The cast below needs this object to be a ProductDetailsActivity; any other subclass
        // fails with ClassCastException.
        if (!injected) {
            injected = true;
            ((ProductDetailsActivityInjector) this.generatedComponent())
                    .injectProductDetailsActivity((ProductDetailsActivity) this);
        }
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
