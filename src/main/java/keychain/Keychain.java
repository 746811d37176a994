package keychain;

import app.parsers.ColorValueGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The user's keychain: the device keys, stored encrypted in the user's cloud data and decrypted
 * with the keychain key kept on this device.
 */
public interface Keychain {

    /** Told once the decrypted keychain changed, so the key store can migrate to it. */
    interface Resolver {}

    /**
     * Outcome of an update of the keychain in the cloud. Implementations override onSuccess or
     * onComplete, and onError or onResult; the first of each pair hands on to the second.
     */
    interface KeychainListener {
        default void onSuccess() {
            onComplete();
        }

        default void onComplete() {}

        default void onError(String errorMessage, KeychainUpdateError reason) {
            onResult(errorMessage, reason);
        }

        default void onResult(String errorMessage, KeychainUpdateError reason) {}
    }

    enum KeychainUpdateError {
        NETWORK,
        OTHER
    }

    void setRefreshListener(ColorValueGetter refreshListener);

    /** Whether the stored keychain key decrypts the user's keychain. */
    boolean isKeychainKeyValid();

    /** The keys matching the request, all keys for a null request. */
    List<FrameWrapper> getKeys(FrameRequest request);

    void setKeychainKey(FrameWrapper key);

    FrameWrapper getKey(UUID keyId);

    /** Replaces the keys and uploads the encrypted keychain. */
    void setKeys(ArrayList<FrameWrapper> newKeys, KeychainListener listener);

    void reset();
}
