/*
 * Retained component that hands out activity component builders and a single retained lifecycle,
 * both tied to this instance.
 */
package app.di2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    /**
     * Reference to this instance, given to each new ActivityComponentBuilder as its retained
     * parent.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent appComponent;
    public final Provider<Object> lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck caches the first value. LifecycleFactory makes a new lifecycle on each call,
        // yet every getActivityRetainedLifecycle() on this component returns the same object.
        lifecycleProvider = DoubleCheck.provider(new LifecycleFactory<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(appComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    // Creates a new retained lifecycle whenever a value is requested.
    public static final class LifecycleFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
