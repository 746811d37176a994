package app.di2;

/**
 * Module instance that the app-scoped provide methods of app.di (widgets, time, location, session,
 * discovery, url, selection) take as their first argument. The provide methods are static; the
 * instance only names the module, so it holds no state.
 */
public final class AppScopeModule {
}
