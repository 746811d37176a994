package app.plugin;

/**
 * A module that binds its handlers into the registries it was given (app.di4.ModuleRegistrar, demo
 * mode's handlers); the registries know them once registerServices has run.
 */
public interface Module {
    void registerServices();
}
