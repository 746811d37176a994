package util;

/**
 * Hash step of value classes (app.graph3.GraphRequestTag): each field folds into the running hash.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** (hash of value, 0 for null, + seed) * multiplier. */
    public static int hash(Object value, int seed, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + seed) * multiplier;
    }
}
