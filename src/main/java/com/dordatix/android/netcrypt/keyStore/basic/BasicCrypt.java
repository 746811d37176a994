/*
 * Encrypts a byte array under an alias into a file named after that alias in the app's files
 * directory, and decrypts it back, while subclasses decide how keys are made and used. The public
 * encrypt loads the Android key store, asks the subclass to create a key when the alias is absent,
 * then passes the key store, file path and data to encryptData; decrypt goes straight to
 * decryptData. Per-alias state lives in one private preferences file: the Base64 IV under alias
 * plus "IV", a Base64 stored key under the bare alias, and a StrongBox flag under alias plus "SB".
 * Data is encrypted with AES in CBC mode with PKCS7 padding and a fresh 16-byte random IV.
 */
package com.dordatix.android.netcrypt.keyStore.basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyInfo;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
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
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public abstract class BasicCrypt {
    private final static String IV_KEY_SYMBOL = "IV";
    private final static String SB_KEY_SYMBOL = "SB";
    /**
     * Name of the preferences file that holds every per-alias entry written by this class.
     */
    private final static String AES_KEY_SYMBOL = "NC_K";
    private final static String ANDROID_KEY_STORE = "AndroidKeyStore";

    protected Context context;

    public BasicCrypt(Context context) {
        this.context = context;
    }

    /**
     * Subclass hook that must write the ciphertext of data to path using the key material for
     * alias; keyStore is whatever getKeyStore returned, which is null below API 19.
     */
    protected abstract void encryptData(KeyStore keyStore, String path, String alias, byte[] data) throws Exception;

    protected abstract byte[] decryptData(KeyStore keyStore, String path, String alias) throws
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    protected abstract KeyInfo getKeyInfo(KeyStore keyStore, String alias) throws KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, InvalidKeySpecException;

    /**
     * Called by encrypt only when the key store exists and does not yet contain the alias.
     */
    protected abstract void createKey(String alias) throws Exception;

    public final void encrypt(String alias, byte[] data) throws Exception {
        KeyStore keyStore = getKeyStore();
        // Creating the key only when the alias is missing means repeated encrypt calls reuse one
        // key; when the key store is null, no key is created and the subclass still receives null.
        if (keyStore != null && !keyStore.containsAlias(alias)) {
            createKey(alias);
        }

        encryptData(keyStore, getFilePath(alias), alias, data);
    }

    public final byte[] decrypt(String alias) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Nothing is checked here: decryption relies on the key, IV and file left by an earlier
        // encrypt for the same alias.
        return decryptData(getKeyStore(), getFilePath(alias), alias);
    }

    /**
     * Reads the flag saved by setStrongBox; false when nothing was saved for the alias.
     */
    public final boolean isStrongBox(String alias) {
        return context.getSharedPreferences(AES_KEY_SYMBOL, Context.MODE_PRIVATE)
                .getBoolean(alias + SB_KEY_SYMBOL, false);
    }

    public final boolean isInsideSecureHardware(String alias) {
        boolean isInsideSecureHardware = false;
        // Returns false below API 23, when the key store or KeyInfo is unavailable, or when any
        // exception is thrown, since exceptions are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                KeyStore keyStore = getKeyStore();

                if (keyStore != null) {
                    KeyInfo keyInfo = getKeyInfo(keyStore, alias);
                    if (keyInfo != null) {
                        isInsideSecureHardware = keyInfo.isInsideSecureHardware();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isInsideSecureHardware;
    }

    private static KeyStore getKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException,
            CertificateException {
        KeyStore keyStore = null;
        // Below API 19 nothing is loaded and null is returned; load(null) initialises the Android
        // key store, which takes no stream or password.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        }
        return keyStore;
    }

    private String getFilePath(String alias) {
        // Each alias maps to one file, so encrypting again under the same alias overwrites it; for
        // example alias "token" becomes filesDir + "/token".
        return context.getFilesDir().getAbsolutePath() + "/" + alias;
    }

    /**
     * Replaces any existing file with the whole array; any error is rethrown unchecked through
     * sneakyThrow, so callers need not declare IOException.
     */
    static protected void writeFile(String path, byte[] encryptedData) {
        try {
            OutputStream outStream = new FileOutputStream(path);
            try {
                outStream.write(encryptedData);
            } catch (Exception e) {
                throw e;
            } finally {
                outStream.close();
            }

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Loads the whole file into memory; a missing file raises an exception that, like read errors,
     * is rethrown unchecked.
     */
    static protected byte[] readFile(String path) {
        try {
            List<Byte> data = new ArrayList<>();
            File file = new File(path);

            if (!file.exists()) {
                throw new Exception("The file " + path + "doesn't existe or the path is incorrect.");
            }

            FileInputStream fis = new FileInputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;

                // read returns -1 at end of stream, and only the first read bytes of the buffer
                // are kept, so a 2500-byte file is copied as 1024, 1024 and 452 bytes.
                do {
                    read = fis.read(buffer);
                    if (read != -1) {
                        appendBytes(data, buffer, read);
                    }
                } while (read != -1);

            } catch (Exception e) {
                throw e;
            } finally {
                fis.close();
            }

            return toByteArray(data);

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    final protected void storeIv(String alias, byte[] iv) throws Exception {
        String ivString = Base64.encodeToString(iv, Base64.DEFAULT);

        SharedPreferences preferences = context.getSharedPreferences(AES_KEY_SYMBOL, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences.edit();

        preferencesEditor.putString(alias + IV_KEY_SYMBOL, ivString);
        // commit writes synchronously and reports failure, which becomes an exception so
        // encryption stops before any data file is written.
        if (!preferencesEditor.commit()) {
            throw new Exception("IV can't be stored in SharedPreferences");
        }
    }

    /**
     * Returns the IV saved by storeIv; an alias that was never encrypted has no entry, so the
     * lookup yields null.
     */
    final protected byte[] getIv(String alias) {
        SharedPreferences preferences = context.getSharedPreferences(AES_KEY_SYMBOL, Context.MODE_PRIVATE);
        String base64Iv = preferences.getString(alias + IV_KEY_SYMBOL, null);
        return Base64.decode(base64Iv, Base64.DEFAULT);
    }

    /**
     * Saves the given bytes in Base64 under the bare alias, next to that alias's IV and StrongBox
     * entries; any wrapping of the key is left to the caller.
     */
    final protected void storeKey(String alias, byte[] encryptedKey) throws Exception {
        String keyString = Base64.encodeToString(encryptedKey, Base64.DEFAULT);

        SharedPreferences preferences = context.getSharedPreferences(AES_KEY_SYMBOL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(alias, keyString);
        if (!editor.commit()) {
            throw new Exception("AES KEY can't be stored in " + "SharedPreferences");
        }
    }

    final protected byte[] getStoredKey(String alias) {
        SharedPreferences preferences = context.getSharedPreferences(AES_KEY_SYMBOL, Context.MODE_PRIVATE);
        String encryptedKeyBase64 = preferences.getString(alias, null);

        return Base64.decode(encryptedKeyBase64, Base64.DEFAULT);
    }

    /**
     * 16 bytes is the AES block size that CBC requires for its IV; a new IV per call makes equal
     * plaintexts encrypt differently.
     */
    static protected byte[] generateIv() {
        SecureRandom rand = new SecureRandom();
        byte[] iv = new byte[16];
        rand.nextBytes(iv);

        return iv;
    }

    /**
     * The key length picks the AES variant, so a 32-byte key gives AES-256; PKCS7 always adds 1 to
     * 16 bytes, so 20 bytes of data encrypt to 32.
     */
    static protected byte[] encryptAes(Key key, byte[] iv, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

        return c.doFinal(data);
    }

    /**
     * Needs the same key and IV that encryptAes used; a mismatched key usually fails the padding
     * check with BadPaddingException.
     */
    static protected byte[] decryptAes(Key key, byte[] iv, byte[] encryptedData) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return c.doFinal(encryptedData);
    }

    static private void appendBytes(List<Byte> masterList, byte[] appendData, int length) {
        for (int i = 0; i < length; i++) {
            masterList.add(appendData[i]);
        }
    }

    /**
     * Unboxes the collected bytes into a primitive array of the same length.
     */
    static private byte[] toByteArray(List<Byte> in) {
        byte[] ret = new byte[in.size()];
        for (int i = 0; i < in.size(); i++) {
            ret[i] = in.get(i);
        }
        return ret;
    }

    /**
     * Records whether the alias's key was generated in StrongBox, for isStrongBox to read later; a
     * failed commit throws.
     */
    protected final void setStrongBox(String alias, boolean isStrongBox) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences(AES_KEY_SYMBOL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(alias + SB_KEY_SYMBOL, isStrongBox);
        if (!editor.commit()) {
            throw new Exception("SB can't be stored in " + "SharedPreferences");
        }
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
