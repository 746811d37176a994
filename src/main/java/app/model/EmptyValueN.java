package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueN extends HomeScoped {
    protected EmptyValueN(String homeId) {
        super(homeId);
    }

}
