package androidx.fragment.app;

/**
 * Null check of the generated provider factories: a @Provides method must not return null.
 */
public final class NativeConnectionState {

    private NativeConnectionState() {
    }

    public static <T> T checkNotNull2(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
