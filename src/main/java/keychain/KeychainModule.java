package keychain;

import android.content.Context;

import java.io.File;

import dagger.Module;

/**
 * Dagger module of the keychain. The application creates it with the other modules of its
 * component; the keychain objects themselves are provided by the key store configuration.
 */
@Module
public final class KeychainModule {

    /** The key store's file (FileStringReader.file), which KeyStoreManager reads, writes and clears. */
    public static FileStringReader provideKeyStoreFile(Context context) {
        FileStringReader reader = new FileStringReader();
        reader.file = new File(context.getFilesDir(), "keystore");
        return reader;
    }
}
