package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects StripeCheckoutActivity and builds its component manager on first use.
 */
abstract class Hilt_StripeCheckoutActivity extends AppCompatActivity implements hy.b_2 {
    private volatile ey.a_2 componentManager;
    private final Object componentManagerLock = new Object();

    public Hilt_StripeCheckoutActivity() {
        _initHiltInternal();
    }

    public Hilt_StripeCheckoutActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits until the activity has a context, which it lacks in the constructor.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                Hilt_StripeCheckoutActivity.this.inject();
            }
        });
    }

    public hy.b_2 componentManager() {
        return lazyComponentManager();
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure only one manager is ever
     * created and every thread sees it.
     */
    public final ey.a_2 lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ey.a_2 createComponentManager() {
        return new ey.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    private boolean injected = false;
    /**
     * The flag turns repeated calls into no-ops, so fields are injected only once.
     */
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
        return dy.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
