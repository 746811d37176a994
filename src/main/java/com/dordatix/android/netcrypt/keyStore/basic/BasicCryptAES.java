/*
 * Keeps an AES-256 key inside the Android key store and uses it directly on the per-alias file.
 * createKey first tries a StrongBox-backed key on API 28 and later, falls back to an ordinary key,
 * and records which one it got. encryptData saves a new IV and encrypts with the key store key;
 * decryptData reads the file and decrypts with the same key and the saved IV. getKeyInfo exposes
 * the key's hardware properties through the key store's SecretKeyFactory.
 */
package com.dordatix.android.netcrypt.keyStore.basic;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;

import com.dordatix.logger.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

public class BasicCryptAES extends BasicCrypt {
    public BasicCryptAES(Context context) {
        super(context);
    }

    /**
     * The key is limited to CBC with PKCS7 padding, matching the cipher used by encryptAes;
     * randomized encryption is turned off because the caller supplies its own IV, which the key
     * store would otherwise refuse.
     */
    private static void generateAesKey(String alias, boolean isStrongBox) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(false);

        // These options exist only from API 28; setting them false lets the key be used while the
        // device is locked and without user confirmation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUnlockedDeviceRequired(false)
                    .setUserConfirmationRequired(false)
                    .setIsStrongBoxBacked(isStrongBox);
        }

        KeyGenerator keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        keyGenerator.init(builder.build());
        keyGenerator.generateKey();
    }

    @Override
    protected final void createKey(String alias) throws Exception {
        boolean isStrongBox = false;
        // Below API 28 StrongBox is never requested, so the flag stays false and only an ordinary
        // key is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                /* Try to generate a key using strongbox. */
                generateAesKey(alias, true);
                // Reached only when StrongBox generation succeeded, so the flag matches the key
                // actually stored.
                isStrongBox = true;
            } catch (StrongBoxUnavailableException e) {
                Logger.b("StrongBox is not available " + "on this device");
            }
        }

        if (!isStrongBox) {
            generateAesKey(alias, false);
        }
        // Saved after generation so isStrongBox reports true only for a key really held in
        // StrongBox.
        setStrongBox(alias, isStrongBox);
    }

    @Override
    protected final void encryptData(KeyStore keyStore, String path, String alias,
                     byte[] data) throws Exception {
        byte[] iv = generateIv();
        // The IV is saved before encrypting and replaces the previous one, matching the
        // overwritten file, so a later decrypt pairs them correctly.
        storeIv(alias, iv);
        byte[] encryptedData = encryptAes(keyStore.getKey(alias, null), iv, data);
        writeFile(path, encryptedData);
    }

    @Override
    protected final KeyInfo getKeyInfo(KeyStore keyStore, String alias) throws KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, InvalidKeySpecException {
        SecretKey key;

        // From API 28 the key is fetched with getKey; earlier releases read it through the secret
        // key entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            key = (SecretKey) keyStore.getKey(alias, null);
        } else {
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)
                    keyStore.getEntry(alias, null);
            key = secretKeyEntry.getSecretKey();
        }

        // The key store's own factory is used because its key material cannot be exported; it
        // turns the key handle into a KeyInfo.
        SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(),
                "AndroidKeyStore");
        return (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
    }

    @Override
    protected final byte[] decryptData(KeyStore keyStore, String path, String alias) throws
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedData = readFile(path);

        return decryptAes(keyStore.getKey(alias, null), getIv(alias), encryptedData);
    }
}
