/*
 * Encrypts and decrypts files with a 256-bit AES key generated inside the Android keystore, using
 * CBC with PKCS7 padding and a new 16-byte IV for each encryption. createKey tries a
 * StrongBox-backed key first on API 28 and later, falls back to an ordinary keystore key, and
 * records which one it made under alias + "SB" in the "NC_K" preferences. encryptFile saves the IV
 * through the base class before writing the ciphertext. decryptFile reads the file and that IV
 * back by the same alias, so it needs the IV from the latest encryptFile for the alias. getKeyInfo
 * supplies the base class's hardware check.
 */
package keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

import com.dordatix.logger.Logger;

public final class KeyStoreAesCipher extends KeyCipherBase {

    public KeyStoreAesCipher(Context context) {
        super(context);
    }

    /**
     * The StrongBox attempt can fail, for instance on a device without that hardware; the
     * exception is logged and swallowed and the second call with false makes an ordinary keystore
     * key. If that fallback throws, the exception propagates and no flag is written.
     */
    @Override
    public final void createKey(String keyAlias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        boolean strongBoxBacked = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                generateAesKey(keyAlias, true);
                strongBoxBacked = true;
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        if (!strongBoxBacked) {
            generateAesKey(keyAlias, false);
        }

        // The flag is written only once a key exists; a device where the StrongBox attempt failed
        // stores "<alias>SB" = false. A failed commit is rethrown unchecked even though the key
        // already exists.
        SharedPreferences.Editor edit = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE).edit();
        edit.putBoolean(keyAlias + "SB", strongBoxBacked);

        if (!edit.commit()) {
            throw sneakyThrow(new Exception("SB can't be stored in SharedPreferences"));
        }
    }

    /**
     * Generates the key directly into the keystore under the alias, where later calls look it up
     * by name. Randomized encryption is turned off so that encryptFile may pass its own IV to
     * Cipher.init; with it on, the keystore rejects a caller-supplied IV for encryption.
     */
    public static void generateAesKey(String keyAlias, boolean strongBox) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT) // Ensure the key supports both encryption and decryption
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7) // Define AES padding scheme
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC) // Use CBC block mode
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(false); // The caller supplies its own random IV

        // These setters exist only from API 28, so they sit behind the version check in separate
        // helper classes; on older versions the strongBox argument has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder = KeyGenUnlockHelper.disableUnlockRequirement(builder);
            builder = KeyGenConfirmationHelper.disableUserConfirmation(builder);
            KeyGenStrongBoxHelper.setStrongBoxBacked(builder, strongBox);
        }

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(builder.build());
        keyGenerator.generateKey();
    }

    @Override
    public final KeyInfo getKeyInfo(String keyAlias, KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, UnrecoverableEntryException {
        // From API 28 getKey yields the secret key directly, while older versions go through the
        // SecretKeyEntry; for a missing alias either branch ends in a NullPointerException, which
        // isHardwareBacked turns into false.
        SecretKey key = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (SecretKey) keyStore.getKey(keyAlias, null) : ((KeyStore.SecretKeyEntry) keyStore.getEntry(keyAlias, null)).getSecretKey();
        // A keystore key's details can only be read through a SecretKeyFactory from the
        // AndroidKeyStore provider, which returns a KeyInfo telling whether the key sits in secure
        // hardware.
        SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
        return (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
    }

    @Override
    public final byte[] decryptFile(KeyStore keyStore, String filePath, String keyAlias) throws Exception {
        byte[] encryptedData = KeyCipherBase.readFile(filePath);
        Key key = keyStore.getKey(keyAlias, null);
        byte[] iv = getIv(keyAlias);

        // The transformation must match encryptFile exactly, and the IV from preferences must be
        // the one stored when this file was written.
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7);

        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(encryptedData);
    }

    @Override
    public final void encryptFile(KeyStore keyStore, String filePath, String keyAlias, byte[] input) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A new random IV per call makes two encryptions of the same input differ; 16 bytes is the
        // AES block size that CBC requires, and it is saved before the cipher runs so decryptFile
        // can rebuild the same IvParameterSpec.
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        storeIv(keyAlias, iv);

        Key key = keyStore.getKey(keyAlias, null);

        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7);

        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(input);

        // FileOutputStream truncates an existing file, so the previous ciphertext for this alias
        // is replaced.
        try (OutputStream fos = new FileOutputStream(filePath)) {
            fos.write(encrypted);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
