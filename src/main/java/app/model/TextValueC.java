/*
 * A home-scoped value carrying one label string, set at construction.
 */
package app.model;

public final class TextValueC extends HomeScoped {
    public final String label;

    public TextValueC(String homeId, String label) {
        super(homeId);
        this.label = label;
    }
}
