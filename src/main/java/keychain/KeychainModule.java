package keychain;

import dagger.Module;

/**
 * Dagger module of the keychain. The application creates it with the other modules of its
 * component; the keychain objects themselves are provided by the key store configuration.
 */
@Module
public final class KeychainModule {
}
