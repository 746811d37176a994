package app.di2;

/**
 * Module instance that the marketing push-handler provide method (marketing.MarketingModule) takes
 * as its first argument. It holds no state.
 */
public final class DependencyScope {
}
