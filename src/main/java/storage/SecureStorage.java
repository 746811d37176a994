/*
 * Keeps a map of serializable values in an encrypted file under the app's files directory, using
 * an RSA key pair held in the Android key store. getPrivateKeyEntry finds or creates the key
 * lazily and memoizes it; load decrypts the file into cache, and save serializes cache and
 * encrypts it back to the same file. The failed and retryAllowed flags limit how often key lookup
 * is tried again.
 */
package storage;

import android.annotation.SuppressLint;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.provider.SecureStore;

import com.dordatix.legacy.base.tools.storage.impl.SecureStorageImpl;

import com.dordatix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyStore;
import java.util.HashMap;

import javax.crypto.Cipher;

@SuppressLint("NewApi")
public final class SecureStorage implements SecureStore
{
  public final android.content.Context context;
  /**
   * Null means not loaded yet; load always leaves it non-null.
   */
  public HashMap<String, Object>       cache            = null;
  /**
   * Once set, getPrivateKeyEntry returns null on every later call without touching the key store.
   */
  public boolean failed = false;

  /**
   * Allows one create-and-retry after getEntry throws; nothing resets it, so that retry happens at
   * most once per object.
   */
  public boolean                                          retryAllowed     = true;
  public KeyStore.PrivateKeyEntry privateKeyEntry = null;
  public SecureStorage(android.content.Context context)
  {
    this.context = context;
  }

  /**
   * Generates an RSA pair under a fixed alias for encrypt and decrypt with PKCS1 padding; errors
   * are logged, not thrown, so callers see them only as a still-missing entry.
   */
  public static void createKey()
  {
    Logger.log("bgn:");
    try
    {
      KeyGenParameterSpec key = new KeyGenParameterSpec.Builder(
        "com.dordatix.securestorage",  KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
      ).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build();
      java.security.KeyPairGenerator   keygen =java.security.KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
      keygen.initialize(key);
      keygen.generateKeyPair();
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
    Logger.log("end:");
  }

  public final File getStorageFile()
  {
    // Creates the storage directory if absent, so the FileOutputStream in save can create the
    // file.
    File dir = new File(context.getFilesDir(), "storage");
    if (!dir.exists())
    {
      dir.mkdirs();
    }
    return new File(dir, "sstorage.dat");
  }

  public final KeyStore.PrivateKeyEntry getPrivateKeyEntry()
  {
    // If a failure has already happened, return null
    if (failed)
    {
      return null;
    }

    // If we haven't tried to initialize the entry, do it
    else if (privateKeyEntry == null)
    {
      // Initialize everything to null first
      KeyStore       keyStore    = null;
      KeyStore.Entry         privateKey  = null;

      // Try to get the key from android
      try
      {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // If the key is not in the store, create it
        if (!keyStore.containsAlias("com.dordatix.securestorage"))
        {
          createKey();
        }

        // Get the private key
        try
        {
          privateKey= keyStore.getEntry("com.dordatix.securestorage", null);
        }
        catch (Exception e)
        {
          // Try to create the key if something went wrong
          if (retryAllowed)
          {
            retryAllowed = false;   // only try once
            createKey();
            // On this second pass retryAllowed is false, so another getEntry failure just leaves
            // privateKey null.
            return getPrivateKeyEntry();
          }
        }
        // Store the key if it's present
        if ((privateKey != null) && (privateKey instanceof KeyStore.PrivateKeyEntry))
        {
          privateKeyEntry = (KeyStore.PrivateKeyEntry) privateKey;
        }
      }

      // If something goes wrong, set failed to true so later calls return null at once
      catch (Exception e)
      {
        failed = true;
        Logger.logException(e);
      }
    }

    // A null result without failed set, as when getEntry fails twice or the entry is not a
    // PrivateKeyEntry, lets a later call try the lookup again.
    return privateKeyEntry;
  }

  public final void load()
  {
    try
    {
      File file = getStorageFile();
      // A missing file means nothing was saved yet, so loading yields an empty map.
      if (!file.exists())
      {
        cache = new HashMap<>();
        return;
      }

      KeyStore.PrivateKeyEntry pri = getPrivateKeyEntry();
      if (pri != null)
      {
        Cipher         out = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        out.init(Cipher.DECRYPT_MODE, pri.getPrivateKey());
        FileInputStream   fis = new FileInputStream(getStorageFile());
        try
        {
          // The file is a run of key-sized blocks (see save).
          byte[] data = new byte[(int) file.length()];
          new DataInputStream(fis).readFully(data);
          ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(SecureStorageImpl.decryptInBlocks(out, pri, data)));
          // The decrypted bytes must hold a serialized HashMap as written by save; anything else
          // throws and is logged.
          cache = (HashMap<String, Object>) ois.readObject();
          ois.close();
        }
        finally
        {
          fis.close();
        }
      }
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
    // Reached after success, a missing key or a logged exception, so cache always ends up as a
    // usable map.
    if (cache == null)
    {
      cache = new HashMap<>();
    }
  }

  public final void save()
  {
    KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry();
    if (entry == null)
    {
      throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
    }
    // Loading first keeps the file's existing entries instead of replacing them with an empty map.
    if (cache == null)
    {
      load();
    }
    if (cache != null)
    {
      // The refresh_token entry is dropped from the in-memory map as well as from what gets
      // written.
      cache.remove("refresh_token");
    }
    try
    {
      KeyStore.PrivateKeyEntry pri = getPrivateKeyEntry();
      if (pri != null)
      {
        Cipher               in = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        in.init(Cipher.ENCRYPT_MODE, pri.getCertificate().getPublicKey());
        FileOutputStream             fos = new FileOutputStream(getStorageFile());
        try
        {
          ByteArrayOutputStream bos = new ByteArrayOutputStream();
          ObjectOutputStream oos = new ObjectOutputStream(bos);
          // Serializes the whole map, so each value must be Serializable or writeObject throws,
          // which is logged below.
          oos.writeObject(cache);
          oos.flush();
          oos.close();
          // Encrypted in pieces of one RSA block each, as the legacy store writes the same file.
          fos.write(SecureStorageImpl.encryptInBlocks(in, pri, bos.toByteArray()));
        }
        finally
        {
          fos.close();
        }
      }
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
  }
}
