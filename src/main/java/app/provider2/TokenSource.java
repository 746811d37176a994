/*
 * Supplies a sender id and a token as strings.
 */
package app.provider2;

public interface TokenSource
{
    String getSenderId();

    String getToken();
}
