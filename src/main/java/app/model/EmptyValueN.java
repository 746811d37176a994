package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueN extends HomeScoped {
    protected EmptyValueN() {
        super(null);
    }

}
