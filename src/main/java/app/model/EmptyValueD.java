package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueD extends HomeScoped {
    /**
     * Protected on a final class, so only code in app.model can create it.
     */
    protected EmptyValueD() {
        super(null);
    }

}
