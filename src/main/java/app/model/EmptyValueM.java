package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueM extends HomeScoped {
    protected EmptyValueM(String homeId) {
        super(homeId);
    }

}
