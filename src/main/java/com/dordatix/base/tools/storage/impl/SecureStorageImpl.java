/*
 * Keeps a string-keyed map in one file under the app's files folder. The map is serialized with
 * Java object streams and encrypted with an RSA key pair from the Android KeyStore. getKeyEntry
 * finds or creates that key pair and caches it, and isAvailable requires Lollipop or later plus
 * that entry. The map is decrypted with the private key on the first get or remove and then kept
 * in memory. remove deletes a key in memory and rewrites the whole file, encrypted with the public
 * key. get and remove throw UnsupportedOperationException when isAvailable is false, so test it
 * first.
 */
package com.dordatix.base.tools.storage.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dordatix.base.tools.storage.SecureStorage;
import com.dordatix.library.utils.log.Log;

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

/**
 * Storage that keeps application data encrypted with a key from the Android KeyStore
 */
@SuppressLint("NewApi")
public class SecureStorageImpl implements SecureStorage
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constants
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private static final String KEYSTORE_ALIAS = "com.dordatix.securestorage";
    /**
     * The padding must match the one the key is restricted to in createKey on Android M and later.
     */
    private static final String SECURE_ENCRYPTION = "RSA/ECB/PKCS1Padding";
    private final Context context;
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private HashMap<String, Object> storageMap = null;
    /**
     * Set once an error escapes getKeyEntry. From then on getKeyEntry returns null without
     * retrying, so isAvailable stays false for this instance.
     */
    private boolean keyStoreUnavailable = false;
    /**
     * Limits the recreate-and-retry path in getKeyEntry to one attempt per instance, so an entry
     * that stays unreadable cannot recurse forever.
     */
    private boolean allowKeyRecreate = true;
    /**
     * Once set, later getKeyEntry calls return it without touching the KeyStore.
     */
    private KeyStore.PrivateKeyEntry keyEntry = null;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //SecureStorage
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean isAvailable()
    {
        // The SDK test comes first, so getKeyEntry, which may create a key, is never reached below
        // Lollipop.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getKeyEntry() != null);
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public SecureStorageImpl(Context context)
    {
        this.context = context;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Private instance methods
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private File getStorageFile()
    {
        // The folder is created on demand, so the file path is <filesDir>/storage/sstorage.dat.
        File folder = new File(context.getFilesDir(), "storage");
        if(!folder.exists())
        {
            folder.mkdirs();
        }
        return new File(folder, "sstorage.dat");
    }

    /**
     * Generates an RSA key pair under KEYSTORE_ALIAS inside the Android KeyStore. Failures are
     * only logged, and getKeyEntry detects them as a missing or unreadable entry.
     */
    private void createKey()
    {
        try
        {
            AlgorithmParameterSpec algorithmParameterSpec;
            // From Android M on, the key is limited to encrypt and decrypt with PKCS#1 padding.
            // Older versions use the older spec, which needs a certificate subject, serial number
            // and validity dates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                algorithmParameterSpec = new KeyGenParameterSpec.Builder(
                        KEYSTORE_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build();
            }
            else
            {
                // Key pair spec for API < 23
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid from now until 99 years from now.
                end.add(Calendar.YEAR, 99);
                algorithmParameterSpec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEYSTORE_ALIAS)
                        .setSubject(new X500Principal("CN=test"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
            }

            // Using the AndroidKeyStore provider makes the platform keystore generate and hold the
            // private key.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA",
                    "AndroidKeyStore");
            generator.initialize(algorithmParameterSpec);

            // Generates the key pair inside the Android KeyStore
            generator.generateKeyPair();
        }
        catch (Exception exception)
        {
            Log.logException(exception);
        }
    }

    /**
     * Returns the cached entry, or loads it from the KeyStore and creates the key first if the
     * alias is missing. If reading the entry fails, it generates a new pair under the same alias
     * once and calls itself again. Any other KeyStore error marks the store unavailable for good.
     */
    private KeyStore.PrivateKeyEntry getKeyEntry()
    {
        if (!keyStoreUnavailable)
        {
            if (keyEntry == null)
            {
                try
                {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The Android KeyStore is loaded with a null stream instead of a keystore
                    // file.
                    keyStore.load(null);
                    if(!keyStore.containsAlias(KEYSTORE_ALIAS))
                    {
                        createKey();
                    }

                    KeyStore.Entry entry = null;
                    try
                    {
                        entry = keyStore.getEntry(KEYSTORE_ALIAS, null);
                    }
                    catch (Exception exception)
                    {
                        // Recreate the key once if the stored entry can't be read
                        if(allowKeyRecreate)
                        {
                            allowKeyRecreate = false;
                            createKey();
                            // allowKeyRecreate is now false, so a second failure in this nested
                            // call leaves the entry null. That null is returned here.
                            return getKeyEntry();
                        }
                    }

                    // An entry of another kind leaves keyEntry null without setting
                    // keyStoreUnavailable, so the next call looks again.
                    if (entry != null && entry instanceof KeyStore.PrivateKeyEntry)
                    {
                        keyEntry = (KeyStore.PrivateKeyEntry) entry;
                    }
                }
                catch (Exception exception)
                {
                    keyStoreUnavailable = true;
                    Log.logException(exception);
                }
            }
            // A null result is not cached, so a later call tries the KeyStore again.
            return keyEntry;
        }

        return null;
    }

    /**
     * Fills storageMap from the file. A missing file gives an empty map without touching the key.
     * Any failure is logged and the map falls back to empty, for example an unreadable file, a key
     * that was recreated, or stored data that is not a HashMap.
     */
    private void loadStorage()
    {
        try
        {
            if(!getStorageFile().exists())
            {
                storageMap = new HashMap<>();
                return;
            }
            // With no key entry, decryption is skipped and storageMap stays null until the
            // fallback below.
            KeyStore.PrivateKeyEntry keyEntry = getKeyEntry();
            if(keyEntry != null)
            {
                Cipher cipher = Cipher.getInstance(SECURE_ENCRYPTION);
                cipher.init(Cipher.DECRYPT_MODE, keyEntry.getPrivateKey());
                FileInputStream fileInputStream = new FileInputStream(getStorageFile());
                try
                {
                    CipherInputStream ciph = new CipherInputStream(fileInputStream, cipher);
                    ObjectInputStream ois = new ObjectInputStream(ciph);
                    // The cast is unchecked. Contents that are not a HashMap throw here and end in
                    // the empty-map fallback.
                    storageMap = (HashMap<String, Object>) ois.readObject();
                    ois.close();
                }
                finally
                {
                    // Closes the file stream even when reading or deserializing throws.
                    fileInputStream.close();
                }
            }
        }
        catch (Exception exception)
        {
            Log.logException(exception);
        }
        // After every loadStorage call storageMap is non-null, though possibly empty.
        if(storageMap == null)
        {
            storageMap = new HashMap<>();
        }
    }

    /**
     * Loads the map on first use and then serves reads from memory. For example, the first get
     * loads the file, and later gets skip it.
     */
    private Object getValue(String key)
    {
        if (isAvailable())
        {
            if (storageMap == null)
            {
                loadStorage();
            }
            return storageMap != null ? storageMap.get(key) : null;
        }
        else
        {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Instance methods
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final void remove(String key)
    {
        // Loads the map if needed and returns early when the key is absent, so the file is left
        // untouched. Otherwise it drops the key in memory and rewrites the whole map. If the write
        // fails, the key is already gone from memory, while the file still holds it until the next
        // successful write.
        if (isAvailable())
        {
            if(storageMap == null)
            {
                loadStorage();
            }

            if(storageMap == null || !storageMap.containsKey(key))
            {
                // An empty fallback map after a failed load also ends here, so the unreadable file
                // is not overwritten.
                return;
            }
            storageMap.remove(key);

            try
            {
                KeyStore.PrivateKeyEntry keyEntry = getKeyEntry();
                if(keyEntry != null)
                {
                    Cipher cipher = Cipher.getInstance(SECURE_ENCRYPTION);
                    // Encrypts with the certificate's public key. loadStorage decrypts with the
                    // matching private key.
                    cipher.init(Cipher.ENCRYPT_MODE, keyEntry.getCertificate().getPublicKey());
                    // FileOutputStream truncates the existing file before the new contents are
                    // written.
                    FileOutputStream fileOutputStream = new FileOutputStream(getStorageFile());
                    try
                    {
                        CipherOutputStream cipherOutputStream = new CipherOutputStream(fileOutputStream, cipher);
                        ObjectOutputStream objectOutputStream = new ObjectOutputStream(cipherOutputStream);

                        objectOutputStream.writeObject(storageMap);
                        objectOutputStream.flush();
                        // Closing the CipherOutputStream finishes the cipher and writes its final
                        // block. Without the close, the file would lack its encrypted tail.
                        objectOutputStream.close();
                    }
                    finally
                    {
                        fileOutputStream.close();
                    }
                }
            }
            catch (Exception exception)
            {
                Log.logException(exception);
            }
        }
        else
        {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }
    }

    @Override
    public final String get(String key)
    {
        Object storedObject = getValue(key);
        // Values that are not Strings come back as null.
        return storedObject != null && storedObject instanceof String ? (String) storedObject : null;
    }
}
