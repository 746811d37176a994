package keystore;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Utility class to disable the unlocked-device requirement of key generation parameters,
 * which requires API level 28.
 */
public final class KeyGenUnlockHelper {

    /**
     * Keys stay usable while the device is locked. Call only on API level 28 or higher.
     */
    public static KeyGenParameterSpec.Builder disableUnlockRequirement(
            KeyGenParameterSpec.Builder builder) {
        return builder.setUnlockedDeviceRequired(false);
    }
}
