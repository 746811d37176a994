package cipher;

import android.content.Context;

import java.io.File;
import java.security.KeyStore;

import keystore.KeyCipherBase;
import keystore.KeyStoreAesCipher;

/**
 * One storage mode of the secure-storage test bench: the keystore cipher of that mode, saving and
 * loading a value encrypted in a file of the app named after its alias.
 */
public final class KeyCipher {
    public final Context context;
    private final KeyCipherBase cipher;

    public KeyCipher(Context context, KeyCipherBase cipher) {
        this.context = context;
        this.cipher = cipher;
    }

    private File file(String alias) {
        File dir = new File(context.getFilesDir(), "netcrypt");
        dir.mkdirs();
        return new File(dir, alias);
    }

    /** The Android key store for ciphers that keep their key there, or null for the others. */
    private KeyStore keyStore() throws Exception {
        if (!(cipher instanceof KeyStoreAesCipher)) {
            return null;
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }

    /** Creates the key of the alias when missing, then writes the data encrypted with it. */
    public void saveEncrypted(String alias, byte[] data) throws Exception {
        KeyStore keyStore = keyStore();
        if (keyStore != null && !keyStore.containsAlias(alias)) {
            cipher.createKey(alias);
        }
        cipher.encryptFile(keyStore, file(alias).getPath(), alias, data);
    }

    public byte[] loadDecrypted(String alias) throws Exception {
        return cipher.decryptFile(keyStore(), file(alias).getPath(), alias);
    }

    public boolean isHardwareBacked(String alias) {
        return cipher.isHardwareBacked(alias);
    }
}
