/*
 * Wraps a fresh random AES-256 key per call with an RSA-2048 key pair kept in the Android key
 * store. createKey generates the pair under the alias with a self-signed certificate valid for 25
 * years. encryptData encrypts the data with AES, writes the file, then encrypts the AES key with
 * the public key and saves it in preferences. decryptData unwraps that key with the private key
 * and decrypts the file with the saved IV. getKeyInfo reports the private key's properties from
 * API 23 on and returns null before.
 */
package com.dordatix.android.netcrypt.keyStore.basic;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class BasicCryptRSA extends BasicCrypt {
    public BasicCryptRSA(Context context) {
        super(context);
    }

    @Override
    protected final void createKey(String alias) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {
        // The certificate is valid from now until 25 years ahead; it mainly carries the public key
        // used by encryptData.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 25);

        KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setKeyType(KeyProperties.KEY_ALGORITHM_RSA)
                .setKeySize(2048)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator generator = KeyPairGenerator
                .getInstance("RSA", "AndroidKeyStore");

        generator.initialize(keyPairGeneratorSpec);
        generator.generateKeyPair();
    }

    @Override
    protected final void encryptData(KeyStore keyStore, String path, String alias,
                               byte[] data) throws Exception {
        byte[] iv = generateIv();
        storeIv(alias, iv);

        RSAPublicKey publicKey;

        // From API 28 the public key comes from the alias's certificate; earlier releases reach it
        // through the private key entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            publicKey = (RSAPublicKey) keyStore.getCertificate(alias).getPublicKey();
        } else {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)
                    keyStore.getEntry(alias, null);
            publicKey =  (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
        }

        // PKCS#1 v1.5 padding on a 2048-bit key accepts at most 245 bytes, ample for the 32-byte
        // AES key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        SecureRandom rand = new SecureRandom();
        byte[] key = new byte[32];
        rand.nextBytes(key);

        byte[] encryptedData = encryptAes(new SecretKeySpec(key, "AES"), iv, data);
        writeFile(path, encryptedData);

        // Only the wrapped key is stored, and only after the file is written, so decrypt needs
        // both steps to have succeeded.
        byte[] encryptedKey = cipher.doFinal(key);
        storeKey(alias, encryptedKey);
    }

    @Override
    protected final KeyInfo getKeyInfo(KeyStore keyStore, String alias) throws KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, InvalidKeySpecException {
        // KeyInfo exists only from API 23; earlier releases get null, which isInsideSecureHardware
        // reads as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PrivateKey key;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                key = (PrivateKey)keyStore.getKey(alias, null);
            }else {
                KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry)
                        keyStore.getEntry(alias, null);
                key = pkEntry.getPrivateKey();
            }

            KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
            return factory.getKeySpec(key, KeyInfo.class);
        }

        return null;
    }

    @Override
    protected final byte[] decryptData(KeyStore keyStore, String path, String alias)
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher decipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // For a key pair alias getKey returns the private key, so the unwrap runs inside the key
        // store.
        decipher.init(Cipher.DECRYPT_MODE, keyStore.getKey(alias, null));

        byte[] encryptedData = readFile(path);
        byte[] encryptedKey = getStoredKey(alias);
        // Recovers the 32-byte AES key that encryptData wrapped with the public key.
        byte[] key = decipher.doFinal(encryptedKey);

        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        byte[] iv = getIv(alias);
        return decryptAes(secretKey, iv, encryptedData);
    }
}
