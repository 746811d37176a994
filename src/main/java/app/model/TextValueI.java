/*
 * A home-scoped value carrying one code string, set at construction.
 */
package app.model;

public final class TextValueI extends HomeScoped {
    public final String code;

    public TextValueI(String homeId, String code) {
        super(homeId);
        this.code = code;
    }
}
