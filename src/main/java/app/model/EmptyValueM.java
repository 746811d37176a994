package app.model;

/**
 * Carries no data and a null home id.
 */
public final class EmptyValueM extends HomeScoped {
    protected EmptyValueM() {
        super(null);
    }

}
