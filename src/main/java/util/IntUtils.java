package util;

/**
 * Helpers for types that the code carries as int codes, where 0 means "unset" and the codes of a
 * type with n values are 1..n (ForecastMeasure's type, for example).
 */
public final class IntUtils {

    private IntUtils() {
    }

    /**
     * The codes of a type with count values: values(4) is {1, 2, 3, 4}.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static boolean equal(int code, int other) {
        return code == other;
    }

    public static int hash(int code) {
        return Integer.hashCode(code);
    }
}
