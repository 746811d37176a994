/*
 * Uses the same file format as the keystore cipher, AES-CBC with PKCS7 and a new 16-byte IV per
 * call, but with a key made in software. Each encryptFile draws a new 32-byte key and IV and
 * writes the ciphertext. It then saves the key Base64-encoded in the "NC_K" preferences under the
 * bare alias, next to the IV under alias + "IV", and decryptFile reads both back. createKey does
 * nothing and getKeyInfo returns null, so isHardwareBacked reports false and the KeyStore
 * arguments go unused.
 */
package keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SoftwareAesCipher extends KeyCipherBase {

    public SoftwareAesCipher(Context context) {
        super(context);
    }

    /**
     * Nothing is made ahead of time, because encryptFile generates the key itself.
     */
    @Override
    public final void createKey(String keyAlias) {
    }

    @Override
    public final KeyInfo getKeyInfo(String keyAlias, KeyStore keyStore) {
        // A null KeyInfo makes isHardwareBacked report false for this cipher.
        return null;
    }

    @Override
    public final byte[] decryptFile(KeyStore keyStore, String filePath, String keyAlias) throws Exception {
        byte[] encryptedData = KeyCipherBase.readFile(filePath);

        SharedPreferences prefs = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE);
        // The key is stored under the alias itself, so alias "token" reads key "token" and IV
        // "tokenIV", and both must come from the same encryptFile call.
        byte[] key = android.util.Base64.decode(prefs.getString(keyAlias, null), Base64.DEFAULT);
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        byte[] iv = getIv(keyAlias);

        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7);

        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return cipher.doFinal(encryptedData);
    }

    @Override
    public final void encryptFile(KeyStore keyStore, String filePath, String keyAlias, byte[] input) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        storeIv(keyAlias, iv);

        // Each call makes a new 32-byte key, which gives AES-256, and replaces the previous one,
        // so only the file most recently written for the alias can be decrypted.
        SecureRandom keyGenerator = new SecureRandom();
        byte[] keyBytes = new byte[32];
        keyGenerator.nextBytes(keyBytes);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7);

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(input);

        try (OutputStream fos = new FileOutputStream(filePath)) {
            fos.write(encrypted);
        }

        // The key is saved only after the file is written; commit is synchronous, so a failed save
        // surfaces as an exception.
        final String encodedKey = Base64.encodeToString(keyBytes, Base64.DEFAULT);

        SharedPreferences.Editor edit = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE).edit();
        edit.putString(keyAlias, encodedKey);

        if (!edit.commit()) {
            throw sneakyThrow(new Exception("AES KEY can't be stored in SharedPreferences"));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
