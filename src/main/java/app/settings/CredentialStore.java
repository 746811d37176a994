/*
 * Contract for storing a token with its expiry date, and byte keys under aliases.
 */
package app.settings;

import java.util.Date;

public interface CredentialStore {

    void saveToken(final String newToken, final Date expiryDate);

    void saveKey(final String alias, final byte[] key);

    String getToken();

    void removeToken(final String token);

    Date getExpiryDate();
}
