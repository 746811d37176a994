package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueL extends HomeScoped {
    protected EmptyValueL(String homeId) {
        super(homeId);
    }

}
