package keys;

/** Suffix of a key alias per storage mode, so each mode keeps its own key and file. */
public final class KeySuffixes {
    private KeySuffixes() {
    }

    public static String suffixOf(int mode) {
        return "_" + mode;
    }
}
