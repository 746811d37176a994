/*
 * Equality policy that compares by identity.
 */
package app.compose.runtime;

public final class ReferentialEqualityPolicy implements EqualityPolicy<Object> {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    @Override
    public final boolean isEqual(Object obj, Object obj2) {
        // Uses reference identity, so two equal but distinct strings count as different.
        return obj == obj2;
    }

    @Override
    public final String toString() {
        return "ReferentialEqualityPolicy";
    }
}
