package com.dordatix.android.netcrypt;

import android.content.Context;

import cipher.KeyCipher;
import keystore.KeyStoreAesCipher;
import keystore.SoftwareAesCipher;

import java.nio.charset.StandardCharsets;

/**
 * The storages that the secure-storage self-test (TestcryptService) stores its test value in and
 * loads it back from. BASIC goes through the keystore ciphers of a mode (3: software AES key, no
 * secure storage; otherwise the AES key of the Android key store); JETPACK through Netcrypt's
 * EncryptedSharedPreferences. The types match Netcrypt.Level.
 */
public final class CryptStorage {

    public enum StorageType {
        BASIC, JETPACK, HIGH, HIGH_WITH_REMOTE_ENCRYPTION, UNKNOWN
    }

    /** The value every storage is tested with. */
    static final String TEST_DATA = "AbCdEfGhIjKlMnOpQrSt::AbCdEfGhIjKlMnOpQrSt$^AbCdEfGhIjKlMnOpQrSt::AbCdEfGhIjKlMnOpQrSt)(" +
            "-AbCdEfGhIjKlMnOpQrSt::AbCdEfGhIjKlMnOpQrSt$^";

    public Context context;

    public KeyCipher getCipher(int mode, String alias) {
        return new KeyCipher(context, mode == 3 ? new SoftwareAesCipher(context) : new KeyStoreAesCipher(context));
    }

    public void store(StorageType type, String tag, int mode) throws Exception {
        if (type == StorageType.JETPACK) {
            new Netcrypt(context).store(Netcrypt.Level.JETPACK, tag, TEST_DATA, null);
        } else {
            getCipher(mode, tag).saveEncrypted(tag, TEST_DATA.getBytes(StandardCharsets.UTF_8));
        }
    }

    public String load(StorageType type, String tag, int mode) throws Exception {
        if (type == StorageType.JETPACK) {
            return new Netcrypt(context).retrieve(Netcrypt.Level.JETPACK, tag, null);
        }
        return new String(getCipher(mode, tag).loadDecrypted(tag), StandardCharsets.UTF_8);
    }
}
