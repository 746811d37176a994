/*
 * Keeps the refresh token in secure storage when that storage is available, and uses the shared
 * session storage otherwise. get also moves a token found in session storage into secure storage
 * and then deletes the session copy. After that the token lives in one place.
 */
package com.dordatix.legacy.base.tools.impl.token;

import com.dordatix.legacy.base.tools.RefreshTokenInterface;
import com.dordatix.legacy.base.tools.storage.SecureStorage;
import com.dordatix.legacy.base.tools.storage.SharedStorage;
import com.dordatix.legacy.base.tools.storage.StorageManager;
import com.dordatix.library.utils.log.Log;

/**
 * Secure refresh token implementation, using {@link SecureStorage} interface.
 * Note this class can store the refresh token into the preference storage if secure storage is
 * not available.
 */
public class SecureRefreshTokenImpl implements RefreshTokenInterface
{
    private final static String TOKEN_KEY = "refresh_token";

    private final SharedStorage sharedStorage;
    private final SecureStorage secureStorage;

    public SecureRefreshTokenImpl(StorageManager mgr)
    {
        this.sharedStorage = mgr.shared();
        this.secureStorage = mgr.secure();
    }

    @Override
    public String get()
    {
        String token = null;

        try
        {
            if( secureStorage.isAvailable() )
            {
                token = secureStorage.getString( TOKEN_KEY );

                if( token == null )
                {
                    // Secure storage has no token, so a token that was written to session storage
                    // while secure storage was unavailable is copied across.
                    String sessionToken = sharedStorage.getSession( TOKEN_KEY);

                    if(sessionToken != null)
                    {
                        secureStorage.put(TOKEN_KEY, sessionToken);
                        // token is set only after put succeeds. If put throws, the fallback below
                        // reads session storage and keeps that copy.
                        token = sessionToken;
                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e(e);
        }

        if( token == null )
        {
            token = sharedStorage.getSession( TOKEN_KEY);
        }
        else
        {
            // This branch runs only when the token came from secure storage. Example: session
            // holds a token and secure storage is empty; the token is copied to secure storage,
            // returned, and removed from session storage.
            sharedStorage.delSession( TOKEN_KEY );
        }

        return token;
    }

    @Override
    public void set(String refreshToken)
    {
        try
        {
            if( secureStorage.isAvailable() )
            {
                secureStorage.put( TOKEN_KEY, refreshToken );
                // Returning here keeps the token out of session storage. An exception from
                // isAvailable or put sends the token to session storage instead.
                return;
            }
        }
        catch(Exception e)
        {
            Log.e(e);
        }

        sharedStorage.setSession( TOKEN_KEY, refreshToken );
    }

    @Override
    public void reset()
    {
        this.sharedStorage.delSession( TOKEN_KEY );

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
