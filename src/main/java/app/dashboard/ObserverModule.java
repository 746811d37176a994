package app.dashboard;

/**
 * A module that watches the app state without adding an interceptor of its own: InterceptorModule
 * receives the set of them beside the forecast and kit modules and only null-checks each one.
 */
public interface ObserverModule {
}
