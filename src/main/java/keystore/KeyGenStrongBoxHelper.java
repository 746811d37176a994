package keystore;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Utility class for use with the setIsStrongBoxBacked method, which requires API level 28.
 */
public final class KeyGenStrongBoxHelper {

    /**
     * Sets whether the key should be backed by StrongBox.
     * @param strongBoxBacked A boolean indicating whether StrongBox should be used.
     */
    public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder, boolean strongBoxBacked) {
        // Changes the builder in place. When true, generating the key fails on devices without
        // StrongBox.
        builder.setIsStrongBoxBacked(strongBoxBacked);
    }
}
