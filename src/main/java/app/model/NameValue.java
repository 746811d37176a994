/*
 * Its name is final and set to null, so it is always null.
 */
package app.model;

public final class NameValue extends HomeScoped {
    public final String name = null;

    public NameValue(String homeId) {
        super(homeId);
    }
}
