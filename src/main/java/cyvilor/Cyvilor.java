package cyvilor;

/**
 * Module instance taken by app.di.AppModule.provideMetadata and
 * app.di.factories.ProviderFactory. It holds no state.
 */
public final class Cyvilor {
}
