/*
 * Holds two strings, first and second, scoped to a home id.
 */
package app.model;

public final class PairValue extends HomeScoped {
    public final String first;
    public final String second;

    public PairValue(String homeId, String first, String second) {
        super(homeId);
        this.first = first;
        this.second = second;
    }
}
