package app.marketing;

/**
 * Module instance the app component hands to NewsModule.provideNewsService when it builds the
 * marketing news service; it carries no settings of its own.
 */
public final class MarketingConfig {
}
