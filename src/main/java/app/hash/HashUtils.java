package app.hash;

/**
 * Hash steps of value classes (home.menu.MenuEntry): each field folds into the running hash.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** (hash of value + seed) * multiplier: with seed = previous fields' hash, the usual 31-fold. */
    public static int combine(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }
}
