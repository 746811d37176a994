/*
 * Socket adapter that passes an SSL parameters class to its parent; SDK_INT_LEVEL is fixed at 0.
 */
package jalnerel;

public final class Android10Platform extends SslSocketAdapter {
    public static final int SDK_INT_LEVEL;

    static {
        SDK_INT_LEVEL = 0;
    }

    public Android10Platform(Class<?> sslParametersClass) {
        super(sslParametersClass);
    }

}
