/*
 * A home-scoped value holding two mutable floats, x and y.
 */
package app.model;

public final class FloatPairValue extends HomeScoped {
    public float x;
    public float y;

    public FloatPairValue(String homeId) {
        super(homeId);
    }
}
