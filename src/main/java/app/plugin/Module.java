package app.plugin;

import com.dordatix.base.netflux.actions.HandlerRegistrar;

/**
 * A module that binds its handlers into the registries it was given (app.di4.ModuleRegistrar, demo
 * mode's handlers); the registries know them once registerServices has run. It is one of
 * MultiKitApplication's simulation startup tasks, which run it through registerHandlers.
 */
public interface Module extends HandlerRegistrar {
    void registerServices();

    @Override
    default void registerHandlers() {
        registerServices();
    }
}
