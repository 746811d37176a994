package app.inject;



/**
 * Lets the app's providers be passed wherever a LegacyProvider is expected.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
    /**
     * The DI module classes implement this interface only as a marker (their provide methods are
     * static) and provide nothing themselves; real providers override get().
     */
    @Override
    default T get() { throw new UnsupportedOperationException(getClass().getName() + " provides nothing itself"); }
}
