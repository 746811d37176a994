/*
 * Holds a left and a right string, scoped to a home id.
 */
package app.model;

public final class PairValueF extends HomeScoped {
    public final String left;
    public final String right;

    public PairValueF(String homeId, String left, String right) {
        super(homeId);
        this.left = left;
        this.right = right;
    }
}
