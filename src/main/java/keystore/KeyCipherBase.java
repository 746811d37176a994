/*
 * Encrypts a byte array into a file in the app's files directory and decrypts it back, with the
 * work split between this base and its subclasses. Each alias's IV is kept in the private "NC_K"
 * SharedPreferences under the alias plus "IV". saveEncrypted opens the "AndroidKeyStore", asks the
 * subclass to create a key when the alias is absent, then hands off to encryptFile, which in both
 * subclasses calls storeIv before writing. Their decryptFile reads the file back with readFile and
 * the IV with getIv. isHardwareBacked asks the subclass for KeyInfo and reports false on a null
 * result or any exception.
 */
package keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyInfo;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class KeyCipherBase {
    /**
     * Used to reach the private SharedPreferences file and the files directory; subclasses read it
     * directly.
     */
    public final Context context;

    public KeyCipherBase(Context context) {
        this.context = context;
    }

    public abstract void createKey(String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;
    public abstract KeyInfo getKeyInfo(String alias, KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, InvalidKeySpecException;
    public abstract byte[] decryptFile(KeyStore keyStore, String filePath, String alias) throws Exception;
    public abstract void encryptFile(KeyStore keyStore, String filePath, String alias, byte[] input) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Reads the whole file into memory in 1024-byte chunks, boxing each byte into a list, then
     * copies them into an array of exactly the bytes read; an empty file yields a zero-length
     * array and a missing path throws before any stream is opened.
     */
    public static byte[] readFile(String filePath) throws Exception {
        ArrayList<Byte> buffer = new ArrayList<>();
        File file = new File(filePath);

        if (!file.exists()) {
            throw new Exception("The file " + filePath + "doesn't existe or the path is incorrect.");
        }

        try (FileInputStream fis = new FileInputStream(file)) {
            int data;
            byte[] readBuffer = new byte[1024];
            while ((data = fis.read(readBuffer)) != -1) {
                // Only the first data bytes of the chunk are valid; the rest of readBuffer can
                // still hold bytes from an earlier read.
                for (int i = 0; i < data; i++) {
                    buffer.add(readBuffer[i]);
                }
            }
        }

        byte[] result = new byte[buffer.size()];
        for (int i = 0; i < buffer.size(); i++) {
            result[i] = buffer.get(i);
        }

        return result;
    }

    /**
     * Failures are reported as false rather than thrown, including a subclass whose getKeyInfo
     * returns null, as SoftwareAesCipher does.
     */
    public final boolean isHardwareBacked(String keyAlias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded before it can be queried; it takes no stream or
            // password.
            keyStore.load(null);

            KeyInfo keyInfo = getKeyInfo(keyAlias, keyStore);
            return keyInfo != null && keyInfo.isInsideSecureHardware(); // TEE or StrongBox
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the IV saved by storeIv for this alias, looked up under alias + "IV", so alias
     * "token" reads "tokenIV".
     */
    public final byte[] getIv(String keyAlias) {
        SharedPreferences prefs = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE);
        return android.util.Base64.decode(prefs.getString(keyAlias + "IV", null), Base64.DEFAULT);
    }

    public final void saveEncrypted(String keyAlias, byte[] data) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // A key is created only the first time an alias is seen; later calls reuse it, while
            // each call overwrites the file and the IV.
            if (!keyStore.containsAlias(keyAlias)) {
                createKey(keyAlias);
            }

            // The file is named after the alias, so alias "token" writes to <filesDir>/token and
            // the alias must be usable as a file name.
            final String fileName = context.getFilesDir().getAbsolutePath() + "/" + keyAlias;

            encryptFile(keyStore, fileName, keyAlias, data);
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, so callers get the checked exception
            // even though this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses commit rather than apply so the write is synchronous and a failed save throws before
     * the caller goes on to encrypt.
     */
    public final void storeIv(String keyAlias, byte[] iv) {
        final String encodedIv = Base64.encodeToString(iv, Base64.DEFAULT);

        SharedPreferences.Editor edit = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE).edit();
        edit.putString(keyAlias + "IV", encodedIv);

        if (!edit.commit()) {
            throw sneakyThrow(new Exception("IV can't be stored in SharedPreferences"));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
