package app.graph.units;

/**
 * Builds an EncryptedKeychainKey from a freshly wrapped keychain key, with Kotlin-style setters.
 */
public final class EncryptedKeychainKeyBuilder {

    private EncryptedKeychainKeyBuilder() {
    }

    public static final class Builder extends EncryptedKeychainKey.Builder {

        public Builder version(int version) {
            setVersion(version);
            return this;
        }

        public Builder nonce(String nonce) {
            setNonce(nonce);
            return this;
        }

        public Builder blob(String blob) {
            setBlob(blob);
            return this;
        }
    }
}
