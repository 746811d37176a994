/*
 * Offers a shared marker object and a helper that always throws UnsupportedOperationException.
 */
package app.state;

public final class UnsupportedSentinel {

    public static final Object sentinel = new Object();


    public final static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
