/*
 * Base activity that handles Dagger Hilt injection for PaypalCheckoutActivity. Both constructors
 * register a listener that calls inject() once the activity has a context, and inject() asks the
 * lazily built activity component to fill the concrete activity's fields. One component manager is
 * created per activity and shared by generatedComponent() and componentManager(). The default view
 * model factory is wrapped by Hilt's activity factory.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_PaypalCheckoutActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void _initHiltInternal() {
        // Injection waits until the activity has a context; the listener then calls inject().
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PaypalCheckoutActivity.this.inject();
            }
        });
    }

    public Hilt_PaypalCheckoutActivity() {
        _initHiltInternal();
    }

    public Hilt_PaypalCheckoutActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return lazyComponentManager();
    }

    public void inject() {
        // The flag makes inject() run its work once, so a repeated context callback does not
        // inject the fields twice; the cast assumes this instance is a PaypalCheckoutActivity.
        if (!this.injected) {
            this.injected = true;
            ((PaypalCheckoutActivity_GeneratedInjector) generatedComponent()).injectPaypalCheckoutActivity((PaypalCheckoutActivity) this);
        }
    }
}
