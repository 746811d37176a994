package app.home.query;

/**
 * Dagger module of the home queries: the app component holds one instance and passes it to the
 * module's provider methods, which need no state from it.
 */
public final class QueryFactory {
}
