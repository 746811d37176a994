/*
 * Push failure whose errorCode is the same fixed string for every instance.
 */
package app.provider2;

public final class GooglePushError extends Error
{
    public final String errorCode;

    public GooglePushError(final String s) {
        super(s);
        this.errorCode = "UNAVAILABLE_GOOGLE_PUSH";
    }
}
