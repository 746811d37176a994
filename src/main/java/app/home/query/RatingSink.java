package app.home.query;

/**
 * Dagger module of the rating and news bindings: the app component holds one instance and passes
 * it to the provider methods and finders, which only check it is present.
 */
public final class RatingSink {
}
