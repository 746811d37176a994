package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueL extends HomeScoped {
    protected EmptyValueL() {
        super(null);
    }

}
