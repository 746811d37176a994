package app.di2;

import app.factory.ValueFactory;
import app.lifecycle.RetainedLifecycleImpl;
import app.retention.RetainedLifecycle;
import app.scope.CachedProvider;
import app.scope.Providers;

/**
 * Retained component; activity components built from it share its app component and itself as
 * parent.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent appComponent;
    public final CachedProvider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The provider wraps a factory that returns a new RetainedLifecycleImpl on each call to
        // it.
        lifecycleProvider = Providers.cached(new LifecycleFactory<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Passes this instance as the retained parent of every activity component builder.
        ActivityRetainedComponentImpl retained = this.self;
        AppComponent component = appComponent;
        return new ActivityComponentBuilder(component, retained);
    }

    @Override
    public final RetainedLifecycle retainedLifecycle() {
        // The cast holds because the factory only ever produces RetainedLifecycleImpl.
        return (RetainedLifecycle) lifecycleProvider.get();
    }

    // Creates a new retained lifecycle whenever a value is requested.
    public static final class LifecycleFactory<T> implements ValueFactory<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
