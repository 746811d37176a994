package app.model;

/**
 * Carries no data but the id of the home that it acts on.
 */
public final class EmptyValueQ<T> extends HomeScoped {
    protected EmptyValueQ(String homeId) {
        super(homeId);
    }

}
