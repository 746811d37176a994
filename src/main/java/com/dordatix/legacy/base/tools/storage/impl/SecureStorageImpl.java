/*
 * Keeps a map of serializable values in one encrypted file under the app's files directory, using
 * an RSA key pair held in the Android keystore. The map is read and decrypted lazily on first
 * access. Each put or remove changes it in memory, then serializes, encrypts and rewrites the
 * whole map. Each public accessor first calls isAvailable, which loads or creates the key. The key
 * entry is kept after its first successful load. A keystore error disables the storage for the
 * life of the object.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dordatix.legacy.base.tools.storage.SecureStorage;
import com.dordatix.library.utils.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStore.PrivateKeyEntry;
import java.security.interfaces.RSAKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

@SuppressLint("NewApi")
public class SecureStorageImpl implements SecureStorage
{
    /**
     * Stays null until the first get, put or remove loads it. After loadCache it is never null.
     */
    private HashMap<String,Object> cache = null;

    private final Context context;
    /**
     * Once set, loadPrivateKeyEntry returns null on every later call, so isAvailable stays false
     * and every accessor throws.
     */
    private boolean keyStoreFailed = false;
    /**
     * Allows one regeneration of the key when reading the entry fails.
     */
    private boolean canRetryKeyGeneration = true;
    private PrivateKeyEntry privateKeyEntry = null;

    public SecureStorageImpl(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean isAvailable()
    {
        // Availability needs both API 21 or later and a usable key entry. This check also creates
        // the key on first use.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || loadPrivateKeyEntry() == null )
        {
            return false;
        }

        return true;
    }

    private File getStorageFile()
    {
        File dataDirectory = context.getFilesDir();
        File storageDirectory = new File(dataDirectory, "storage");

        if( ! storageDirectory.exists() )
        {
            // Creating the directory here lets saveCache open the file for writing on the first
            // save.
            storageDirectory.mkdirs();
        }

        File storageFile = new File(storageDirectory, "sstorage.dat");
        return storageFile;
    }

    @SuppressLint("NewApi")
    private void createKeyPair()
    {
        try
        {
            AlgorithmParameterSpec parameterSpec = null;
            KeyPairGenerator keyGenerator = null;

            // From API 23 the key is described by KeyGenParameterSpec, with PKCS1 encryption
            // padding to match the cipher used for the file. Older releases use
            // KeyPairGeneratorSpec, which needs a subject, a serial number and a validity window,
            // here 99 years from now.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
            {
                parameterSpec = new KeyGenParameterSpec.Builder("com.dordatix.securestorage",
                        KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build();
            }
            else
            {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();

                end.add(Calendar.YEAR, 99);

                parameterSpec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias("com.dordatix.securestorage")
                        .setSubject(new X500Principal("CN=test"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
            }

            keyGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            keyGenerator.initialize(parameterSpec);
            keyGenerator.generateKeyPair();
        }
        catch( Exception e )
        {
            // Failures are only logged. The caller finds out later, when the keystore has no
            // usable entry.
            Log.e( e );
        }
    }

    private KeyStore.PrivateKeyEntry loadPrivateKeyEntry()
    {
        if( keyStoreFailed )
        {
            return null;
        }

        if( privateKeyEntry == null )
        {
            try
            {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                KeyStore.Entry entry = null;

                // The Android keystore is loaded with a null parameter before its aliases can be
                // queried.
                ks.load(null);

                if( ! ks.containsAlias("com.dordatix.securestorage") )
                {
                    createKeyPair();
                }

                // Check here that the key has been retrieved properly
                try
                {
                    entry = ks.getEntry("com.dordatix.securestorage", null);
                }
                catch(Exception e)
                {
                    if( canRetryKeyGeneration )
                    {
                        // Retry once with a fresh key
                        canRetryKeyGeneration = false;
                        // If getEntry fails again after this regeneration, entry stays null and
                        // null is returned. keyStoreFailed is not set, so a later call tries again
                        // without regenerating.
                        createKeyPair();
                        return loadPrivateKeyEntry();
                    }
                }

                if( entry != null )
                {
                    // An entry of any other type leaves privateKeyEntry null, so the storage
                    // reports itself unavailable.
                    if( entry instanceof PrivateKeyEntry )
                    {
                        privateKeyEntry = (PrivateKeyEntry)entry;
                    }
                }
            }
            catch( Exception e )
            {
                // Any other keystore error disables the storage for this instance.
                keyStoreFailed = true;
                Log.e( e );
            }
        }

        return privateKeyEntry;
    }

    @SuppressWarnings("unchecked")
    private void loadCache()
    {
        try
        {
            // First we check if the file exists, so that the key is not loaded when there is nothing to read
            if( ! getStorageFile().exists() )
            {
                cache = new HashMap<String, Object>();
                return;
            }

            PrivateKeyEntry entry = loadPrivateKeyEntry();

            // With no key entry, cache stays null here and the fallback below supplies an empty
            // map.
            if( entry != null )
            {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());

                FileInputStream fis = new FileInputStream(getStorageFile());
                try
                {
                    // The file is a run of key-sized blocks (see saveCache).
                    byte[] data = new byte[(int) getStorageFile().length()];
                    new DataInputStream(fis).readFully(data);
                    ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(decryptInBlocks(cipher, entry, data)));

                    // The decrypted bytes are the serialized HashMap that saveCache wrote. A
                    // decrypt or class error is logged and leaves cache null.
                    cache = (HashMap<String, Object>) is.readObject();

                    is.close();
                }
                finally
                {
                    fis.close();
                }
            }
        }
        catch( Exception e )
        {
            Log.e( e );
        }

        // Safety
        if( cache == null )
        {
            // A missing key or an unreadable file therefore yields an empty map. The next put or
            // remove writes that map over the file.
            cache = new HashMap<String, Object>();
        }
    }

    private void saveCache()
    {
        try
        {
            PrivateKeyEntry entry = loadPrivateKeyEntry();
            if( entry != null )
            {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, entry.getCertificate().getPublicKey());

                // Opening the stream truncates the file, so the newly encrypted map replaces the
                // old contents entirely.
                FileOutputStream fos = new FileOutputStream(getStorageFile());
                try
                {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream os = new ObjectOutputStream(bos);

                    os.writeObject(cache);
                    // Closing the object stream before toByteArray makes sure all serialized bytes
                    // have reached bos.
                    os.close();
                    fos.write(encryptInBlocks(cipher, entry, bos.toByteArray()));
                }
                finally
                {
                    fos.close();
                }
            }
        }
        catch( Exception e )
        {
            Log.e( e );
        }
    }

    /**
     * One RSA block takes at most the key size less the 11 bytes of PKCS1 padding, so the bytes are
     * encrypted in such pieces, one key-sized block each. Bytes that fit in one block give one block,
     * as files written before hold. The app's secure store writes its file the same way.
     */
    public static byte[] encryptInBlocks(Cipher cipher, PrivateKeyEntry entry, byte[] plain) throws Exception
    {
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        // Example with a 2048-bit key: blocks are 256 bytes and pieces are 245 bytes. 600 plain
        // bytes become pieces of 245, 245 and 110, which give 768 encrypted bytes.
        int pieceSize = keySize(entry) - 11;
        for( int offset = 0; offset < plain.length; offset += pieceSize )
        {
            // Math.min trims the last piece. Each doFinal resets the cipher, so it can be reused
            // for the next piece.
            blocks.write(cipher.doFinal(plain, offset, Math.min(pieceSize, plain.length - offset)));
        }
        return blocks.toByteArray();
    }

    /**
     * Reads what encryptInBlocks wrote: a run of key-sized blocks, each decrypted on its own.
     */
    public static byte[] decryptInBlocks(Cipher cipher, PrivateKeyEntry entry, byte[] data) throws Exception
    {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // In the example, each 256-byte block decrypts back to its piece, and joining the pieces
        // restores the serialized bytes.
        int blockSize = keySize(entry);
        for( int offset = 0; offset < data.length; offset += blockSize )
        {
            plain.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return plain.toByteArray();
    }

    // Bytes of the key's modulus: the size of one encrypted block.
    private static int keySize(PrivateKeyEntry entry)
    {
        // Rounds the modulus bit length up to whole bytes, e.g. (2048 + 7) / 8 = 256.
        return (((RSAKey) entry.getCertificate().getPublicKey()).getModulus().bitLength() + 7) / 8;
    }

    @Override
    public void put(String key, Object value)
    {
        if( ! isAvailable() )
        {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }

        if( cache == null )
        {
            loadCache();
        }

        cache.put( key, value );
        // Every put rewrites the whole file.
        saveCache();
    }

    @Override
    public Object get(String key)
    {
        if( ! isAvailable() )
        {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }

        if( cache == null )
        {
            loadCache();
        }

        return cache != null ? cache.get( key) : null;
    }

    @Override
    public void remove(String key)
    {
        if( ! isAvailable() )
        {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }

        if( cache == null )
        {
            loadCache();
        }

        if( cache != null )
        {
            cache.remove( key );
        }

        // The map is saved even when the key was absent, which rewrites the file with unchanged
        // content.
        saveCache();
    }

    @Override
    public String getString(String key)
    {
        Object o = get(key);
        if( o != null )
        {
            // A value stored as any other type reads as null here instead of failing.
            if( o instanceof String )
            {
                return (String)o;
            }
        }

        return null;
    }
}
