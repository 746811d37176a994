/*
 * Base activity that gives StripeCheckoutActivity its Hilt activity component and injects it once.
 * Both constructors register a context-available callback that calls inject. inject resolves the
 * component through a lazily built ActivityComponentManager and runs the activity's member
 * injection. The default ViewModel factory is also routed through Hilt's activity factory.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class Hilt_StripeCheckoutActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * This is volatile so the unlocked first null check in lazyComponentManager sees a manager
     * fully built by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public Hilt_StripeCheckoutActivity() {
        _initHiltInternal();
    }

    public Hilt_StripeCheckoutActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the activity's context to become available instead of running in the
        // constructor.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                Hilt_StripeCheckoutActivity.this.inject();
            }
        });
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * The flag makes repeat calls to inject no-ops, so members are injected only once per activity
     * instance.
     */
    private boolean injected = false;
    public void inject() {
        if (!injected) {
            injected = true;
            ((StripeCheckoutActivity_GeneratedInjector) this.generatedComponent())
                    .injectStripeCheckoutActivity((StripeCheckoutActivity) this);
        }
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass's default factory, which it is given as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
