package app.provider2;

/**
 * Module instance that the push registry provide method (app.news.NewsModule.provideNewsStore)
 * takes as its argument. It holds no state.
 */
public final class PushRegistryFactory {
}
