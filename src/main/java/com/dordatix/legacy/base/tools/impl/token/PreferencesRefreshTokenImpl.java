package com.dordatix.legacy.base.tools.impl.token;

import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.library.utils.log.Log;
import com.dordatix.storage.SecureStorage;
import com.dordatix.storage.SharedStorage;
import com.dordatix.storage.StorageManager;

/**
 * Preferences refresh token implementation, using a basic {@link SharedStorage} interface.
 * Note a refresh token found in the secure storage is moved to the shared storage.
 */
public class PreferencesRefreshTokenImpl implements RefreshTokenInterface
{
    private static final String TOKEN_KEY = "refresh_token";

    private final SharedStorage SharedStorage;
    private final SecureStorage secureStorage;

    public PreferencesRefreshTokenImpl(StorageManager mgr)
    {
        this.SharedStorage = mgr.getSharedStorage();
        this.secureStorage = mgr.getSecureStorage();
    }

    /**
     * Reading moves the token: a copy found in secure storage takes priority, is written to shared
     * storage, and is then removed from secure storage.
     */
    @Override
    public String get()
    {
        String token = null;

        try
        {
            if( secureStorage.isAvailable() )
            {
                // If secure storage is available, check if there is a refresh token there, and move it
                token = secureStorage.get(TOKEN_KEY);

                if( token != null )
                {
                    // Save token in service's storage and delete from secure storage
                    this.SharedStorage.putString(TOKEN_KEY, token);
                    // The secure copy is removed only after the shared write, so if that write
                    // throws, the secure copy is kept.
                    secureStorage.remove( TOKEN_KEY );
                }
            }
        }
        catch(Exception e)
        {
            // Any secure storage failure is only logged, and the shared copy is used instead.
            Log.e(e);
        }

        token = ( token == null ? this.SharedStorage.getString( TOKEN_KEY ) : token);

        return token;
    }

    @Override
    public void set(String refreshToken)
    {
        this.SharedStorage.putString( TOKEN_KEY, refreshToken);

        // Debug token state
        String token = this.SharedStorage.getString( TOKEN_KEY );
        new StringBuilder("token:").append(token);
    }

    @Override
    public void reset()
    {
        // Both stores are cleared so that a later get() cannot bring back a token from secure
        // storage.
        this.SharedStorage.remove( TOKEN_KEY );

        try
        {
            if( secureStorage.isAvailable() )
            {
                secureStorage.remove( TOKEN_KEY );
            }
        }
        catch(Exception e)
        {
            Log.e(e);
        }
    }
}
