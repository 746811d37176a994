package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueJ extends HomeScoped {
    protected EmptyValueJ() {
        super(null);
    }

}
