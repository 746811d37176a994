package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueQ<T> extends HomeScoped {
    protected EmptyValueQ() {
        super(null);
    }

}
