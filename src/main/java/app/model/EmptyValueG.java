package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueG extends HomeScoped {
    protected EmptyValueG(String homeId) {
        super(homeId);
    }

}
