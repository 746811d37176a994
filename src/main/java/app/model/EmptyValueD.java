package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueD extends HomeScoped {
    /**
     * Protected on a final class, so only code in app.model can create it.
     */
    protected EmptyValueD(String homeId) {
        super(homeId);
    }

}
