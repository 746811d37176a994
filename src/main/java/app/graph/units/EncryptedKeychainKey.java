package app.graph.units;

/**
 * The key of the user's keychain as stored by the API ("key"): a version, the nonce and the blob
 * (hexadecimal) of the keychain key wrapped with the user's own key. The parser fills a Builder,
 * which is itself an EncryptedKeychainKey; build() freezes a copy.
 */
public class EncryptedKeychainKey {
    Integer version;
    String nonce;
    String blob;

    public EncryptedKeychainKey() {
    }

    EncryptedKeychainKey(EncryptedKeychainKey other) {
        this.version = other.version;
        this.nonce = other.nonce;
        this.blob = other.blob;
    }

    public final Integer getVersion() {
        return version;
    }

    public final String getNonce() {
        return nonce;
    }

    /** The wrapped key ("blob"). */
    public final String getValue() {
        return blob;
    }

    public final int version() {
        return version != null ? version : 0;
    }

    public final String nonce() {
        return nonce;
    }

    public final String blob() {
        return blob;
    }

    @Override
    public String toString() {
        return "EncryptedKeychainKey{version=" + version + "}";
    }

    public static class Builder extends EncryptedKeychainKey {

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder setBlob(String blob) {
            this.blob = blob;
            return this;
        }

        public EncryptedKeychainKey build() {
            return new EncryptedKeychainKey(this);
        }
    }
}
