/*
 * Keeps the refresh token under one key in the shared storage. Any copy still in the secure
 * storage is moved to the shared storage the next time the token is read. Both stores are fetched
 * from the StorageManager once, at construction. Reads try the secure store first and fall back to
 * the shared one. Writes go to the shared store only, and refreshToken deletes the token from
 * both.
 */
package com.dordatix.base.tools.impl.token;

import com.dordatix.base.tools.RefreshTokenInterface;
import com.dordatix.base.tools.storage.SecureStorage;
import com.dordatix.base.tools.storage.SharedStorage;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.library.utils.log.Log;

public class PreferencesRefreshTokenImpl implements RefreshTokenInterface
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private final SharedStorage sharedStorage;
    private final SecureStorage secureStorage;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public PreferencesRefreshTokenImpl(StorageManager storageManager)
    {
        this.sharedStorage = storageManager.getSharedStorage();
        this.secureStorage = storageManager.getSecureStorage();
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //RefreshTokenInterface
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final String getToken()
    {
        String value = null;
        try
        {
            // Checked first because SecureStorageImpl throws UnsupportedOperationException from
            // get and remove when it is unavailable.
            if(secureStorage.isAvailable())
            {
                value = secureStorage.get("refresh_token");

                // Migrate the token from the secure storage to the shared storage
                if(value != null)
                {
                    // The token is copied before it is deleted. If the remove fails, the token
                    // sits in both stores instead of being lost, and the next read migrates it
                    // again.
                    sharedStorage.putString("refresh_token", value);
                    secureStorage.remove("refresh_token");
                }
            }
        }
        catch (Exception exception)
        {
            Log.logException(exception);
            // Any secure-store failure, including one after the copy, resets value. The shared
            // store is then read below, and it already holds the copy if putString ran.
            value = null;
        }

        if(value == null)
        {
            // Null when neither store holds a token.
            value = sharedStorage.getString2("refresh_token");
        }

        return value;
    }

    @Override
    public final void setToken(String token)
    {
        // SharedStorageImpl skips null or empty values, so this cannot clear the stored token.
        // refreshToken does that.
        sharedStorage.putString("refresh_token", token);
        new StringBuilder("token:").append(sharedStorage.getString2("refresh_token"));
    }

    @Override
    public final void refreshToken()
    {
        // The shared copy is removed first and outside the try, so an error from the secure store
        // cannot leave it in place.
        sharedStorage.remove("refresh_token");
        try
        {
            if(secureStorage.isAvailable())
            {
                secureStorage.remove("refresh_token");
            }
        }
        catch (Exception exception)
        {
            Log.logException(exception);
        }
    }
}
