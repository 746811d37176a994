package androidx.room;

/**
 * Database module instance taken as first argument by the provide methods of app.provider2
 * (RepositoryFactory, ProviderFactory). It holds no state.
 */
public final class o_2 {
}
