package keystore;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Utility class to configure user confirmation key generation parameter, which requires API level 28.
 */
public final class KeyGenConfirmationHelper {

    /**
     * Keys can be used without user confirmation. Call only on API level 28 or higher.
     */
    public static KeyGenParameterSpec.Builder disableUserConfirmation(
            KeyGenParameterSpec.Builder builder) {
        return builder.setUserConfirmationRequired(false);
    }
}
