/*
 * Keeps a string-keyed map encrypted in files/storage/sstorage.dat, using an RSA key pair held in
 * the Android keystore under one alias. getKeyEntry fetches or creates the key entry lazily and
 * caches it; a keystore failure marks the store unavailable for the life of the object. The map is
 * decrypted on first use by getValue or remove, and remove() writes the whole map back, encrypted
 * with the public key. Every public read or write first checks isAvailable, which needs API 21 or
 * later and a usable key entry.
 */
package com.dordatix.storage.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dordatix.logger.Logger;
import com.dordatix.storage.SecureStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

@SuppressLint({"NewApi"})
public class SecureStorageImpl implements SecureStorage {
    // Decrypted map, shared by get() and remove(). It stays null until load() either succeeds or
    // finds no file.
    private HashMap<String, Object> cache = null;
    private final Context context;
    // Set once keystore access throws. getKeyEntry then returns null for good, so isAvailable
    // stays false.
    private boolean unavailable = false;
    // Allows one key regeneration when the stored entry cannot be read.
    private boolean firstAttempt = true;
    private KeyStore.PrivateKeyEntry keyEntry = null;

    public SecureStorageImpl(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isAvailable() {
        // The SDK check comes first, so below API 21 the keystore is never touched.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getKeyEntry() != null;
    }

    private File getStorageFile() {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, "storage");
        // Creates the directory so that FileOutputStream in remove() can create the file; the
        // returned File may not exist yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, "sstorage.dat");
    }

    private void createKey() {
        try {
            AlgorithmParameterSpec spec;
            // API 23 and later use KeyGenParameterSpec. API 21 and 22 need the older
            // KeyPairGeneratorSpec, with a subject, a serial number and a validity window running
            // 99 years from now.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                spec = new KeyGenParameterSpec.Builder("com.dordatix.securestorage", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build();
            } else {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 99);
                spec = new KeyPairGeneratorSpec.Builder(context).setAlias("com.dordatix.securestorage").setSubject(new X500Principal("CN=test")).setSerialNumber(BigInteger.ONE).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
            }
            // With the AndroidKeyStore provider, generating stores the pair under the spec's
            // alias, so the returned pair is not kept.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);
            generator.generateKeyPair();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private KeyStore.PrivateKeyEntry getKeyEntry() {
        KeyStore.Entry entry = null;
        if (unavailable) {
            return null;
        }
        if (keyEntry == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // load(null) initializes the Android keystore, which must happen before any
                // lookup.
                keyStore.load(null);
                if (!keyStore.containsAlias("com.dordatix.securestorage")) {
                    createKey();
                }
                try {
                    entry = keyStore.getEntry("com.dordatix.securestorage", null);
                } catch (Exception e) {
                    // regenerate the key once if the stored entry cannot be read
                    if (firstAttempt) {
                        firstAttempt = false;
                        createKey();
                        // Recurses once. firstAttempt is now false, so a second read failure falls
                        // through with entry left null.
                        return getKeyEntry();
                    }
                }
                // Any other entry type leaves keyEntry null. isAvailable then reports false, and
                // the keystore is queried again on the next call.
                if (entry != null && (entry instanceof KeyStore.PrivateKeyEntry)) {
                    keyEntry = (KeyStore.PrivateKeyEntry) entry;
                }
            } catch (Exception e) {
                unavailable = true;
                Logger.error(e);
            }
        }
        return keyEntry;
    }

    private void load() {
        try {
            // With no file yet, an empty map is used and no key is needed.
            if (!getStorageFile().exists()) {
                cache = new HashMap<>();
                return;
            }
            KeyStore.PrivateKeyEntry entry = getKeyEntry();
            if (entry != null) {
                // Decrypts with the private key. The file, cipher and object stream layers mirror
                // the ones remove() writes.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
                FileInputStream fileInputStream = new FileInputStream(getStorageFile());
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(new CipherInputStream(fileInputStream, cipher));
                    // A file holding something other than a map throws here, lands in the catch
                    // and leaves cache null.
                    cache = (HashMap<String, Object>) objectInputStream.readObject();
                    objectInputStream.close();
                } finally {
                    fileInputStream.close();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
            return;
        }
        // A missing key leaves an empty map. A read or decrypt failure leaves the map unloaded, so
        // a later remove() does not write over the file.
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    private Object getValue(String key) {
        // Throws rather than returning null, so callers of get() should check isAvailable() first.
        if (!isAvailable()) {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }
        if (cache == null) {
            load();
        }
        // cache is still null after a failed load. The key then reads as absent, and the next call
        // tries load() again.
        if (cache != null) {
            return cache.get(key);
        }
        return null;
    }

    @Override
    public final void remove(String key) {
        if (!isAvailable()) {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }
        if (cache == null) {
            load();
        }
        if (cache != null) {
            cache.remove(key);
        }
        // The whole map is re-encrypted and replaces the file on every call, even when the key was
        // absent.
        try {
            KeyStore.PrivateKeyEntry entry = getKeyEntry();
            if (entry != null && cache != null) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Encrypts with the certificate's public key so that load() can decrypt with the
                // matching private key.
                cipher.init(Cipher.ENCRYPT_MODE, entry.getCertificate().getPublicKey());
                FileOutputStream fileOutputStream = new FileOutputStream(getStorageFile());
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(new CipherOutputStream(fileOutputStream, cipher));
                    objectOutputStream.writeObject(cache);
                    objectOutputStream.flush();
                    // Closing the object stream also closes the CipherOutputStream, which calls
                    // doFinal and writes the last encrypted block.
                    objectOutputStream.close();
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final String get(String key) {
        Object value = getValue(key);
        // Missing keys and non-string values both read as null.
        if (value == null || !(value instanceof String)) {
            return null;
        }
        return (String) value;
    }
}
