/*
 * Provides room order storage over the component provider and a holder for the process-wide
 * lifecycle. The first parameter of each method is only null-checked.
 */
package app.di;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.home.model.RoomOrderStorage;
import app.home.query.QueryFactory;
import app.inject.Provider;
import app.provider.ComponentProvider;

public final class LifecycleModule implements Provider {
    public static RoomOrderStorage provideCoordinator(QueryFactory queryFactory, ComponentProvider componentProvider) {
        queryFactory.getClass();
        return new RoomOrderStorage(componentProvider);
    }

    public static LifecycleHolder provideLifecycleHolder(StateUtils stateUtils) {
        stateUtils.getClass();
        // The lifecycle from ProcessLifecycleOwner is cast to LifecycleRegistry; any other
        // Lifecycle type would throw ClassCastException.
        return new LifecycleHolder((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle());
    }
}
