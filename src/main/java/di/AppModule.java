package di;

/**
 * Module instance taken by app.tortarix.StateFactory. It holds no state.
 */
public final class AppModule {
}
