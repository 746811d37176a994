/*
 * Encrypts with a fresh random 32-byte AES key made in memory on each call and uses no key store
 * key. encryptData writes the file, then saves the IV and the raw key bytes in preferences;
 * decryptData reads both back to decrypt. createKey does nothing and getKeyInfo returns null, so
 * isInsideSecureHardware reports false here.
 */
package com.dordatix.android.netcrypt.keyStore.basic;

import android.content.Context;
import android.security.keystore.KeyInfo;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class BasicCryptNoEncryption extends BasicCrypt {
    public BasicCryptNoEncryption(Context context) {
        super(context);
    }

    @Override
    protected final void createKey(String alias) {
    }

    @Override
    protected final void encryptData(KeyStore keyStore, String path, String alias,
                     byte[] data) throws Exception {
        byte[] iv = generateIv();
        storeIv(alias, iv);

        SecureRandom rand = new SecureRandom();
        byte[] key = new byte[32];
        rand.nextBytes(key);

        byte[] encryptedData = encryptAes(new SecretKeySpec(key, "AES"), iv, data);
        writeFile(path, encryptedData);

        // Stored unwrapped and only after the file is written; decrypt needs this exact key
        // together with the IV saved above.
        storeKey(alias, key);
    }

    @Override
    protected final KeyInfo getKeyInfo(KeyStore keyStore, String alias) {
        return null;
    }

    @Override
    protected final byte[] decryptData(KeyStore keyStore, String path, String alias) throws
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedData = readFile(path);
        byte[] key = getStoredKey(alias);
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        byte[] iv = getIv(alias);
        return decryptAes(secretKey, iv, encryptedData);
    }
}
