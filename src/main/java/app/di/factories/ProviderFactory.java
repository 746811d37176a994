/*
 * Supplies a new DefaultCryptoProvider each time the static create method is called.
 */
package app.di.factories;

import app.inject.Provider;
import keychain.DefaultCryptoProvider;
import cyvilor.Cyvilor;

public final class ProviderFactory implements Provider {

    public static DefaultCryptoProvider create(Cyvilor cyvilor) {
        return new DefaultCryptoProvider();
    }
}
