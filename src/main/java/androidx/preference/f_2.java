package androidx.preference;

/**
 * The app's own base of the results that a link resolves to (kept under the package and name the
 * code imports it by). The number tells the result kinds apart; every result of the tree passes 0.
 */
public class f_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }
}
