package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueJ extends HomeScoped {
    protected EmptyValueJ(String homeId) {
        super(homeId);
    }

}
