package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueG extends HomeScoped {
    protected EmptyValueG() {
        super(null);
    }

}
