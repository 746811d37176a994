/*
 * Gets or creates an AES-256-GCM master key through the Jetpack security library and keeps its
 * alias, but only on API level 23 and above. On older releases, or if the call throws, the
 * exception is logged and masterKeyAlias stays null.
 */
package com.dordatix.android.netcrypt.keyStore.jetpack;

import android.content.Context;
import android.os.Build;

import androidx.security.crypto.MasterKeys;

import com.dordatix.logger.Logger;

public class JetPackCrypt {

    public String masterKeyAlias = null;

    public Context context;

    public JetPackCrypt(Context context) {

        this.context = context;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
