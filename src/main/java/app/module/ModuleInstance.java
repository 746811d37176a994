package app.module;

/**
 * Dagger module of the forecast providers: the app component holds one instance and passes it to
 * the provider methods, which need no state from it.
 */
public final class ModuleInstance {
}
