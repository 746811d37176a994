/*
 * A home-scoped value carrying one string of text, set at construction.
 */
package app.model;

public final class TextValueA extends HomeScoped {
    public final String text;

    public TextValueA(String homeId, String text) {
        super(homeId);
        this.text = text;
    }
}
